/*
 * Shows the about page by loading a fixed address into a WebView under the title "关于我们".
 */
package com.elvenor.ui.my;

import android.os.Bundle;
import android.webkit.WebView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;

public class MyAboutActivity extends BaseCsjActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_about);
        setAppTitle("关于我们");

        mWebView.loadUrl("http://www.app-site.example/yinsi/about.html");
    }
}
