/*
 * Binds the setting_change_password layout's two EditText fields and its Button to public fields,
 * with the LinearLayout root kept for getRoot. inflate creates the view tree and passes it to
 * bind. bind requires all three ids to be present before calling the private constructor, and
 * otherwise throws naming the first one missing.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class SettingChangePasswordBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText settingPasswordEdit1;

  @NonNull
  public final EditText settingPasswordEdit2;

  @NonNull
  public final Button sure;

  private SettingChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText settingPasswordEdit1, @NonNull EditText settingPasswordEdit2,
      @NonNull Button sure) {
    this.rootView = rootView;
    this.settingPasswordEdit1 = settingPasswordEdit1;
    this.settingPasswordEdit2 = settingPasswordEdit2;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent. The root's layout_* attributes are then not applied, and nothing
   * is attached.
   */
  @NonNull
  public static SettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens, if requested,
    // through addView below.
    View root = inflater.inflate(R.layout.setting_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order setting_password_edit1, setting_password_edit2, sure. If both edit
   * fields are missing, the exception names setting_password_edit1.
   */
  @NonNull
  public static SettingChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.setting_password_edit1;
      EditText settingPasswordEdit1 = rootView.findViewById(id);
      if (settingPasswordEdit1 == null) {
        break missingId;
      }

      id = R.id.setting_password_edit2;
      EditText settingPasswordEdit2 = rootView.findViewById(id);
      if (settingPasswordEdit2 == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has another type.
      return new SettingChangePasswordBinding((LinearLayout) rootView, settingPasswordEdit1,
          settingPasswordEdit2, sure);
    }
    // Turns the numeric id at the break point into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
