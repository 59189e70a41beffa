/*
 * Shows a car series screen as five fragment pages in a ViewPager2, and only the tab bar moves
 * between them. The series model arrives as the serializable "item" extra. onCreate refills the
 * static fragmentList and builds the adapter. It also sets a tab listener that moves the pager,
 * resets the dealer page's permission counter, pauses video when leaving the second page and
 * restyles the tab bar. An optional "position" extra preselects a tab, and video is paused with
 * the activity and released when it is destroyed.
 */
package com.elvenor.ui.car_series;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.model.CarModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseFragment;
import jo.android.base.JoFragmentStateAdapter;
import jo.android.util.DensityUtil;
import jo.android.view.JoTabLayout;
import jo.android.view.JoTabSelectedListener;
import jo.android.view.JoToast;
import jo.android.view.JoVideo;

public class CarSeriesActivity extends BaseCsjActivity {
    private ViewPager2 mViewPager2;
    public JoTabLayout mTabLayout1;
    /**
     * Static, so every instance shares the list; it is cleared before each refill so a second
     * launch does not stack extra pages.
     */
    public static List<BaseFragment> fragmentList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series);
        //车系
        CarModel item = (CarModel) getIntent().getSerializableExtra("item");
        if(item != null) {
            setAppTitle(item.SeriesName);
            fragmentList.clear();
            fragmentList.add(new CarSeriesTypeFragment());
            fragmentList.add(new CarSeriesNewsFragment());
            fragmentList.add(new CarSeriesImageFragment());
            fragmentList.add(new CarSeriesConfigFragment());
            fragmentList.add(new CarSeriesDealerFragment());
            // A limit of 4 on each side of the current page keeps all five pages alive, so
            // switching tabs does not recreate them.
            mViewPager2.setOffscreenPageLimit(4);
            JoFragmentStateAdapter adapter = new JoFragmentStateAdapter(this, this, fragmentList);
            mViewPager2.setAdapter(adapter);
            // Swiping is turned off, so pages change only through the tab listener below.
            mViewPager2.setUserInputEnabled(false);
            mTabLayout1.addOnTabSelectedListener(new JoTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    if (tab.getPosition() == mTabLayout1.getTabCount() - 1) {
                        // Selecting the last (dealer) tab sets its counter back to 0, so its next
                        // resume without location permission shows the request dialog again.
                        CarSeriesDealerFragment.permissionIndex = 0;
                    }
                    // Index 1 is the news page; leaving it while a video exists pauses that video.
                    if (tab.getPosition()!= 1 && JoVideo.CURRENT_JZVD != null) {
                        JoVideo.onPause();
                    }
                    mViewPager2.setCurrentItem(tab.getPosition(), false);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLayout1.getLayoutParams();
                    int dp2px = DensityUtil.dp2px(15);
                    // Tabs after the first inset the bar by 15dp on each side over a plain colour;
                    // the first tab restores zero margins and the image background.
                    if (tab.getPosition() > 0) {
                        layoutParams.leftMargin = dp2px;
                        layoutParams.rightMargin = dp2px;
                        mTabLayout1.setLayoutParams(layoutParams);
                        ((ViewGroup) mTabLayout1.getParent()).setBackgroundColor(getColor(R.color.app_layout_content_bgcolor));
                    } else {
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                        mTabLayout1.setLayoutParams(layoutParams);
                        ((ViewGroup) mTabLayout1.getParent()).setBackgroundResource(R.mipmap.app_bg_dot9);
                    }
                }
            });

            int position = getIntent().getIntExtra("position", 0);
            // The default 0 is the first tab, so only later positions are selected here, and
            // selecting one runs the listener above.
            if(position > 0){
                mTabLayout1.getTabAt(position).select();
            }
            return;
        }
        // Reached only when the item extra is missing; the pager then gets no adapter.
        JoToast.showShort("车系ID为空");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JoVideo.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JoVideo.releaseAllVideos();
    }
}
