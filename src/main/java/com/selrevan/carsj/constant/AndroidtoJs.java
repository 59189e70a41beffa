/*
 * Bridge object whose getClient method page script can call; it logs the user id and opens the
 * rider info screen with that id under the "userId" extra.
 */
package com.selrevan.carsj.constant;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.selrevan.carsj.activity.BicycleRidersOthersInfoActivity;
import com.selrevan.carsj.util.L;

/**
 * H5 页面调用客户端的对象 (以 "test" 注册到 WebView)
 */
public class AndroidtoJs {
    private final Activity activity;

    public AndroidtoJs(Activity activity) {
        this.activity = activity;
    }

    /** html 调用客户端: 打开该用户的主页 */
    @JavascriptInterface
    public void getClient(final String user_id) {
        L.e("AndroidtoJs", "html调用客户端:" + user_id);
        // @JavascriptInterface methods run on a WebView background thread, so starting the
        // activity is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, BicycleRidersOthersInfoActivity.class);
                intent.putExtra("userId", user_id);
                activity.startActivity(intent);
            }
        });
    }
}
