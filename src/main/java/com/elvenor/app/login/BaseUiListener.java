/*
 * Handles the QQ login result. A JSON reply is forwarded as HandlerMgr message 2012; any other
 * reply, an error or a cancel only shows a toast.
 */
package com.elvenor.app.login;

import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import droid.frame.activity.HandlerMgr;

import jo.android.view.JoToast;

import org.json.JSONObject;

/**
 * QQ 登录回调: passes openid, access_token and expires_in on as HandlerMgr message 2012 (read by
 * LoginActivity and SettingThirdAccountBindActivity through msg.getData()).
 */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        if (!(response instanceof JSONObject)) {
            JoToast.showShort("QQ登录失败");
            return;
        }
        JSONObject json = (JSONObject) response;
        Bundle bundle = new Bundle();
        // optString turns missing keys into empty strings, so the message always carries all three
        // keys.
        bundle.putString("openid", json.optString("openid"));
        bundle.putString("access_token", json.optString("access_token"));
        bundle.putString("expires_in", json.optString("expires_in"));
        HandlerMgr.sendMessage(2012, bundle);
    }

    @Override
    public void onError(UiError uiError) {
        JoToast.showShort("QQ登录失败," + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        JoToast.showShort("QQ登录取消");
    }

    /**
     * Warnings are ignored.
     */
    @Override
    public void onWarning(int code) {
    }
}
