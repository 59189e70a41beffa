/*
 * Shows one car series' sales trend as a chart in a web view, with the open and close transitions
 * turned off. The CarModel arrives in the "item" extra, and its SeriesId drives the trend request.
 * On success the request loads the chart page and builds an init script that onPageFinished then
 * runs.
 */
package com.elvenor.ui.car_rank;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjDialogActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;

import jo.android.findview.OnClick;
import jo.android.view.JoWebView;
import jo.android.view.JoWebViewClient;

public class CarTrendActivity extends BaseCsjDialogActivity {

    private JoWebView mWebView;

    private TextView mName;

    private String script;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super so the opening transition is suppressed; close repeats it right
        // after finish.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_trend, false);
        setAppTitle("\u9500\u91cf\u8d8b\u52bf");

        Intent intent = getIntent();

        // The "item" extra must be present, or item is null and the next line throws a
        // NullPointerException.
        CarModel item = (CarModel) intent.getSerializableExtra("item");

        mName.setText(item.SeriesName + "\u5168\u56fd\u96f6\u552e\u91cf");

        AppHttp2.carSaleTrend(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                mWebView.loadUrl(AppConst.h5BaseUrl + "index.html#/echarts-line");

                // The data is spliced in as raw text, so it must already be valid script: for
                // example, [3,5] gives init({"data":[3,5]}).
                script = "init({\"data\":" + resp.result.data + "})";
            }
        }, item.SeriesId);

        mWebView.setWebViewClient(new JoWebViewClient(getActivity()){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on each page finish with whatever script holds, which the success callback
                // sets right after calling loadUrl.
                mWebView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    @OnClick
    public void close() {
        finish();
        overridePendingTransition(0, 0);
    }
}
