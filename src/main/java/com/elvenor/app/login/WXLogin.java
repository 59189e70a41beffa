/*
 * Runs WeChat login in three steps that share the IWXAPI created by regToWx. reqToken asks WeChat
 * for an authorization code, onResp trades that code for an access token, and reqUserInfo fetches
 * the profile. Both HTTP calls run on new threads and report through HandlerMgr messages, while
 * their failures show a toast on the main looper.
 */
package com.elvenor.app.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.http.HttpClient;

import jo.android.view.JoToast;

import org.json.JSONObject;

/**
 * 微信登录: reqToken asks WeChat for a code; WXEntryActivity hands the reply to onResp, which gets
 * the token and sends message 2010 (openid, accessToken); reqUserInfo sends 2011 (openid,
 * nickname, headimgurl).
 */
public class WXLogin implements IWXAPIEventHandler {

    /**
     * 微信开放平台分配的 APP ID / APP SECRET
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Null until regToWx runs, so regToWx must be called before reqToken and getApi.
     */
    private IWXAPI api;

    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public IWXAPI getApi() {
        return api;
    }

    public void reqToken() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * The worker threads do not show toasts directly; the text is posted to the main looper
     * instead.
     */
    private static void toastOnMain(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JoToast.showShort(text);
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth replies are handled; other replies are ignored.
        if (!(resp instanceof SendAuth.Resp)) return;
        // Any error code, a denial as well as a cancel, shows the cancel toast.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            JoToast.showShort("微信登录取消");
            return;
        }
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code";
        // The blocking HTTP call runs on a new thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(new HttpClient().get(url));
                    Bundle bundle = new Bundle();
                    // getString throws when a key is absent, as in an error reply. Such replies
                    // therefore reach the catch and show the failure toast instead of sending
                    // 2010.
                    bundle.putString("openid", json.getString("openid"));
                    bundle.putString("accessToken", json.getString("access_token"));
                    HandlerMgr.sendMessage(2010, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    toastOnMain("微信登录失败");
                }
            }
        }).start();
    }

    public void reqUserInfo(final String openid, String accessToken) {
        final String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(new HttpClient().get(url));
                    Bundle bundle = new Bundle();
                    // The unionid is sent as "openid" when WeChat returns one; otherwise the
                    // openid passed in is sent.
                    bundle.putString("openid", json.optString("unionid", openid));
                    // nickname and headimgurl are required; a reply missing either one ends in the
                    // failure toast.
                    bundle.putString("nickname", json.getString("nickname"));
                    bundle.putString("headimgurl", json.getString("headimgurl"));
                    HandlerMgr.sendMessage(2011, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    toastOnMain("微信登录失败");
                }
            }
        }).start();
    }
}
