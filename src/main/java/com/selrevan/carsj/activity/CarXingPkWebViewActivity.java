package com.selrevan.carsj.activity;

import com.selrevan.carsj.constant.Constant;

/**
 * Side-by-side comparison ("车型PK") page of the models in extra "jsonArray"
 * ([{"ModelId"-"..", "SeriesId"-".."}, ...]), posted to Constant.postModelDetail.
 */
public class CarXingPkWebViewActivity extends WebViewPostActivity {

    @Override
    protected String url() {
        return Constant.postModelDetail;
    }

    @Override
    protected String title() {
        return "车型对比";
    }

    @Override
    protected String postData() {
        return super.postData() + "&jsonArray=" + enc(getIntent().getStringExtra("jsonArray"));
    }
}
