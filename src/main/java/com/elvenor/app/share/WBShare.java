/*
 * Sends plain-text posts to Weibo through the Weibo SDK. The constructor builds AuthInfo from the
 * app key, redirect URL and scope, creates the IWBAPI and registers the app with it. This means
 * each WBShare is ready to share as soon as it exists, with no separate setup call. shareText then
 * wraps the given text in a WeiboMultiMessage and passes it to shareMessage. The class also
 * implements WbShareCallback, showing a short toast on the Activity stored at construction for
 * success, failure and cancel.
 */
package com.elvenor.app.share;

import android.app.Activity;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * 分享到微博
 */
public class WBShare implements WbShareCallback {
    /**
     * 微博分配的 APP KEY
     */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * The redirect URL is derived by inserting APP_KEY into the path, so changing the key changes
     * it too.
     */
    public static final String REDIRECT_URL = "http://open.weibo.com/apps/" + APP_KEY + "/privilege/oauth";

    /**
     * One comma-separated permission string with no spaces, built by concatenation.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    private IWBAPI mWBAPI;
    private Activity context;

    public WBShare(Activity context) {
        super();
        this.context = context;
        AuthInfo authInfo = new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE);
        // 创建微博 SDK 接口实例
        mWBAPI = WBAPIFactory.createWBAPI(context);
        // Registration happens here so that mWBAPI is usable before shareText is ever called.
        mWBAPI.registerApp(context, authInfo);
        // 启动 DEBUG 模式
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * The Activity passed here launches the share, while the callback toasts use the one given to
     * the constructor; they need not be the same.
     */
    public void shareText(Activity context, String text) {
        // 发送文本消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = text;
        weiboMessage.textObject = textObject;

        mWBAPI.shareMessage(context, weiboMessage, false);
    }


    @Override
    public void onComplete() {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError error) {
        // The SDK's error message is appended to the toast text.
        Toast.makeText(context, "分享失败:" + error.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
