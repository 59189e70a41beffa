package com.selrevan.carsj.activity;

import com.selrevan.carsj.constant.Constant;

/**
 * Topic ("专题") article of the home banner: extras newsId, newTitle (and newImg), page from
 * Constant.getNewsDetail.
 */
public class NewsDetailActivity2 extends WebViewPostActivity {

    @Override
    protected String url() {
        return Constant.getNewsDetail;
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("newTitle");
    }

    @Override
    protected String postData() {
        return super.postData() + "&newsId=" + enc(getIntent().getStringExtra("newsId"));
    }
}
