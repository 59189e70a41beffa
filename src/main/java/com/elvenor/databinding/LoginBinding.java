/*
 * Binds the login layout, a LinearLayout root holding eighteen required views: two JoButtons, four
 * EditTexts, five TextViews, four ImageViews, a CheckBox and two LinearLayouts. Every creation
 * path ends in bind. bind checks the eighteen IDs one at a time, in alphabetical order of field
 * name, and throws a NullPointerException naming the first absent one. Because the root is cast
 * last, a binding is returned only when every view is present and the root is a LinearLayout.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoButton loginButton;

  @NonNull
  public final TextView loginByAccountPassword;

  @NonNull
  public final ImageView loginByQq;

  @NonNull
  public final ImageView loginBySina;

  @NonNull
  public final ImageView loginByWeixin;

  @NonNull
  public final CheckBox loginCheckBox;

  @NonNull
  public final ImageView loginCodeImage;

  @NonNull
  public final TextView loginGetSmsCode;

  @NonNull
  public final EditText loginImageCodeEdit;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout loginOtherLayout;

  @NonNull
  public final EditText loginPasswordEdit;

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
  public final JoButton registerButton;

  /**
   * All eighteen views are taken by position, and several share a type: four EditText, five
   * TextView and four ImageView. The compiler cannot catch two swapped arguments of the same type,
   * so the call in bind must keep this declared order.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull JoButton loginButton,
      @NonNull TextView loginByAccountPassword, @NonNull ImageView loginByQq,
      @NonNull ImageView loginBySina, @NonNull ImageView loginByWeixin,
      @NonNull CheckBox loginCheckBox, @NonNull ImageView loginCodeImage,
      @NonNull TextView loginGetSmsCode, @NonNull EditText loginImageCodeEdit,
      @NonNull LinearLayout loginLayout, @NonNull LinearLayout loginOtherLayout,
      @NonNull EditText loginPasswordEdit, @NonNull EditText loginPhoneEdit,
      @NonNull TextView loginPrivacyPolicy, @NonNull EditText loginSmsCodeEdit,
      @NonNull TextView loginSmsCountDown, @NonNull TextView loginUserService,
      @NonNull JoButton registerButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginByAccountPassword = loginByAccountPassword;
    this.loginByQq = loginByQq;
    this.loginBySina = loginBySina;
    this.loginByWeixin = loginByWeixin;
    this.loginCheckBox = loginCheckBox;
    this.loginCodeImage = loginCodeImage;
    this.loginGetSmsCode = loginGetSmsCode;
    this.loginImageCodeEdit = loginImageCodeEdit;
    this.loginLayout = loginLayout;
    this.loginOtherLayout = loginOtherLayout;
    this.loginPasswordEdit = loginPasswordEdit;
    this.loginPhoneEdit = loginPhoneEdit;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginSmsCodeEdit = loginSmsCodeEdit;
    this.loginSmsCountDown = loginSmsCountDown;
    this.loginUserService = loginUserService;
    this.registerButton = registerButton;
  }

  /**
   * The return type is narrowed from ViewBinding's View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root gets no parent-derived layout parameters and
   * is not attached.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup, so at a break id holds exactly the failing ID.
    // For example, a layout missing login_sms_code_edit passes fourteen checks and stops there.
    // login_sms_count_down, login_user_service and register_button are then never checked.
    missingId: {
      id = R.id.login_button;
      JoButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_by_account_password;
      TextView loginByAccountPassword = rootView.findViewById(id);
      if (loginByAccountPassword == null) {
        break missingId;
      }

      id = R.id.login_by_qq;
      ImageView loginByQq = rootView.findViewById(id);
      if (loginByQq == null) {
        break missingId;
      }

      id = R.id.login_by_sina;
      ImageView loginBySina = rootView.findViewById(id);
      if (loginBySina == null) {
        break missingId;
      }

      id = R.id.login_by_weixin;
      ImageView loginByWeixin = rootView.findViewById(id);
      if (loginByWeixin == null) {
        break missingId;
      }

      // This ID keeps the mixed-case name login_checkBox. The R constant and the name in any error
      // message follow that exact spelling.
      id = R.id.login_checkBox;
      CheckBox loginCheckBox = rootView.findViewById(id);
      if (loginCheckBox == null) {
        break missingId;
      }

      id = R.id.login_code_image;
      ImageView loginCodeImage = rootView.findViewById(id);
      if (loginCodeImage == null) {
        break missingId;
      }

      id = R.id.login_get_sms_code;
      TextView loginGetSmsCode = rootView.findViewById(id);
      if (loginGetSmsCode == null) {
        break missingId;
      }

      id = R.id.login_image_code_edit;
      EditText loginImageCodeEdit = rootView.findViewById(id);
      if (loginImageCodeEdit == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_other_layout;
      LinearLayout loginOtherLayout = rootView.findViewById(id);
      if (loginOtherLayout == null) {
        break missingId;
      }

      id = R.id.login_password_edit;
      EditText loginPasswordEdit = rootView.findViewById(id);
      if (loginPasswordEdit == null) {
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

      id = R.id.register_button;
      JoButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast to LinearLayout is the last
      // check and throws ClassCastException for a root of another type.
      return new LoginBinding((LinearLayout) rootView, loginButton, loginByAccountPassword,
          loginByQq, loginBySina, loginByWeixin, loginCheckBox, loginCodeImage, loginGetSmsCode,
          loginImageCodeEdit, loginLayout, loginOtherLayout, loginPasswordEdit, loginPhoneEdit,
          loginPrivacyPolicy, loginSmsCodeEdit, loginSmsCountDown, loginUserService, registerButton);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // package:id/login_phone_edit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
