/*
 * Shares a news item as a web link to chat apps: each click handler of the dialog runs one share
 * path and then closes. The public onClickWx and onClickWxPyq let other screens share without
 * showing the dialog. Every share path reads the title, text and link from shareNews through the
 * fallback getters below. shareHost is the Activity the share SDKs are started from: the screen
 * itself when the system creates it, or the caller's activity with the two-argument constructor.
 */
package com.elvenor.ui.share;

import android.app.Activity;
import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjDialogActivity;
import com.elvenor.app.login.WXLogin;
import com.elvenor.app.share.QQShare;
import com.elvenor.app.share.WBShare;
import com.elvenor.model.NewsModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import jo.android.base.JoBase;
import jo.android.findview.OnClick;

/**
 * 分享面板 (微信、朋友圈、QQ、微博) for the NewsModel in extra "item". Also usable without the screen:
 * new ShareActivity(activity, item).onClickWx().
 */
public class ShareActivity extends BaseCsjDialogActivity {

    private Activity shareHost;
    private NewsModel shareNews;

    /**
     * System-created path: the screen is its own host, and shareNews stays null until onCreate
     * reads the intent.
     */
    public ShareActivity() {
        shareHost = this;
    }

    /**
     * An instance made this way gets no onCreate, so the item and host come only from here.
     */
    public ShareActivity(Activity activity, NewsModel item) {
        shareHost = activity;
        shareNews = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoAnimate(savedInstanceState);
        setContentView(R.layout.share_dialog, false);
        shareNews = (NewsModel) getIntent().getSerializableExtra("item");
    }

    @OnClick
    public void share_close() {
        close();
    }

    @OnClick
    public void share_to_wx() {
        onClickWx();
        close();
    }

    @OnClick
    public void share_to_wx_pyq() {
        onClickWxPyq();
        close();
    }

    @OnClick
    public void share_to_qq() {
        new QQShare(shareHost).share(getShareTitle(), getShareText(), getShareUrl(), false);
        close();
    }

    @OnClick
    public void share_to_sina() {
        // Weibo gets one text: the title and the link joined by a space.
        new WBShare(shareHost).shareText(shareHost, getShareTitle() + " " + getShareUrl());
        close();
    }

    public void onClickWx() {
        // WXSceneSession sends to a chat; onClickWxPyq uses WXSceneTimeline to post to Moments
        // instead.
        sendToWx(SendMessageToWX.Req.WXSceneSession);
    }

    public void onClickWxPyq() {
        sendToWx(SendMessageToWX.Req.WXSceneTimeline);
    }

    private void sendToWx(int scene) {
        // A fresh API object is created and registered for each share, with the app id shared with
        // WXLogin.
        IWXAPI api = WXAPIFactory.createWXAPI(shareHost, WXLogin.APP_ID, true);
        api.registerApp(WXLogin.APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = getShareTitle();
        message.description = getShareText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction id differ between shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private String getShareTitle() {
        // Title order is ShareTitle, then NewsTitle, then Title; with both ShareTitle and
        // NewsTitle empty, Title is used even if it is empty too.
        if (JoBase.isNotEmpty(shareNews.ShareTitle)) return shareNews.ShareTitle;
        return JoBase.isNotEmpty(shareNews.NewsTitle) ? shareNews.NewsTitle : shareNews.Title;
    }

    private String getShareText() {
        // Text falls back to the whole title chain when Description is empty.
        return JoBase.isNotEmpty(shareNews.Description) ? shareNews.Description : getShareTitle();
    }

    private String getShareUrl() {
        // ShareH5Adress wins over H5Address whenever it is not empty.
        return JoBase.isNotEmpty(shareNews.ShareH5Adress) ? shareNews.ShareH5Adress : shareNews.H5Address;
    }
}
