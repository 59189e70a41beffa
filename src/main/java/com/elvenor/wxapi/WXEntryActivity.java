package com.elvenor.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elvenor.app.login.WXLogin;

/**
 * WeChat starts this screen with its reply (login code or share result); WXLogin handles it.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXLogin wxLogin = new WXLogin();
        wxLogin.regToWx(this);
        wxLogin.getApi().handleIntent(getIntent(), wxLogin);
        finish();
    }
}
