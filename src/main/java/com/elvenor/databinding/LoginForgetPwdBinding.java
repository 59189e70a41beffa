/*
 * Holds typed references to the LinearLayout root and the four required views of the
 * login_forget_pwd layout, so callers skip their own lookups. Both inflate methods end in bind,
 * and bind also works on a tree that is already inflated. bind checks that each view exists and
 * stops at the first one that is missing.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;

/**
 * LoginForgetPwdBinding
 * 登录忘记密码
 * <p>
 * layout/login_forget_pwd.xml
 */
@SuppressWarnings("all")
public final class LoginForgetPwdBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind only builds a binding when the view it is given casts to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 登录获取短信验证码
     */
    @NonNull
    public final TextView loginGetSmsCode;
    /**
     * 登录下一步
     */
    @NonNull
    public final JoButton loginNext;
    /**
     * 登录手机号输入框
     */
    @NonNull
    public final EditText loginPhoneEdit;
    /**
     * 登录短信验证码输入框
     */
    @NonNull
    public final EditText loginSmsCodeEdit;

    /**
     * Private, so every instance comes from bind, which has already found each argument under the
     * root.
     */
    private LoginForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView loginGetSmsCode,
                                  @NonNull JoButton loginNext, @NonNull EditText loginPhoneEdit,
                                  @NonNull EditText loginSmsCodeEdit) {
        this.rootView = rootView;
        this.loginGetSmsCode = loginGetSmsCode;
        this.loginNext = loginNext;
        this.loginPhoneEdit = loginPhoneEdit;
        this.loginSmsCodeEdit = loginSmsCodeEdit;
    }

    /**
     * Returns LinearLayout rather than ViewBinding's View, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout parameters for the root,
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout parameters. The addView
        // below does the attaching, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.login_forget_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginForgetPwdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id in id before searching, so a break leaves id naming the missing
        // view. For example, if login_next is absent, login_phone_edit and login_sms_code_edit are
        // never searched and only login_next is reported.
        missingId:
        {
            id = R.id.login_get_sms_code;
            TextView loginGetSmsCode = rootView.findViewById(id);
            if (loginGetSmsCode == null) {
                break missingId;
            }

            id = R.id.login_next;
            JoButton loginNext = rootView.findViewById(id);
            if (loginNext == null) {
                break missingId;
            }

            id = R.id.login_phone_edit;
            EditText loginPhoneEdit = rootView.findViewById(id);
            if (loginPhoneEdit == null) {
                break missingId;
            }

            id = R.id.login_sms_code_edit;
            EditText loginSmsCodeEdit = rootView.findViewById(id);
            if (loginSmsCodeEdit == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new LoginForgetPwdBinding((LinearLayout) rootView, loginGetSmsCode, loginNext,
                    loginPhoneEdit, loginSmsCodeEdit);
        }
        // Converts the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
