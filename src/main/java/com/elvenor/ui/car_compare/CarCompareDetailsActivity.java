/*
 * Fetches comparison data for comma-separated type ids and loads an H5 page in a web view. After
 * the page finishes loading, it injects the data by calling the page's setContentText function.
 * The page calls back through the bridge registered as "android" to ask for a price, to add to or
 * remove from CarCompareActivity's static queue, or to go to the compare screen. The from extra
 * holds the launching activity's simple class name; it picks the title and decides how quDuiBi and
 * deleteParams behave.
 */
package com.elvenor.ui.car_compare;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.elvenor.ui.ask_price.AskPriceActivity;
import com.elvenor.ui.car_series.CarSeriesActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jo.android.view.JoWebView;
import jo.android.view.JoWebViewClient;

public class CarCompareDetailsActivity extends BaseCsjActivity {

    private JoWebView mWebView;
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_compare_details);
        from = getIntent().getStringExtra("from");
        String selectIds = getIntent().getStringExtra("typeId");
        // Opened from CarSeriesActivity, the page is titled "参数配置"; from anywhere else it is
        // "车型对比".
        if (CarSeriesActivity.class.getSimpleName().equals(from))
            setAppTitle("参数配置");
        else setAppTitle("车型对比");
        loadData(selectIds);
    }

    private void loadData(String selectIds) {
        showLoadingDialog();
        AppHttp2.carCompare(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> result) {
                Map<String, Object> map = new HashMap<>();
                map.put("selected", selectIds);
                map.put("type", 1);
                map.put("hasAdd", 1);
                // The response data goes in raw as a JavaScript value, followed by the options map
                // as JSON. For ids "11,12" this gives
                // setContentText(<data>,{"selected":"11,12","type":1,"hasAdd":1}), with keys in
                // HashMap order.
                String script = "setContentText(" + result.result.data + "," + new Gson().toJson(map) + ");";
                // The script runs from onPageFinished, so it is evaluated only once the page that
                // defines setContentText has loaded.
                mWebView.setWebViewClient(new JoWebViewClient(getActivity()) {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The web view is made visible only here, so if the request fails nothing
                        // in this class shows it.
                        mWebView.setVisibility(View.VISIBLE);
                        mWebView.evaluateJavascript(script, null);
                    }

                });
                mWebView.loadUrl(AppConst.h5BaseUrl + "index.html#/contrast-native");
                mWebView.addJavascriptInterface(new JSInterface(), "android");
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(ApiResponse2<String> result) {
                super.onFailed(result);
                dismissLoadingDialog();
            }
        }, selectIds);
    }

    /**
     * WebView calls these methods on its own background thread, not on the UI thread.
     */
    private final class JSInterface {
        @android.webkit.JavascriptInterface
        public void xunDiJia(String json) {
            CarModel model = new Gson().fromJson(json, CarModel.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", model);
            startActivity(AskPriceActivity.class, bundle);
        }

        @android.webkit.JavascriptInterface
        public void jiaDuiBi(String json) {
            // Renames every "name" key to "productName" before parsing, so Gson fills productName.
            // The plain text replace also hits nested objects.
            String replaced = json.replace("\"name\":", "\"productName\":");
            CarModel model = new Gson().fromJson(replaced, CarModel.class);
            // add marks the car ticked and moves it to the end of the queue; the compare screen
            // shows it on its next onResume.
            CarCompareActivity.add(model);
        }

        @android.webkit.JavascriptInterface
        public void quDuiBi(String json) {
            // When opened from the compare screen, finishing returns to it; otherwise a new
            // compare screen is started.
            if (CarCompareActivity.class.getSimpleName().equals(from))
                finish();
            else startActivity(CarCompareActivity.class);
        }

        @android.webkit.JavascriptInterface
        public void jiachexing(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void deleteParams(String json) {
            // Removal happens only when opened from the compare screen, and matches the car by
            // CarModel's equals.
            if (CarCompareActivity.class.getSimpleName().equals(from)) {
                CarModel model = new Gson().fromJson(json, CarModel.class);
                CarCompareActivity.remove(model);
            }
        }

    }

}
