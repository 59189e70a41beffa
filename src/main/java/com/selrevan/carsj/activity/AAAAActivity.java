/*
 * Plays one fixed stream in a GSY video player view and ties the player's lifetime to the
 * activity. onCreate sets up the player with a title, makes the full-screen button go straight to
 * landscape, and sets its layout and touch options. The lifecycle overrides forward pause, resume
 * and destroy to the shared GSYVideoManager. A back press first leaves full-screen and only closes
 * the activity when no full-screen window is open.
 */
package com.selrevan.carsj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selrevan.carsj.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AAAAActivity extends Activity {

    /**
     * Assigned in onCreate from the layout, before the full-screen listener that reads it can be
     * clicked.
     */
    private StandardGSYVideoPlayer gsyVideoPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaaaaa_layout);
        String url = "http://ivi.bupt.edu.cn/hls/hunanhd.m3u8";
         gsyVideoPlayer = findViewById(R.id.detail_player);

        gsyVideoPlayer.setUpLazy(url, true, null, null, "这是title");
        //增加title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getTitleTextView().setText("第一个视频");
        //设置返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                gsyVideoPlayer.startWindowFullscreen(AAAAActivity.this, false, true);
            }
        });

        //防止错位设置
        gsyVideoPlayer.setPlayTag("0");
        gsyVideoPlayer.setPlayPosition(0);
        //是否根据视频尺寸，自动选择绘制宽高
        gsyVideoPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        gsyVideoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        gsyVideoPlayer.setIsTouchWiget(false);
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go through the manager rather than the view, so whichever player the
        // manager holds follows the activity state.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the manager holds once the activity is destroyed, so playback does
        // not outlive the screen.
        GSYVideoManager.releaseAllVideos();
    }


}
