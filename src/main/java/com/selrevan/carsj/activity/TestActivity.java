/*
 * Test screen that, when created, opens VideoTrimmerActivity for one fixed video path on external
 * storage and then shows the about-me layout.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevan.carsj.R;
import com.iknow.android.features.trim.VideoTrimmerActivity;

public class TestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoTrimmerActivity.call((Activity) this, "/storage/2D09-1BE6/DCIM/Camera/VID_20190116_135627.mp4");
        setContentView(R.layout.about_me_layout);
    }
}
