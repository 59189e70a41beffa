/*
 * Wraps Weibo login in two steps. initSdk registers the app with the key, redirect URL and scope
 * from WBShare and returns the API, and startAuth must be given that API to start authorization. A
 * successful token is written through AccessTokenHelper; errors and cancels only show a toast.
 */
package com.elvenor.app.login;

import android.app.Activity;

import com.elvenor.app.share.WBShare;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import jo.android.view.JoToast;

/**
 * 微博登录. The screen reads access_token and uid from the result Intent in onActivityResult.
 */
public class SinaLogin {

    public IWBAPI initSdk(Activity activity) {
        AuthInfo authInfo = new AuthInfo(activity, WBShare.APP_KEY, WBShare.REDIRECT_URL, WBShare.SCOPE);
        IWBAPI api = WBAPIFactory.createWBAPI(activity);
        api.registerApp(activity, authInfo);
        return api;
    }

    public void startAuth(final Activity activity, IWBAPI api) {
        api.authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                // Nothing is returned or broadcast here; the token is only written through
                // AccessTokenHelper.
                AccessTokenHelper.writeAccessToken(activity, token);
            }

            @Override
            public void onError(UiError error) {
                JoToast.showShort("微博登录失败," + error.errorMessage);
            }

            @Override
            public void onCancel() {
                JoToast.showShort("微博登录取消");
            }
        });
    }
}
