package com.elvenor.ui.news;

import android.os.Bundle;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjDialogActivity;

import jo.android.findview.OnClick;

/**
 * Shown instead of the comment input when the item's comments are closed (EnableCommented "0").
 */
public class NewsCommentDisableActivity extends BaseCsjDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoAnimate(savedInstanceState);
        setContentView(R.layout.news_comment_disable, false);
    }

    @OnClick
    public void news_comment_close() {
        close();
    }
}
