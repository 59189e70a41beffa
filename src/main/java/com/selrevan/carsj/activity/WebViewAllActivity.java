/*
 * Shows the page given by the url extra in a WebView, adding no user parameters, and swaps between
 * a loading image and the content while the page loads. Page start and progress below 100 show the
 * loading image and hide the content. Page finish and progress of 100 reverse that, and page
 * finish also lets network images load; onCreate blocks them so the first render does not wait on
 * them. Page script can call getClient on this activity as android, and an AndroidtoJs object as
 * test. The back text and the Back key both walk the WebView history before closing.
 */
package com.selrevan.carsj.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.AndroidtoJs;

public class WebViewAllActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private ImageView jiazai;
    private FrameLayout quanju;
    private TextView backText, titles;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Reverses onPageStarted: the quanju container comes back, the loading image goes
            // away, and the network images blocked in onCreate may now load.
            quanju.setVisibility(View.VISIBLE);
            jiazai.setVisibility(View.GONE);
            webView.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            jiazai.setVisibility(View.VISIBLE);
            quanju.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            // One exact URL string is refused with a toast and consumed by returning true; every
            // other url is left for the WebView to load.
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(WebViewAllActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Delegates to the default, so alerts get the WebView's standard handling rather than
            // a native dialog.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any value below 100 hides the WebView and shows the loading image, and 100 reverses
            // this, so a new load that starts low hides the page again.
            if (newProgress == 100) {
                webView.setVisibility(View.VISIBLE);
                jiazai.setVisibility(View.GONE);
            } else {
                jiazai.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        progressBar = findViewById(R.id.progressbar);
        quanju = findViewById(R.id.quanju);
        jiazai = findViewById(R.id.jiazai);
        // The loading image is shown before loadUrl, so it covers the screen until the page
        // callbacks take over.
        jiazai.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webview);
        titles = findViewById(R.id.titles);
        String htmlUrl = getIntent().getStringExtra("url");
        String titles1 = getIntent().getStringExtra("title");
        titles.setText(titles1);
        webView.loadUrl(htmlUrl);
        WebSettings setting = webView.getSettings();
        //设置DOM storage API 是否可用。
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        /**
         * 是否阻塞加载网络图片
         * 如果设为true,WebView不会自己主动加载网络图片,但仍然会加载本地图片。页面加载完毕后再设为false。
         */
        setting.setBlockNetworkImage(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
		//增加对Javascript的支持
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        setting.setJavaScriptEnabled(true);
        // A second script bridge: page code reaches the AndroidtoJs instance as test, alongside
        // this activity as android.
        webView.addJavascriptInterface(new AndroidtoJs(this), "test");
        // 不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置支持缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);


        backText = findViewById(R.id.backText);
        // Steps back through the page history first and closes only when no earlier page is left.
        backText.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {

                finish();
            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-Back keys keep the default handling. Back goes back a page when it can and consumes
        // the key; otherwise it finishes and returns false.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            this.finish();
            return false;
        }
    }

    /**
     * Callable from page script as android.getClient; it only logs the argument, and WebView runs
     * it off the UI thread.
     */
    @JavascriptInterface
    public void getClient(String user_id) {
        Log.i("ansen", "html调用客户端:" + user_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base teardown and drops the reference to it.
        webView.destroy();
        webView = null;
    }
}
