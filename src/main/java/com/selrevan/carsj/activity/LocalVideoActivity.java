package com.selrevan.carsj.activity;

import android.os.Bundle;

import com.selrevan.carsj.R;
import com.selrevan.carsj.constant.Constant;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video picked for upload (its path is left in Constant.videoUrl by the upload and edit
 * lists) in the player screen of AAAAActivity.
 */
public class LocalVideoActivity extends AAAAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandardGSYVideoPlayer player = findViewById(R.id.detail_player);
        player.setUpLazy(Constant.videoUrl, false, null, null, "");
        player.getTitleTextView().setText("");
        player.startPlayLogic();
    }
}
