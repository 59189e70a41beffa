/*
 * Binds the setting_change_phone layout's TextView, two EditText fields and Button to public
 * fields, and keeps its LinearLayout root for getRoot. inflate builds the tree and calls bind.
 * bind finds each of the four ids in order and constructs the binding only when all are present;
 * otherwise it throws with the first missing id's name.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class SettingChangePhoneBinding implements ViewBinding {
  /**
   * Private root, assigned once by the constructor and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingGetSmsCode;

  @NonNull
  public final EditText settingPhoneEdit;

  @NonNull
  public final EditText settingSmsCodeEdit;

  @NonNull
  public final Button sure;

  private SettingChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingGetSmsCode, @NonNull EditText settingPhoneEdit,
      @NonNull EditText settingSmsCodeEdit, @NonNull Button sure) {
    this.rootView = rootView;
    this.settingGetSmsCode = settingGetSmsCode;
    this.settingPhoneEdit = settingPhoneEdit;
    this.settingSmsCodeEdit = settingSmsCodeEdit;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate. The root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static SettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout's own root as the return value while
    // sizing its LayoutParams for parent.
    View root = inflater.inflate(R.layout.setting_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id an error reports. For example, if setting_phone_edit and
   * sure are both missing, setting_phone_edit is named.
   */
  @NonNull
  public static SettingChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.setting_get_sms_code;
      TextView settingGetSmsCode = rootView.findViewById(id);
      if (settingGetSmsCode == null) {
        break missingId;
      }

      id = R.id.setting_phone_edit;
      EditText settingPhoneEdit = rootView.findViewById(id);
      if (settingPhoneEdit == null) {
        break missingId;
      }

      id = R.id.setting_sms_code_edit;
      EditText settingSmsCodeEdit = rootView.findViewById(id);
      if (settingSmsCodeEdit == null) {
        break missingId;
      }

      // R.id.sure is the same constant used by other bindings. Each lookup is scoped to this
      // rootView's tree, so views from other layouts cannot be matched.
      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new SettingChangePhoneBinding((LinearLayout) rootView, settingGetSmsCode,
          settingPhoneEdit, settingSmsCodeEdit, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
