/*
 * Shows the series configuration table in an H5 page. It requests config data for the series and
 * the model's type, then loads the page. When loading finishes, it passes that data plus selection
 * flags to the page's setContentText function.
 */
package com.elvenor.ui.car_series;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jo.android.view.JoWebView;
import jo.android.view.JoWebViewClient;

//车系配置
public class CarSeriesConfigFragment extends BaseCsjFragment {
    private JoWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_config_webview);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        BaseCsjActivity activity = ((BaseCsjActivity) getContext());
        CarModel carModel = (CarModel) activity.getIntent().getSerializableExtra("item");
        String typeId = activity.getIntent().getStringExtra("typeId");
        // The dialog is dismissed only in onSuccess.
        activity.showLoadingDialog();
        AppHttp2.carConfig(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                // typeId here comes from the "typeId" extra, while the request above used
                // carModel.getTypeId().
                loadData(resp.result.data, carModel.SeriesId, typeId);
                activity.dismissLoadingDialog();
            }
        }, carModel.SeriesId, carModel.getTypeId());
    }

    private void loadData(String data, String seriesId, String typeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("selected", typeId);
        // type and hasAdd are opposites: a non-null seriesId gives type 0 and hasAdd 0, while a
        // null one gives type 1 and hasAdd 1.
        map.put("type", seriesId != null? 0: 1);
        map.put("hasAdd", seriesId == null? 1: 0);
        String json = new Gson().toJson(map);
        // data is inserted unquoted, so it must already be a JavaScript literal such as JSON text.
        // json is the Gson-encoded map, for example {"selected":"5","type":0,"hasAdd":0}.
        final String script = "setContentText("+ data +","+ json +");";

        // The client is set before loadUrl so that onPageFinished runs the script; the view
        // becomes visible only at that point.
        mWebView.setWebViewClient(new JoWebViewClient(getActivity()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.evaluateJavascript(script, null);
            }
        });
        mWebView.loadUrl(AppConst.h5BaseUrl+"index.html#/contrast-native");
    }
}
