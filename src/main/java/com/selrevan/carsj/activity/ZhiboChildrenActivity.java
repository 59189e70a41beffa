/*
 * Sets up the player with the stream URL and starts it, then builds a three-page pager under a tab
 * strip whose titles are set by hand. The lifecycle callbacks forward pause, resume and destroy to
 * GSYVideoManager, so playback pauses in the background and players are released at the end. Back
 * first leaves fullscreen and only then closes the screen.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.FmPagerAdapter;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.fragment.ZhiBoFragment1;
import com.selrevan.carsj.fragment.ZhiBoFragment2;
import com.selrevan.carsj.fragment.ZhiBoFragment3;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;

/**
 * A live (or replayed) stream: the player on top plays extra "videoPath", the tabs below show the
 * introduction, the host and the chat of Constant.ZhiBoBean.
 */
public class ZhiboChildrenActivity extends FragmentActivity {

    /**
     * Kept as a field so the fullscreen button's listener can reach it.
     */
    private StandardGSYVideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhibo_children_layout);
        player = findViewById(R.id.detail_player);
        // A null Constant.ZhiBoBean gives an empty title instead of a crash.
        String title = Constant.ZhiBoBean == null ? "" : Constant.ZhiBoBean.getTitle();
        player.setUpLazy(getIntent().getStringExtra("videoPath"), false, null, null, title);
        player.getTitleTextView().setText(title);
        player.getBackButton().setOnClickListener(v -> onBackPressed());
        player.getFullscreenButton().setOnClickListener(v -> player.startWindowFullscreen(this, false, true));
        player.startPlayLogic();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ZhiBoFragment1());
        fragments.add(new ZhiBoFragment2());
        fragments.add(new ZhiBoFragment3());
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps every page alive whichever tab is showing, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // FmPagerAdapter gives no page titles, so the tabs made by setupWithViewPager are named
        // here; the array must not be longer than the fragment list, or getTabAt returns null.
        String[] titles = {"简介", "主播", "聊天"};
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void onBackPressed() {
        // True means the player was fullscreen and has been brought back, so the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        GSYVideoManager.releaseAllVideos();
    }
}
