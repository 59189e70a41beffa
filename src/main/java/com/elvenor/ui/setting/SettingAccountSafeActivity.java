/*
 * Shows the account-security screen: the signed-in user's phone number, two entries that open
 * phone verification (one for a phone change, one for a password change), third-party account
 * binding, and account deregistration. The phone text is filled from AppData in onCreate and later
 * refreshed by message 2056, which SettingChangePhoneActivity posts after a successful change.
 * Both verification entries open SettingVerifyPhoneActivity and differ only in the "title" extra,
 * which that screen reads to pick its SMS type and next step. Deregistration asks for confirmation
 * in a dialog, calls the server, then clears the stored user and closes this screen.
 */
package com.elvenor.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.UserModel;

import jo.android.dialog.JoDialog;
import jo.android.findview.OnClick;
import jo.android.view.JoToast;

public class SettingAccountSafeActivity extends BaseCsjActivity {

    private TextView mChangePhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_account_safe);
        setAppTitle("账号安全");

        UserModel userModel = AppData.getUserModel();
        // A null user model leaves the phone field empty instead of keeping whatever text the
        // layout holds.
        if (userModel != null) {
            mChangePhone.setText(userModel.PhoneNumber);
        } else {
            mChangePhone.setText("");
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // 2056: phone number changed
        if (msg.what == 2056) {
            // msg.obj carries the new number posted with sendMessage(2056, newPhone), so the view
            // is updated in place without reloading the user.
            String newPhone = msg.obj.toString();
            mChangePhone.setText(newPhone);
        }
        return super.handleMessage(msg);
    }

    @OnClick
    public void item_1() {
        Bundle bundle = new Bundle();
        // The title is also the mode switch: SettingVerifyPhoneActivity compares it to choose the
        // change-phone flow.
        bundle.putString("title", "更换手机号");
        startActivity(SettingVerifyPhoneActivity.class, bundle);
    }

    @OnClick
    public void item_2() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改密码");
        startActivity(SettingVerifyPhoneActivity.class, bundle);
    }

    @OnClick
    public void item_3() {
        startActivity(SettingThirdAccountBindActivity.class);
    }

    @OnClick
    public void item_4() {
        final JoDialog dialog = new JoDialog(this);
        dialog.setContentView(R.layout.setting_logoff);
        // Touching outside does not close the confirmation dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoadingDialog();
                AppHttp2.userUnRegister(new JoHttpCallback2<String>() {
                    @Override
                    public void onSuccess(ApiResponse2<String> resp) {
                        // Clearing the stored user on success is what signs the app out before
                        // this screen finishes.
                        AppData.setUserModel(null);
                        JoToast.showShort("账号注销成功");
                        dismissLoadingDialog();
                        finish();
                    }
                });
            }
        });
    }

}
