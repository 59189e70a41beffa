/*
 * Static screen that shows more_info_layout with a title and a back button and has no behavior of
 * its own.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;

import com.selrevan.carsj.R;

public class MoreInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_info_layout);
        setTitle("更多信息");
        showBackwardView(R.string.notext,true);
    }
}
