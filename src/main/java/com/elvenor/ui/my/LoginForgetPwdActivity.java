/*
 * Verifies a phone number by SMS before a password change. The user requests a change-password
 * code and enters it, and login_next asks the server to check the pair, opening
 * SettingChangePasswordActivity with the phone on success. The get-code label serves as both the
 * countdown display and the resend lock.
 */
package com.elvenor.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.ui.setting.SettingChangePasswordActivity;

import jo.android.findview.OnClick;
import jo.android.text.JoTextWatcher;
import jo.android.view.JoToast;

public class LoginForgetPwdActivity extends BaseCsjActivity {

    private EditText mPhoneEdit;
    private EditText mSmsCodeEdit;
    private TextView mGetSmsCode;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_forget_pwd);
        setAppTitle("验证手机号");

        // Only colors the link: exactly 11 characters give the active color, anything else grey.
        mPhoneEdit.addTextChangedListener(new JoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    mGetSmsCode.setTextColor(getColor(R.color.app_font_1));
                } else {
                    mGetSmsCode.setTextColor(Color.parseColor("#ADADB2"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The label is the lock: during the countdown it shows seconds, which lack "获取", so taps
     * return early until onFinish restores "获取验证码".
     */
    @OnClick
    public void login_get_sms_code(TextView view) {
        if (!view.getText().toString().contains("获取")) {
            return;
        }
        // Same rule as the login screen: exactly 11 digits starting with 1.
        if (isEmpty(mPhoneEdit) || mPhoneEdit.getText().length()  < 11 ||
                !mPhoneEdit.getText().toString().matches("1[0-9]{10}")) {
            JoToast.showShort("请输入正确的手机号");
            return;
        }
        AppHttp2.userSendSms(new JoHttpCallback2<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> data) {
                JoToast.showShort("动态码已发送");
                // Counts down 60 seconds, showing "30秒" at 30000 ms left; stored so onDestroy can
                // cancel it.
                mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        view.setTextColor(Color.parseColor("#ADADB2"));
                        view.setText(millisUntilFinished / 1000 + "秒");
                    }
                    @Override
                    public void onFinish() {
                        view.setText("获取验证码");
                        view.setTextColor(getColor(R.color.app_font_1));
                    }
                }.start();
            }
        }, mPhoneEdit.getText(), AppHttp2.Params.SmsType_change_password);
    }

    @OnClick
    public void login_next() {
        // Read once, so the number validated and the one forwarded in the bundle are the same even
        // if the field changes while the request runs; no local format check is made here.
        final String phone = mPhoneEdit.getText().toString();
        AppHttp2.userChangePasswordValid(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> data) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                startActivity(SettingChangePasswordActivity.class, bundle);
            }
        }, phone, mSmsCodeEdit.getText());
    }
}
