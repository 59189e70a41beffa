package com.selrevan.carsj.activity;

import com.selrevan.carsj.constant.Constant;

/**
 * Reset a forgotten password: phone, SMS code (Constant.changePwdMsg) and the new password
 * (Constant.changePwd).
 */
public class UpdatePwdActivity extends registerActivity {

    @Override
    protected String screenTitle() {
        return "找回密码";
    }

    @Override
    protected String smsUrl() {
        return Constant.changePwdMsg;
    }

    @Override
    protected String submitUrl() {
        return Constant.changePwd;
    }
}
