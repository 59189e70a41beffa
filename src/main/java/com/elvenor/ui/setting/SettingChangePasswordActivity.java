/*
 * Sets a new password after the phone has been verified in SettingVerifyPhoneActivity. The two
 * entries must match exactly before the new password is submitted. When a "phone" extra is
 * present, the app then signs in with that phone and the new password and stores the returned user
 * with its token. On both paths, a finish message is sent addressed to MainActivity with false.
 */
package com.elvenor.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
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

import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class SettingChangePasswordActivity extends BaseCsjActivity {

    private EditText mPasswordEdit1;

    private EditText mPasswordEdit2;

    /**
     * SettingVerifyPhoneActivity passes this extra only for its forgot-password title, so it is
     * null on the change-password path.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_change_password);
        setAppTitle("设置新密码");
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick
    public void sure(TextView view) {
        if (!mPasswordEdit1.getText().toString().equals(mPasswordEdit2.getText().toString())) {
            JoToast.showShort("密码不一致");
            return;
        }
        AppHttp2.userChangePasswordSubmit(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                if (phone != null) {
                    AppHttp2.userLoginByAccountPassword(new JoHttpCallback2<UserModel>() {
                        @Override
                        public void onSuccess(ApiResponse2<UserModel> resp) {
                            UserModel m = resp.result.UserEntity;
                            // The token arrives beside the user entity rather than inside it, so
                            // it is copied onto the model before saving.
                            m.Token = resp.result.Token;
                            AppData.setUserModel(m);
                            HandlerMgr.sendFinishMessage(MainActivity.class, false);
                        }
                    }, phone, mPasswordEdit1.getText());
                } else {
                    HandlerMgr.sendFinishMessage(MainActivity.class, false);
                }
            }
        }, mPasswordEdit1.getText());
    }
}
