/*
 * Verifies the current phone number by SMS code before a phone change, a password change or a
 * password reset. The mode comes from the "title" extra, which is also shown as the screen title.
 * It picks the SMS type and, in next(), which check to call and which screen to open. The
 * change-phone title leads to SettingChangePhoneActivity. Both password titles lead to
 * SettingChangePasswordActivity, and the forgot-password path adds the phone so that screen signs
 * in afterwards.
 */
package com.elvenor.ui.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.UserModel;

import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class SettingVerifyPhoneActivity extends BaseCsjActivity {

    private EditText mSmsCodeEdit;

    private TextView mPhone;

    private String  title;

    private CountDownTimer mTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_verify_phone);
        title = getIntent().getStringExtra("title");
        setAppTitle(title);
        UserModel userModel = AppData.getUserModel();
        if (userModel != null) {
            // This number is sent both to request the code and to verify it; with no stored user,
            // the field keeps its layout text.
            mPhone.setText(userModel.PhoneNumber);
        }
    }

    @OnClick
    public void setting_get_sms_code(final TextView view) {
        if (!view.getText().equals("获取验证码")) {
            return;
        }

        // Any title containing "密码" (both password titles) switches to the password SMS type.
        // Every other title, including the change-phone one, keeps SmsType_change_phone_1.
        int smsType = AppHttp2.Params.SmsType_change_phone_1;
        if (title.contains("密码")) {
            smsType = AppHttp2.Params.SmsType_change_password;
        }

        AppHttp2.userSendSms(new JoHttpCallback2<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> resp) {
                System.out.println(resp);
                CountDownTimer timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        view.setText( millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        view.setText("获取验证码" );
                    }
                };
                // Stored so onDestroy can cancel the countdown before the screen goes away.
                mTimer = timer;
                timer.start();
            }
        }, mPhone.getText(), smsType);
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @OnClick
    public void next() {
        if (isEmpty(mSmsCodeEdit)) {
            JoToast.showShort("请输入验证码");
            return;
        }

        // The title checks are separate ifs over distinct strings, so at most one request is sent
        // per tap, and a title matching none sends nothing.
        if ("更换手机号".equals(title)) {
            AppHttp2.userChangePhoneValid1(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    startActivity(SettingChangePhoneActivity.class);
                }
            }, mPhone.getText(), mSmsCodeEdit.getText());

        }
        if ("修改密码".equals(title)) {
            AppHttp2.userChangePasswordValid(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    startActivity(SettingChangePasswordActivity.class);
                }
            }, mPhone.getText(), mSmsCodeEdit.getText());
        }
        if ("忘记密码".equals(title)) {
            AppHttp2.userChangePasswordValid(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    Bundle b = new Bundle();
                    // Only this path passes the phone, which makes SettingChangePasswordActivity
                    // sign in again after the reset.
                    b.putString("phone", mPhone.getText().toString());
                    startActivity(SettingChangePasswordActivity.class, b);
                }
            }, mPhone.getText(), mSmsCodeEdit.getText());
        }
    }

}
