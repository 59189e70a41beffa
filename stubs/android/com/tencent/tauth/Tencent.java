// Stand-in for the QQ SDK's Tencent (not served): sign-in and share answer as QQ does for a user who accepts, without any network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    /** Seconds a QQ access token lasts. */
    private static final String EXPIRES_IN = "7776000";

    private final QQToken token;
    private final String packageName;

    private Tencent(String appId, Context context) {
        token = new QQToken(appId);
        packageName = context.getPackageName();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Signs in: the listener hears openid, access_token and expires_in. They are derived from the app id and the
     * app's package, so the same user comes back on each sign-in.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        String openId = hex(token.getAppId() + ":" + packageName);
        String accessToken = hex(openId + ":token");
        token.setOpenId(openId);
        token.setAccessToken(accessToken, EXPIRES_IN);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openId).put("access_token", accessToken)
                    .put("expires_in", EXPIRES_IN).put("pay_token", hex(accessToken));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
        return 0;
    }

    /** The stand-in's sign-in answers its listener directly, so no activity result carries one. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    /** The share goes through: the listener hears ret 0. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
    }

    /** Like QQ, answers later on the UI thread, not inside the call. */
    public static void answer(final IUiListener listener, final Object response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
    }

    private static String hex(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "").toUpperCase();
    }
}
