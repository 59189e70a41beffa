/*
 * Binds the register layout's eleven named views (check box, text views, edit fields, a nested
 * LinearLayout and a JoButton) to public final fields, and keeps its LinearLayout root private.
 * Control always passes from inflate to bind to the private constructor. bind tests each id in a
 * fixed sequence and leaves the labelled block on the first miss, which turns into a
 * NullPointerException naming that id. Callers receive either a binding whose fields are all
 * non-null or an exception, never a partial binding.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;

public final class RegisterBinding implements ViewBinding {
  /**
   * Root of the view tree this binding wraps. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox loginCheckBox;

  @NonNull
  public final TextView loginGetSmsCode;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final EditText loginPhoneEdit;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final EditText loginSmsCodeEdit;

  @NonNull
  public final TextView loginSmsCountDown;

  @NonNull
  public final TextView loginUserService;

  @NonNull
  public final EditText loginUsernameEdit;

  @NonNull
  public final JoButton registerButton;

  @NonNull
  public final EditText userPasswordEdit;

  private RegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox loginCheckBox,
      @NonNull TextView loginGetSmsCode, @NonNull LinearLayout loginLayout,
      @NonNull EditText loginPhoneEdit, @NonNull TextView loginPrivacyPolicy,
      @NonNull EditText loginSmsCodeEdit, @NonNull TextView loginSmsCountDown,
      @NonNull TextView loginUserService, @NonNull EditText loginUsernameEdit,
      @NonNull JoButton registerButton, @NonNull EditText userPasswordEdit) {
    this.rootView = rootView;
    this.loginCheckBox = loginCheckBox;
    this.loginGetSmsCode = loginGetSmsCode;
    this.loginLayout = loginLayout;
    this.loginPhoneEdit = loginPhoneEdit;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginSmsCodeEdit = loginSmsCodeEdit;
    this.loginSmsCountDown = loginSmsCountDown;
    this.loginUserService = loginUserService;
    this.loginUsernameEdit = loginUsernameEdit;
    this.registerButton = registerButton;
    this.userPasswordEdit = userPasswordEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The inflated root is detached and gets no container
   * LayoutParams, which suits callers that place it themselves.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that match the
    // parent's class. Whether to add it is decided separately by attachToParent.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all eleven ids; it need not come from this class's
   * inflate. With several ids missing, only the earliest in the sequence below is reported. For
   * example, if both login_phone_edit and register_button are absent, the message names
   * login_phone_edit.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The id constant keeps its mixed case, login_checkBox, while the field is loginCheckBox.
      // Renaming the id in the layout changes this constant.
      id = R.id.login_checkBox;
      // The generic findViewById result is cast to CheckBox on assignment. A view of another class
      // under this id throws ClassCastException here, not the missing-view exception.
      CheckBox loginCheckBox = rootView.findViewById(id);
      if (loginCheckBox == null) {
        break missingId;
      }

      id = R.id.login_get_sms_code;
      TextView loginGetSmsCode = rootView.findViewById(id);
      if (loginGetSmsCode == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_edit;
      EditText loginPhoneEdit = rootView.findViewById(id);
      if (loginPhoneEdit == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy;
      TextView loginPrivacyPolicy = rootView.findViewById(id);
      if (loginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_sms_code_edit;
      EditText loginSmsCodeEdit = rootView.findViewById(id);
      if (loginSmsCodeEdit == null) {
        break missingId;
      }

      id = R.id.login_sms_count_down;
      TextView loginSmsCountDown = rootView.findViewById(id);
      if (loginSmsCountDown == null) {
        break missingId;
      }

      id = R.id.login_user_service;
      TextView loginUserService = rootView.findViewById(id);
      if (loginUserService == null) {
        break missingId;
      }

      id = R.id.login_username_edit;
      EditText loginUsernameEdit = rootView.findViewById(id);
      if (loginUsernameEdit == null) {
        break missingId;
      }

      id = R.id.register_button;
      JoButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.user_password_edit;
      EditText userPasswordEdit = rootView.findViewById(id);
      if (userPasswordEdit == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new RegisterBinding((LinearLayout) rootView, loginCheckBox, loginGetSmsCode,
          loginLayout, loginPhoneEdit, loginPrivacyPolicy, loginSmsCodeEdit, loginSmsCountDown,
          loginUserService, loginUsernameEdit, registerButton, userPasswordEdit);
    }
    // The name comes from whichever id was last assigned before the break, which is the first one
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
