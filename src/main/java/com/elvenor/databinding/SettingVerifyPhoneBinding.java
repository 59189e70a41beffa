/*
 * Wraps the setting_verify_phone layout, a LinearLayout root holding a Button, two TextViews and
 * an EditText, and exposes those four as final fields. inflate builds the view tree and hands it
 * to bind, which finds each child by id in order. bind constructs the binding only when all four
 * exist; otherwise it throws, naming the first missing id. The constructor is private, so
 * instances come only from bind.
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

public final class SettingVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView settingGetSmsCode;

  @NonNull
  public final TextView settingPhone;

  @NonNull
  public final EditText settingSmsCodeEdit;

  private SettingVerifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button next,
      @NonNull TextView settingGetSmsCode, @NonNull TextView settingPhone,
      @NonNull EditText settingSmsCodeEdit) {
    this.rootView = rootView;
    this.next = next;
    this.settingGetSmsCode = settingGetSmsCode;
    this.settingPhone = settingPhone;
    this.settingSmsCodeEdit = settingSmsCodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only supplies layout
    // params, and the root is attached below when asked.
    View root = inflater.inflate(R.layout.setting_verify_phone, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVerifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run next, setting_get_sms_code, setting_phone, setting_sms_code_edit in that order.
    // The first null breaks here with id still set to that view's id, so later views are not
    // searched.
    missingId: {
      id = R.id.next;
      // The generic findViewById result is cast to the declared type, so a view under this id that
      // is not a Button throws ClassCastException instead of the missing-view error.
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.setting_get_sms_code;
      TextView settingGetSmsCode = rootView.findViewById(id);
      if (settingGetSmsCode == null) {
        break missingId;
      }

      id = R.id.setting_phone;
      TextView settingPhone = rootView.findViewById(id);
      if (settingPhone == null) {
        break missingId;
      }

      id = R.id.setting_sms_code_edit;
      EditText settingSmsCodeEdit = rootView.findViewById(id);
      if (settingSmsCodeEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingVerifyPhoneBinding((LinearLayout) rootView, next, settingGetSmsCode,
          settingPhone, settingSmsCodeEdit);
    }
    // Reached only after a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
