/*
 * Shows a web page whose address and title come from the "url" and "title" intent extras, in a
 * WebView with JavaScript enabled. An AndroidtoJs object is exposed to the page as "test". A
 * loading image covers the view until the page reports full progress, and then the two swap. The
 * back key and the backward button both close the activity rather than stepping back through page
 * history.
 */
package com.selrevan.carsj.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.AndroidtoJs;

public class HaoyouliebiaoActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * Static, so the last opened URL is shared by every instance; each onCreate overwrites it.
     */
    static String HtmlStr = "";
    private WebView webView;
    private ImageButton button_backward;
    private HaoyouliebiaoActivity haoyouliebiaoActivity;
    private ImageView jiazai;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haoyouliebiao_webview);
        // The extra is passed to loadUrl as is, with no check for a missing value.
        HtmlStr = this.getIntent().getStringExtra("url");

        String title = this.getIntent().getStringExtra("title");
        button_backward = findViewById(R.id.button_backward);
        setTitle(title);
        showBackwardView(R.string.notext, true);
        showForwardView(R.string.notext, false);
        button_backward.setOnClickListener(this);

        haoyouliebiaoActivity = this;
        jiazai = findViewById(R.id.jiazai);
        // The loading image shows from the start; onProgressChanged hides it at 100.
        jiazai.setVisibility(View.VISIBLE);
        initWebView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initWebView() {
        webView = findViewById(R.id.webView);

        webView.loadUrl(HtmlStr);

        // 旧版本在页面加载完成后再加载图片
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 on, images load along with the page; below that they are held back, and
            // onPageFinished turns loading back on.
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when there is none.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The page is loaded over the network; its scripts, which reach the "test" bridge, get no
        // access to the device's files.
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only true below API 19, where images were deferred until the page finished.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

        });


        // 根据加载进度切换加载图与网页
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, progress 40 keeps the loading image and hides the page, while 100
                // shows the page and hides the image.
                if (newProgress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    jiazai.setVisibility(View.GONE);
                } else {
                    jiazai.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        };
        webView.setWebChromeClient(webChromeClient);

        AndroidtoJs androidtoJs = new AndroidtoJs(HaoyouliebiaoActivity.this);
        // Page scripts reach the object as window.test; from API 17 on, only its methods annotated
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(androidtoJs, "test");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the activity even when the WebView has history to return to; the key
                // then reports false.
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
            // The on-screen backward button closes the activity the same way as the back key.
            case R.id.button_backward:
                finish();
                break;
            default:
                break;
        }

    }

}
