/*
 * Shows an invite page whose HTML is fetched from the server and loaded into a WebView, and lets
 * the user share an invite text to WeChat or WeChat Moments through ShareSDK. In onCreate the
 * activity stores itself and the WebView in static fields, then calls the static
 * ThreadDetailAiticle, which POSTs token, userid and platform. The response fills the static
 * shareBean and HtmlStr, and the finally block loads HtmlStr into the WebView. The share buttons
 * read shareBean at click time, so they use whatever the last response put there. onDestroy clears
 * the static references only when the destroyed instance is the one registered.
 */
package com.selrevan.carsj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.bean.ShareBean;
import com.selrevan.carsj.constant.AndroidtoJs;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.L;
import com.selrevan.carsj.util.T;
import com.selrevan.carsj.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YaoqingfriendActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout yaowechat;
    private LinearLayout yaofriends;
    private LinearLayout yaoerweima;
    private TextView haoyouliebiao;
    private LinearLayout bottomShare;
    /**
     * Filled only by a response with code "0"; the WeChat and Moments click handlers read it, so
     * before any such response they share whatever values the bean already holds.
     */
    public static ShareBean shareBean = new ShareBean();
    private ImageButton button_backward;
    private ImageView jiazai;
    /**
     * Reset to "" at the start of each response, so a non-zero code or a parsing failure ends with
     * an empty page being loaded.
     */
    static String HtmlStr = "";
    /**
     * Reset to "" on every request and set only for a logged-in user, so it goes out as an empty
     * string when nobody is logged in.
     */
    static String userid = "";
    /**
     * Taken from the "id" intent extra, which is null when the extra is absent; it is later copied
     * into shareBean as query data.
     */
    public static String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqinghaoyou_webview);

        button_backward =  findViewById(R.id.button_backward);
        yaowechat = findViewById(R.id.yaowechat);
        yaowechat.setOnClickListener(this);
        yaofriends = findViewById(R.id.yaofriends);
        yaofriends.setOnClickListener(this);
        yaoerweima = findViewById(R.id.yaoerweima);
        yaoerweima.setOnClickListener(this);
        haoyouliebiao = findViewById(R.id.haoyouliebiao);
        haoyouliebiao.setOnClickListener(this);
        bottomShare = findViewById(R.id.bottomShare);
        button_backward.setOnClickListener(this);

        // The static activity reference must be set before ThreadDetailAiticle runs, because that
        // method uses it as the context for the network check, the toasts and the Volley queue.
        id = this.getIntent().getStringExtra("id");
        yaoqingfriendActivity = this;

        // Made visible here and then toggled by the progress callback in addHeader until the page
        // reaches 100.
        jiazai = findViewById(R.id.jiazai);
        jiazai.setVisibility(View.VISIBLE);

        // addHeader assigns the static webView, and it must run before the request so the
        // response's finally block has a view to load into.
        addHeader();
        ThreadDetailAiticle();
    }

    private void addHeader() {
        webView = findViewById(R.id.webView);
        // On KitKat and later images load at once; older versions wait until onPageFinished turns
        // the flag back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            // 低版本先不加载图片，页面加载完成后再打开
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        // Network images stay blocked until onPageFinished lifts the block, so text renders before
        // images are fetched.
        settings.setBlockNetworkImage(true); // 把图片加载放在最后来加载渲染
        settings.setUseWideViewPort(true); // 支持viewport
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including the HTML string loaded by
                // ThreadDetailAiticle, so images appear only after the markup is laid out.
                webView.getSettings().setBlockNetworkImage(false); // 页面加载完成后再加载图片
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });

        // Keeps jiazai and bottomShare mutually exclusive. Any progress below 100 shows jiazai and
        // hides the share bar, and 100 swaps them back after a short delay.
        WebChromeClient browserChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    // The Handler is bound to the thread running this callback, and the 500 ms
                    // delay keeps jiazai up briefly after the page reports complete.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jiazai.setVisibility(View.GONE);
                            bottomShare.setVisibility(View.VISIBLE);
                        }

                    }, 500);
                } else {
                    jiazai.setVisibility(View.VISIBLE);
                    bottomShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        webView.setWebChromeClient(browserChromeClient);
        // Page scripts reach the AndroidtoJs object under the JavaScript name "test".
        webView.addJavascriptInterface(new AndroidtoJs(YaoqingfriendActivity.this), "test");
    }

    /**
     * 获取邀请页面内容及分享数据
     */
    public static void ThreadDetailAiticle() {

        // Without a network only a toast is shown, and no request is sent or page loaded.
        if (MyApplication.isNetworkAvailable(yaoqingfriendActivity)) {
            String accToken = "";
            userid = "";
            // When nobody is logged in, both token and userid are sent as empty strings.
            if (MyApplication.checkUser()) { // 已经登录
                UserInfo user = MyApplication.getUserInfo();
                accToken = user.getAccToken();
                userid = user.getUserId();
            }

            Map<String, String> params = new HashMap<>();
            params.put("token", accToken);
            params.put("userid", userid);
            params.put("platform", Constant.platform);

            // Logs the same JSON body that is sent as the POST payload.
            MyApplication.log("yaoqingfriend","ThreadDetailAiticle",new JSONObject(params).toString());
            // Volley delivers both listeners on the main thread, so the lambdas below can touch
            // views and show toasts directly.
            JsonObjectRequest newsRequest = new JsonObjectRequest(
                    Request.Method.POST, Constant.YaoQingPage, new JSONObject(params),
                    response -> {
                        try {
                            HtmlStr = "";
                            MyApplication.log("yaoqingfriend","ThreadDetailAiticle",response.toString());
                            String code;
                            String info;
                            // The expected shape is a status object with code and desc, plus a
                            // result object on success. getJSONObject and get throw when a key is
                            // missing, which sends control to the catch block.
                            if (response != null) {
                                JSONObject status = response
                                        .getJSONObject("status");
                                if (status != null) {
                                    code = status.get("code").toString();
                                    info = status.get("desc").toString();
                                    // 表示提交数据成功
                                    if (code.equals("0")) {
                                        JSONObject result = response.getJSONObject("result");
                                        HtmlStr = result.get("HtmlStr").toString();
                                        String DownloadAddress = result.get("DownloadAddress").toString();
                                        String DownloadDesc = result.get("DownloadDesc").toString();
                                        String DownloadTitle = result.get("DownloadTitle").toString();
                                        // DownloadAddress fills every URL field, DownloadDesc
                                        // fills content, comment and site, and DownloadTitle fills
                                        // the title.
                                        shareBean.setTitle(DownloadTitle);
                                        shareBean.setTitleUrl(DownloadAddress);
                                        shareBean.setContentString(DownloadDesc);
                                        shareBean.setUrl(DownloadAddress);
                                        shareBean.setComment(DownloadDesc);
                                        shareBean.setSite(DownloadDesc);
                                        shareBean.setSiteUrl(DownloadAddress);

                                        // The intent's id and the requesting userid travel with
                                        // the share data.
                                        shareBean.setQueryData(id);
                                        shareBean.setQueryData2(userid);
                                    } else if (yaoqingfriendActivity != null) {
                                        T.showShort(yaoqingfriendActivity, info);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any JSON or cast failure is logged and shown as the generic error,
                            // and the finally block still runs.
                            L.e(e.getMessage());
                            if (yaoqingfriendActivity != null) {
                                T.showShort(yaoqingfriendActivity, R.string.generic_error);
                            }
                        } finally {
                            //显示数据(如文章内容或新闻内容)
                            if (webView != null) {
                                // Runs on every response path. For example, code "1" leaves
                                // HtmlStr as "" and a blank page is loaded. The null check skips
                                // loading once onDestroy has cleared the static view.
                                webView.loadDataWithBaseURL("", HtmlStr, "text/html", "UTF-8", "");
                            }
                        }

                    },
                    error -> {
                        // A Volley error only toasts; the WebView receives no new content.
                        if (yaoqingfriendActivity != null) {
                            T.showShort(yaoqingfriendActivity, "请检查您的网络");
                        }
                    }
            );
            // The tag identifies this request in the Volley queue.
            newsRequest.setTag("getVideoList3");
            // Uses the static activity as context, so that reference must still be set when this
            // runs.
            VolleySingleton.getVolleySingleton(yaoqingfriendActivity).addToRequestQueue(newsRequest);
        } else {
            T.showShort(yaoqingfriendActivity, R.string.generic_error);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the registered instance clears the statics, so destroying an older instance cannot
        // wipe a newer instance's references.
        if (yaoqingfriendActivity == this) {
            yaoqingfriendActivity = null;
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen and reports the key as not consumed; other keys go to the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.yaowechat:
                // Sends plain text made of the title, a space and the URL. For example, title "A"
                // and URL "B" share as "A B".
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams wechatparams = new Platform.ShareParams();
                wechatparams.setText(shareBean.getTitle() + " " + shareBean.getUrl());
                wechatparams.setShareType(Platform.SHARE_TEXT);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The result toasts are posted through MyApplication.runOnUIThread rather
                        // than shown from the thread that delivers the ShareSDK callback.
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(yaoqingfriendActivity, "分享成功！");
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(yaoqingfriendActivity, "分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(yaoqingfriendActivity, "取消分享！");
                            }
                        });
                    }
                });
                wechat.share(wechatparams);
                break;
            case R.id.yaofriends:
                // Moments gets the same text as WeChat, plus the title and the content string as
                // comment.
                Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams circleparams = new Platform.ShareParams();
                circleparams.setText(shareBean.getTitle() + " " + shareBean.getUrl());
                circleparams.setTitle(shareBean.getTitle());
                circleparams.setComment(shareBean.getContentString());
                circleparams.setShareType(Platform.SHARE_TEXT);
                circle.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(yaoqingfriendActivity, "分享成功！");
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(yaoqingfriendActivity, "分享失败！");
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(yaoqingfriendActivity, "取消分享！");
                            }
                        });
                    }
                });
                circle.share(circleparams);// 执行分享
                break;
            case R.id.yaoerweima:
                // Face-to-face invite needs a login; otherwise the user is told to log in and
                // LoginActivity is opened.
                if (MyApplication.checkUser()) {
                    Intent intent1 = new Intent(this, WebViewPostActivity.class);
                    intent1.putExtra("url", Constant.YaoQingPage2);
                    intent1.putExtra("title", "面对面邀请");
                    startActivity(intent1);
                } else {
                    T.showShort(yaoqingfriendActivity, "请先登录");
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.haoyouliebiao:
                Intent intent2;
                // A logged-in user opens the friend list page in WebViewAllActivity; otherwise
                // LoginActivity opens without a toast.
                if (MyApplication.checkUser()) {
                    intent2 = new Intent(yaoqingfriendActivity, WebViewAllActivity.class);
                    intent2 .putExtra("url", Constant.FriendListPage);
                    intent2 .putExtra("title", "好友列表");
                } else {
                    intent2 = new Intent(yaoqingfriendActivity, LoginActivity.class);
                }
                startActivity(intent2);
                break;
        }
    }

    /**
     * Static so that the static ThreadDetailAiticle and the response lambdas can reach the current
     * screen; it is set in onCreate and cleared in onDestroy.
     */
    private static YaoqingfriendActivity yaoqingfriendActivity = null;
    /**
     * Assigned in addHeader and read by the response's finally block; it is null again after the
     * registered activity is destroyed.
     */
    private static WebView webView;
}
