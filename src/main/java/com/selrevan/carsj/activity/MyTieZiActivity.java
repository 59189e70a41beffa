/*
 * Hosts two fragment tabs in a ViewPager whose titles depend on the number extra. onCreate stores
 * the extra in the static number before the fragments are created, so MyTieziOneFragment and
 * MyTieziTwoFragment can read it. Any value other than "1" gets the second set of titles.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrevan.carsj.R;
import com.selrevan.carsj.adapter.FmPagerAdapter;
import com.selrevan.carsj.fragment.MyTieziOneFragment;
import com.selrevan.carsj.fragment.MyTieziTwoFragment;

import java.util.ArrayList;

/**
 * "我的帖子" (extra number "1") or "我的收藏" (number "2"): two tabs whose lists the fragments pick
 * by the static number.
 */
public class MyTieZiActivity extends FragmentActivity {

    /**
     * Static, so the fragments can read it and every instance shares it; the screen opened last
     * sets the value.
     */
    public static String number = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("number");
        // Set before the fragments are created; defaults to "1" when the extra is missing.
        number = extra == null ? "1" : extra;
        setContentView(R.layout.cartukus_layout);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.searchShouye).setVisibility(View.GONE);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyTieziOneFragment());
        fragments.add(new MyTieziTwoFragment());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager has made one tab per adapter page, two titles
        // for the two fragments.
        String[] titles = number.equals("1") ? new String[]{"我的帖子", "车友圈"} : new String[]{"关注话题", "视频收藏"};
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}
