/*
 * Web page screen with the app's title bar. createWebView installs the app layout and returns its
 * web view, onCreate shows the "title" extra and closes on back, and finish sets RESULT_OK first,
 * so callers waiting for a result get success.
 */
package com.elvenor.app.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvenor.R;

import jo.android.view.JoWebView;
import jo.android.webview.JoWebViewActivity;

public class CsjWebViewActivity extends JoWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        TextView titleTextView = findViewById(R.id.app_title_center_textView);
        titleTextView.setText(title);
        findViewById(R.id.app_title_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected WebView createWebView() {
        // The layout must contain a JoWebView with id jo_web_view, which becomes the page's web
        // view.
        setContentView(R.layout.app_web_view);
        return ((JoWebView) findViewById(R.id.jo_web_view));
    }

    @Override
    public void finish() {
        /*
         * 关闭 activity 
         */
        setResult(RESULT_OK);
        super.finish();
    }
}
