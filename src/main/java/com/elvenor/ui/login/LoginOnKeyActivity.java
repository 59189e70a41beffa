/*
 * Screen shown during one-tap login: it passes itself to LoginByOneKey, which later finishes it by
 * message, and its other-login tap opens LoginActivity and closes itself.
 */
package com.elvenor.ui.login;

import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.ui.my.LoginActivity;

import jo.android.findview.OnClick;

public class LoginOnKeyActivity extends BaseCsjActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoAnimate(savedInstanceState);
        setContentView(R.layout.login_on_key);

        LoginByOneKey.getInstance().start(this);

    }

    @OnClick
    public void login_other_type() {
        startActivity(LoginActivity.class);
        finish();
    }
}
