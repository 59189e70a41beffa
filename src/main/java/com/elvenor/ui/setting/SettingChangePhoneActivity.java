/*
 * Second step of a phone change: after SettingVerifyPhoneActivity has checked the current number,
 * this screen sends an SMS code to the new number and submits the new number with that code. A
 * successful submit updates the phone on the stored user model, finishes the verify screen, posts
 * message 2056 with the new number for SettingAccountSafeActivity, and closes itself. The
 * send-code button is guarded by its own label: it acts only while showing its idle text, and a
 * 60-second timer rewrites that label every second.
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

import droid.frame.activity.HandlerMgr;

import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class SettingChangePhoneActivity extends BaseCsjActivity {

    private EditText mPhoneEdit;

    private EditText mSmsCodeEdit;

    private CountDownTimer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_change_phone);
        setAppTitle("更换手机号");

    }

    @Override
    public void onDestroy() {
        // A started CountDownTimer keeps ticking and writing to the button after the screen is
        // gone unless it is cancelled here.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick
    public void setting_get_sms_code(final TextView view) {
        // During the countdown the label holds a seconds string, so taps made then return here
        // without sending another SMS.
        if (!view.getText().equals("获取验证码")) {
            return;
        }
        AppHttp2.userSendSms(new JoHttpCallback2<Object>() {
            @Override
            public void onSuccess(ApiResponse2<Object> resp) {
                System.out.println(resp);
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division of the remaining milliseconds gives whole seconds. For
                        // example, 59,400 ms left shows "59秒".
                        view.setText( millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        view.setText("获取验证码" );
                    }
                };
                mTimer.start();
            }
        }, mPhoneEdit.getText(), AppHttp2.Params.SmsType_change_phone_2);
    }

    @OnClick
    public void sure() {
        final String newPhone = mPhoneEdit.getText().toString();
        AppHttp2.userChangePhoneValid2(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                JoToast.showLong("修改成功");
                UserModel userModel = AppData.getUserModel();
                // The stored model is changed and saved back so later reads from AppData see the
                // new number.
                userModel.PhoneNumber = newPhone;
                AppData.setUserModel(userModel);
                HandlerMgr.sendFinishMessage(SettingVerifyPhoneActivity.class, true);
                // 2056: phone number changed
                HandlerMgr.sendMessage(2056, newPhone);
                finish();
            }
        }, newPhone, mSmsCodeEdit.getText());
    }



}
