/*
 * Shares a link to QQ through the Tencent SDK. share packs the title, summary, target URL and app
 * name into a Bundle, creates a Tencent instance from the APP_ID copied from QQLogin, and hands
 * both to shareToQQ. The SDK reports the outcome through qqShareListener, which shows a short
 * toast on cancel, completion and error, and ignores warnings.
 */
package com.elvenor.app.share;

import android.app.Activity;
import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.login.QQLogin;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import jo.android.view.JoToast;

public class QQShare {
    private Activity context;
    public String APP_ID = QQLogin.APP_ID;

    public QQShare(Activity context) {
        this.context = context;
    }

    public void share(String title, String content, String url, boolean isQZone) {
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", url);
        bundle.putString("summary", content);
        bundle.putString("title", title);
        bundle.putString("appName", context.getString(R.string.app_name));
        bundle.putInt("req_type", 1);
        // cflag is only put when isQZone is true; otherwise the key is absent from the bundle.
        if (isQZone)
            bundle.putInt("cflag", 1);

        // The summary text is sent a second time under this key.
        bundle.putString("share_to_qq_ark_info", content);
        // A new Tencent instance is created on every call rather than kept in a field.
        Tencent tencent = Tencent.createInstance(APP_ID, context);
        tencent.shareToQQ(context, bundle, qqShareListener);
    }

    /**
     * Built when the QQShare is constructed and passed to every shareToQQ call.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            JoToast.showShort("qq分享取消");
        }

        @Override
        public void onComplete(Object response) {
            JoToast.showShort("qq分享完成");
        }

        @Override
        public void onError(UiError e) {
            // Code and detail go only to standard output; the user sees just the message.
            System.out.println(e.errorCode);
            System.out.println(e.errorDetail);
            JoToast.showShort("qq分享失败," + e.errorMessage);
        }

        @Override
        public void onWarning(int code) {
        }
    };
}
