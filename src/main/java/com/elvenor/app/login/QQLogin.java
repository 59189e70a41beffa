package com.elvenor.app.login;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/**
 * QQ 登录
 */
public class QQLogin {

    /**
     * QQ 互联分配的 APP ID
     */
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Starts the QQ login; the result arrives through BaseUiListener as message 2012.
     */
    public Tencent onClickLogin(Activity activity) {
        Tencent tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", new BaseUiListener());
        return tencent;
    }
}
