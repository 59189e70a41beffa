package com.selrevan.carsj.activity;

/**
 * The coin mall ("金币商城", Constant.AppShopIndex): opened with the user's token and userid so the
 * page shows that user's coins; reloaded on return so spent or earned coins show at once.
 */
public class WebViewPostJinBiActivity extends WebViewPostActivity {

    private boolean shown;

    @Override
    protected void onResume() {
        super.onResume();
        if (shown) {
            webView.postUrl(url(), postData().getBytes());
        }
        shown = true;
    }
}
