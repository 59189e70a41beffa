/*
 * Registration screen that also has an account-and-password login path, chosen by the phone
 * field's hint. The phone number is saved to the "login.phone" preference on every edit and
 * restored in onCreate. Requesting an SMS code checks the number, and on success hides the button
 * behind a 60-second countdown; onDestroy cancels that timer. Both the login and register
 * successes go through loginSuccess, which stores the user with its token, can switch the main
 * screen to tab 3, sends message 2013 and closes this screen.
 */
package com.elvenor.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.UserModel;
import com.elvenor.ui.main.MainActivity;

import droid.frame.activity.HandlerMgr;

import jo.android.data.JoSharedPreference;
import jo.android.findview.OnClick;
import jo.android.text.JoTextWatcher;
import jo.android.view.JoToast;

public class RegisterActivity extends BaseCsjActivity {
    private EditText   mUserNameEdit, mPhoneEdit, mSmsCodeEdit, mPasswordEdit;
    private TextView   mGetSmsCode, mSmsCountDown, mLoginTitle;
    private LinearLayout mLoginLayout;
    /**
     * Keeps the latest countdown so onDestroy can cancel it and its ticks stop touching this
     * screen's views after it is destroyed.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        setAppTitle("注册");
    
        mPhoneEdit.addTextChangedListener(textWatcher);
        mSmsCodeEdit.addTextChangedListener(textWatcher);
    
        // The watcher is already attached, so this setText fires it and writes the same value back
        // to the preference.
        String phone= JoSharedPreference.get("login.phone");
        mPhoneEdit.setText(phone);
    
        mPasswordEdit.addTextChangedListener(textWatcher2);
    }

    private TextWatcher textWatcher = new JoTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Exactly 11 characters after trimming turns the get-code text to the normal font
            // colour, otherwise grey. Only the colour changes; the click handler still does its
            // own check.
            if (mPhoneEdit.getText().toString().trim().length() == 11) {
                mGetSmsCode.setTextColor(getColor(R.color.app_font_1));
            }
            else {
                mGetSmsCode.setTextColor(Color.parseColor("#ADADB2"));
            }
            if (mPhoneEdit.getText().toString().trim().length() == 11) {
                mSmsCodeEdit.getText().toString().trim().length();
            }
            // The raw, untrimmed text is saved on every change, so the next visit restores exactly
            // what was typed.
            JoSharedPreference.put("login.phone", mPhoneEdit.getText().toString());
        }
    };

    private TextWatcher textWatcher2 = new JoTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (mPhoneEdit.getText().length() == 11) {
                mPasswordEdit.getText().length();
            }
        }
    };

    @OnClick
    public void on_login_get_sms_code(View v) {
        // The number must be 1 followed by exactly ten digits. An 11-digit number starting with 2,
        // or one containing spaces, gets the toast and no request.
        if (isEmpty(mPhoneEdit) || mPhoneEdit.getText().length() < 11 || !mPhoneEdit.getText().toString().matches("1[0-9]{10}")) {
            JoToast.showShort("请输入正确的手机号");
            return;
        }
        // The countdown starts only on success; a failed request leaves the get-code button
        // visible so the user can retry.
        AppHttp2.userSendSms(new JoHttpCallback2<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> resp) {
                JoToast.showShort("动态码已发送");
                mGetSmsCode.setVisibility(View.INVISIBLE);
                // Runs 60 seconds with a tick each second. The label shows the remaining
                // milliseconds divided by 1000, truncated to whole seconds.
                CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        mSmsCountDown.setVisibility(View.VISIBLE);
                        mSmsCountDown.setText(l / 1000 + "秒");
                    }
            
                    @Override
                    public void onFinish() {
                        mGetSmsCode.setVisibility(View.VISIBLE);
                        mSmsCountDown.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
                // The get-code button stays invisible until onFinish, so a second timer normally
                // cannot start while one is running.
                mCountDownTimer = countDownTimer;
            }
        }, mPhoneEdit.getText(), AppHttp2.Params.SmsType_regster);
    }

    @OnClick
    public void register_button() {
        // The agreement checkbox is checked before either path, so nothing is sent while it is
        // unticked.
        CheckBox checkBox = findViewById(R.id.login_checkBox);
        if (!checkBox.isChecked()) {
            JoToast.showShort("请同意并勾选\"用户协议\"和\"隐私政策\"");
            return;
        }
        // If the hint contains this text, the button logs in with account and password; otherwise
        // it registers with phone and SMS code.
        if (mPhoneEdit.getHint().toString().contains("账号")) {
            if (isEmpty(mPhoneEdit) || mPhoneEdit.getText().length() < 11 || mPhoneEdit.getText().toString().matches("1[0-9]{10}]")) {
                JoToast.showShort("请输入正确的手机号");
                return;
            }
            else if (isEmpty(mPasswordEdit.getText())) {
                JoToast.showShort("请输入密码");
                return;
            }
            AppHttp2.userLoginByAccountPassword(new JoHttpCallback2<UserModel>() {
                @Override
                public void onSuccess(ApiResponse2<UserModel> resp) {
                    JoToast.showShort("登录成功");
                    loginSuccess(resp.result);
                }
            }, mPhoneEdit.getText(), mPasswordEdit.getText());
        }
        else {
            if (isEmpty(mPhoneEdit) || mPhoneEdit.getText().length() < 11 || !mPhoneEdit.getText().toString().matches("1[0-9]{10}")) {
                JoToast.showShort("请输入正确的手机号");
                return;
            }
            else if (isEmpty(mSmsCodeEdit)) {
                JoToast.showShort("请输入验证码");
                return;
            }
            // Registration sends the user name, password, phone and SMS code. On success it also
            // finishes LoginActivity through HandlerMgr, so the user does not land back on the
            // login screen.
            AppHttp2.userRegister(new JoHttpCallback2<UserModel>() {
                @Override
                public void onSuccess(ApiResponse2<UserModel> resp) {
                    JoToast.showShort("注册成功");
                    loginSuccess(resp.result);
                    HandlerMgr.sendFinishMessage(LoginActivity.class, true);
                }
            }, mUserNameEdit.getText(), mPasswordEdit.getText().toString(), mPhoneEdit.getText(), mSmsCodeEdit.getText());
        }
    
    }

    private void loginSuccess(ApiResponse2<UserModel>.Result result) {
        // The token comes on the result, not inside UserEntity, so it is copied over before the
        // entity is stored.
        result.UserEntity.Token = result.Token;
        AppData.setUserModel(result.UserEntity);
        String from= getIntent().getStringExtra("from");
        // Tab 3 of MainActivity is selected only when the "from" extra equals MainActivity's
        // simple class name.
        if (MainActivity.class.getSimpleName().equals(from))
            MainActivity.selectTab(3, null);
        // Sent after the new user is stored, so handlers of 2013 see the signed-in state.
        HandlerMgr.sendMessage(2013, null);
        finish();
    }

    @OnClick(id = R.id.login_privacy_policy)
    public void onClickPrivacyPolicy(View v) {
        onclickPrivacyPolicy();
    }

    @OnClick
    public void login_user_service() {
        onclickServiceAgreement();
    }

    @Override
    public void onDestroy() {
        // Null when no code was ever sent successfully, so there is no timer to cancel.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
