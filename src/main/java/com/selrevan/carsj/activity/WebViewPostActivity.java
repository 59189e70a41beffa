/*
 * Opens a WebView by POSTing a form with the signed-in user's token, userid and platform to a URL.
 * Subclasses change what is loaded by overriding url, title and postData, and use enc for any
 * field they append. onCreate reads all three once, and the webView field stays open to subclasses
 * that post again later. Back steps through the page history before it leaves the screen.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.AndroidtoJs;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.UserInfo;

import java.net.URLEncoder;

/**
 * Web page opened with a POST of the signed-in user's token and userid (extras "url" and
 * "title"), so the page knows who is looking (e.g. the face-to-face invitation page).
 */
public class WebViewPostActivity extends AppCompatActivity {

    /**
     * Protected so subclasses can post to it again after onCreate.
     */
    protected WebView webView;

    protected String url() {
        return getIntent().getStringExtra("url");
    }

    protected String title() {
        return getIntent().getStringExtra("title");
    }

    /** Form body of the POST: token, userid and platform. */
    protected String postData() {
        // Without a signed-in user the fields go out empty, e.g. "token=&userid=&platform=...".
        UserInfo user = MyApplication.checkUser() ? MyApplication.getUserInfo() : null;
        return "token=" + enc(user == null ? "" : user.getAccToken())
                + "&userid=" + enc(user == null ? "" : user.getUserId())
                + "&platform=" + enc(Constant.platform);
    }

    /**
     * Null becomes an empty string, and a failed encoding also gives an empty string, so callers
     * never get null; e.g. "a b&c" becomes "a+b%26c".
     */
    protected static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        final ProgressBar progressBar = findViewById(R.id.progressbar);
        findViewById(R.id.jiazai).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.titles)).setText(title());
        findViewById(R.id.backText).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webview);
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are on for the page; LOAD_NO_CACHE makes every load go to the
        // network.
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page's JavaScript reaches the AndroidtoJs object under the name "test".
        webView.addJavascriptInterface(new AndroidtoJs(this), "test");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        // postData is already URL-encoded, so its bytes in the default charset form the request
        // body.
        webView.postUrl(url(), postData().getBytes());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is one, and only then reaches the normal
        // handling that finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView when the screen ends.
        webView.destroy();
        super.onDestroy();
    }
}
