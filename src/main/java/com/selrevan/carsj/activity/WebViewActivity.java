package com.selrevan.carsj.activity;

import android.app.AlertDialog;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.model.UserInfo;
import com.selrevan.carsj.util.Security;
import com.selrevan.carsj.util.Validation;

import java.net.URLEncoder;

public class WebViewActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private TextView backText, titles;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // One exact URL string is refused with a toast; returning true tells the WebView the load
        // is handled, so it stays on the current page. Every other url goes to the default, which
        // lets the WebView load it itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("ansen", "拦截url:" + url);
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(WebViewActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;//表示我已经处理过了
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Replaces the WebView's own alert with a native dialog that only its button can close.
        // result.confirm runs at once, so page script continues without waiting for the dialog,
        // and returning true stops the WebView from showing an alert of its own.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight into the bar; onPageFinished then
            // hides the bar.
            progressBar.setProgress(newProgress);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        // This may be null; in that case id and phoneNum below stay empty strings.
        UserInfo user = MyApplication.getUserInfo();

        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);
        titles = findViewById(R.id.titles);
        String htmlUrl = getIntent().getStringExtra("url");
        String titles1 = getIntent().getStringExtra("title");
        titles.setText(titles1);

        // 非 dsf.etcp.cn 页面时附加用户参数和加密令牌
        if (htmlUrl.indexOf("dsf.etcp.cn")<=0) {

            // indexOf gives -1 when the host name is absent and 0 when the url starts with it, and
            // both reach this branch; only a match further into the url skips it. The url extra
            // must be present, since indexOf is called on it.
            String phoneNum = "";
            String id = "";
            if(user != null){
                id = user.getUserId();
                phoneNum = user.getPhoneNumber();
            }
            // The token is the user id plus a fixed suffix, encrypted by Security.encrypt with a
            // fixed 16-character key and then URL-encoded so it can sit in a query string.
            String token = id + "CSL2019";

            String u = Security.encrypt(token, "1234567890123456");

            String URL =URLEncoder.encode(u);

            // The parameters are appended with no leading ? or &, so the url extra must already
            // end where a parameter can begin. tel is added only when Validation.StrisNull does
            // not flag the phone number; for an id of 42 and no phone, the tail is user_from,
            // user_id=42 and token, joined by &.
            if (!Validation.StrisNull(phoneNum)){
                htmlUrl = htmlUrl +"user_from=CSL2019&user_id="+id+"&tel="+phoneNum+"&token="+URL;
            }else{
                htmlUrl = htmlUrl +"user_from=CSL2019&user_id="+id+"&token="+URL;
            }
        }

        webView.loadUrl(htmlUrl);
        WebSettings setting = webView.getSettings();
        //设置DOM storage API 是否可用。
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        /**
         * 是否阻塞加载网络图片
         * 如果设为true,WebView不会自己主动加载网络图片,但仍然会加载本地图片。
         */
        setting.setBlockNetworkImage(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        //增加对Javascript的支持
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        setting.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of reading from the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置支持缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);


        backText = findViewById(R.id.backText);
        // The on-screen back text leaves at once, unlike the Back key, which first walks the
        // WebView history.
        backText.setOnClickListener(v -> {
            finish();
        });


    }

    //unicode转换Java字符串的基本单元是char, 它是采用UTF-16来表示Unicode码点的(一个unicode码点定义Unicode编码
    // 表中的某个字符，例如 U+0639表示阿拉伯字母Ain).
    public static String getUnicode(String s) {
        String unicode = null;
        for (int i = 0; i < s.length(); i++) {
            // 取出每一个字符
            char c = s.charAt(i);
            // 转换为unicode
            if (unicode == null) {
                unicode = "\\u" + Integer.toHexString(c);
            } else {
                unicode += "\\u" + Integer.toHexString(c);
            }
        }
        // Prints to standard output with no newline, in addition to returning the result.
        System.out.print(s + " 's unicode = " + unicode);
        return unicode;
    }

    /**
     * 将参数字符串转换成Unicode编码字符串
     *
     * @param gbString
     * @return
     */
    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]);   //转换为16进制整型字符串
            while (hexB.length() < 4) {
                hexB = "0" + hexB;
            }
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }

    /**
     * 将参数Unicode编码字符串转换成中文编码字符串
     *
     * @param dataStr
     * @return
     */
    public static String decodeUnicode(final String dataStr) {
        int start = 0;
        int end = 0;
        final StringBuffer buffer = new StringBuffer();
        while (start > -1) {
            end = dataStr.indexOf("\\u", start + 2);
            String charStr = "";
            if (end == -1) {
                charStr = dataStr.substring(start + 2, dataStr.length());
            } else {
                charStr = dataStr.substring(start + 2, end);
            }
            char letter = (char) Integer.parseInt(charStr, 16); // 16进制parse整形字符串。
            buffer.append(new Character(letter).toString());
            start = end;
        }
        return buffer.toString();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + webView.canGoBack());
        // Back with history goes back one page and consumes the key; Back with no history, and
        // every other key, fall to the default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点返回键时WebView是否可以回到上个页面，true就回退上个页面，false就不做任何操作。
            webView.goBack();
            return true;//表示我已经处理了返回键
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page script reaches this as android.getClient; it only logs the value, and WebView calls it
     * on a background thread rather than the UI thread.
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
