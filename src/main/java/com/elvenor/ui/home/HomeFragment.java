/*
 * Builds the home screen: a title bar that makes room for the status bar inside MainActivity, a
 * tab strip driving a pager of six child fragments, an auto-scrolling banner pager, an ad list,
 * and a ViewSwitcher toggling between content and a placeholder page. loadData fetches banners and
 * ads; banner success shows content and starts the auto-scroll loop run by mHandler. Messages
 * through handleMessage switch between content and placeholder, finish pull-to-refresh and reload
 * ads from the cache in AppData. A pull-to-refresh sends message 2051 with the selected tab and
 * calls loadData again.
 */
package com.elvenor.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.base.QRCodeActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.app.http.JoVolley2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.HomeBannerModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.car.CarSelectByConditionActivity;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_rank.CarRankActivity;
import com.elvenor.ui.car_sale.CarSaleActivity;
import com.elvenor.ui.car_search.CarSearchActivity;
import com.elvenor.ui.category.CategoryInHomeFragment;
import com.elvenor.ui.main.MainActivity;
import com.elvenor.ui.message.MessageActivity;
import com.elvenor.ui.news.NewsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.android.JoPermission;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseFragment;
import jo.android.base.JoFragmentStateAdapter;
import jo.android.findview.OnClick;
import jo.android.util.DensityUtil;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoTabLayout;
import jo.android.view.JoTabSelectedListener;
import jo.android.view.JoVideo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment extends BaseCsjFragment {

    /**
     * Static, so every instance shares it; the pager setup below only runs when it is non-null.
     */
    public static ViewPager2 mTabViewPager;

    public JoTabLayout mTabLayout;
    private JoRecyclerView mRecyclerView1;
    private ViewSwitcher mViewSwitcher;
    private MagicIndicator mMagicIndicator;
    private ViewPager2 mAdViewPager;

    private NewsAdapter newsAdapter;
    private HomeAdImageAdapter adImageAdapter;
    private AdAdapter adAdapter;
    /**
     * While true, message 1 returns without rescheduling, so auto-scroll stops until message 2
     * clears it.
     */
    private boolean isScroll = false;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Advances one page and wraps with modulo, e.g. 4 pages at index 3 give 4 % 4 = 0,
            // then reschedules itself 3 seconds later to keep the loop running.
            if (msg.what == 1) {
                if (isScroll) {
                    return;
                }
                int i = mAdViewPager.getCurrentItem() + 1;
                mAdViewPager.setCurrentItem(i % mAdViewPager.getAdapter().getItemCount());
                sendEmptyMessageDelayed(1, 3000);

            } else if (msg.what == 2) {
                // Clears the flag, drops any pending advance and restarts a full 3-second wait
                // before the next automatic move.
                isScroll = false;
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The placeholder page is shown until the banner request succeeds.
        handleViewSwitcher(1);

        // Inside MainActivity the title gets top padding equal to the status bar height and grows
        // by the same amount so its own content keeps its height, e.g. a 48 px title with a 24 px
        // status bar becomes 72 px tall.
        if (this.getActivity() instanceof MainActivity) {
            LinearLayout titleLayout = this.getView().findViewById(R.id.app_title_layout_root);
            int statusBarHeight = DensityUtil.getStatusBarHeight();
            titleLayout.setPadding(titleLayout.getPaddingLeft(), statusBarHeight,
                    titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            int titleHeight = (int) getResources().getDimension(R.dimen.app_title_height);
            params.height = titleHeight + statusBarHeight;
            titleLayout.setLayoutParams(params);
        }

        // The order of these six fragments must match the indices 0 to 5 used in the tab switch
        // below.
        List<BaseFragment> homeFragments = new ArrayList<>();
        homeFragments.add(new HomeNewsFragment("1")); // 推荐
        homeFragments.add(new HomeLiveFragment());
        homeFragments.add(new HomeNewsFragment("2"));
        homeFragments.add(new HomeNewsFragment("3"));
        homeFragments.add(new CategoryInHomeFragment());
        homeFragments.add(new HomeNewCarFragment());
        if (null != mTabViewPager) {
            // A limit of 6 per side covers all six pages, so none is torn down while switching
            // tabs.
            mTabViewPager.setOffscreenPageLimit(6);
            JoFragmentStateAdapter fragmentAdapter = new JoFragmentStateAdapter(this, homeFragments);
            mTabViewPager.setAdapter(fragmentAdapter);
            mTabViewPager.setUserInputEnabled(true);
            // Swiping the pager selects the matching tab, which in turn runs the tab listener
            // below with that tab's label.
            mTabViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabLayout.getTabAt(position).select();
            }
        });
        }
        mTabLayout.addOnTabSelectedListener(new JoTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Leaving for any tab other than "视频" pauses video playback through JoVideo.
                if (!tab.getText().equals("视频")) {
                    JoVideo.goOnPlayOnPause();
                }
                // Tabs are mapped to pages by their label text, and setCurrentItem with false
                // jumps without animation; a label not listed here leaves the pager where it is.
                switch (tab.getText().toString()) {
                    case "推荐":
                        mTabViewPager.setCurrentItem(0, false);
                        break;
                    case "直播":
                        mTabViewPager.setCurrentItem(1, false);
                        break;
                    case "视频":
                        mTabViewPager.setCurrentItem(2, false);
                        break;
                    case "新闻":
                        mTabViewPager.setCurrentItem(3, false);
                        break;
                    case "栏目":
                        mTabViewPager.setCurrentItem(4, false);
                        break;
                    case "新车":
                        mTabViewPager.setCurrentItem(5, false);
                        break;
                }
            }
        });

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateKeyword();
    }

    @Override
    public void onDestroyView() {
        // Clearing all pending messages stops the auto-scroll loop before the view is gone, so no
        // queued message 1 touches the destroyed pager.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void loadData() {
        AppHttp2.homeBanner(new JoHttpCallback2<HomeBannerModel>() {
            @Override
            public void onSuccess(ApiResponse2<HomeBannerModel> resp) {
                // Only status code 0 counts as success; anything else leaves the current view in
                // place.
                if (resp.status.code == 0) {
                    handleViewSwitcher(0);

                    // The banner adapter is created once and reused on refresh, but it is set on
                    // the pager and the indicator bound again on every successful load.
                    if (adImageAdapter == null) {
                        adImageAdapter = new HomeAdImageAdapter();
                    }
                    adImageAdapter.setData(resp.result.rows);
                    mAdViewPager.setAdapter(adImageAdapter);
                    HomeAdIndicatorAdapter.bind(getActivity(), mMagicIndicator, mAdViewPager);

                    // Auto-scroll only starts with more than one banner; removing message 1 first
                    // keeps repeated loads from stacking several timers.
                    if (resp.result.rows.size() > 1) {
                        mHandler.removeMessages(1);
                        mHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
            }
        });
        // A new AdAdapter is made on every load; updateAd below fills it from the cached ads at
        // once, and the network reply then caches and replaces them.
        adAdapter = new AdAdapter();
        AppHttp2.adList(new JoHttpCallback2<AdResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<AdResultModel> resp) {
                AdResultModel data = resp.result.data;
                AppData.setAd(data);
                adAdapter.setData(data.AdIndex);
                mRecyclerView1.setAdapter(adAdapter);
            }
        });
        updateAd();
    }

    private void updateAd() {
        AdResultModel model = AppData.getAd();
        // With nothing cached the ad list stays empty until the network reply arrives.
        if (model != null) {
            adAdapter.setData(model.AdIndex);
            mRecyclerView1.setAdapter(adAdapter);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Network loss shows the placeholder, a successful home update shows content and ends
        // pull-to-refresh, and an ad tag update reloads ads from the cache.
        if (msg.what == AppConst.msg_id_net_unavailable) {
            handleViewSwitcher(1);

        } else if (msg.what == AppConst.msg_id_home_update_success) {
            handleViewSwitcher(0);
            smartRefreshLayout.finishRefresh();

        } else if (msg.what == AppConst.msg_id_ad_tag_update) {
            updateAd();
        }
        return super.handleMessage(msg);
    }

    /**
     * Index 0 means the content page (a CoordinatorLayout), any other value the placeholder (a
     * LinearLayout); the view type is checked before flipping, so repeated calls with the same
     * index do not toggle back.
     */
    private void handleViewSwitcher(int index) {
        if (index == 0) {
            if (mViewSwitcher.getCurrentView() instanceof LinearLayout) {
                mViewSwitcher.showPrevious();
            }
        } else {
            if (mViewSwitcher.getCurrentView() instanceof CoordinatorLayout) {
                mViewSwitcher.showNext();
            }

            // On the placeholder, the first child is shown when the network is available and the
            // second when it is not.
            LinearLayout currentView = (LinearLayout) mViewSwitcher.getCurrentView();
            if (!JoVolley2.isNetworkAvailable(getContext())) {
                currentView.getChildAt(0).setVisibility(View.GONE);
                currentView.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                currentView.getChildAt(0).setVisibility(View.VISIBLE);
                currentView.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshOnLoadMore(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            // Only refresh is handled: message 2051 carries the selected tab position, then
            // banners and ads reload; load-more does nothing here.
            HandlerMgr.sendMessage(2051, mTabLayout.getSelectedTabPosition());
            loadData();
        }
    }


    @OnClick
    public void home_title_right_message() {
        startActivity(MessageActivity.class);
    }

    @OnClick
    public void home_title_search() {
        startActivity(CarSearchActivity.class);
    }

    @OnClick(id = R.id.home_select_car_by_condition)
    public void onClickCarBoard() {
        startActivity(CarSelectByConditionActivity.class);
    }

    @OnClick(id = R.id.home_car_sale)
    public void onClickCarSale() {
        startActivity(CarSaleActivity.class);
    }

    @OnClick(id = R.id.home_car_rank)
    public void onClickCarRank() {
        startActivity(CarRankActivity.class);
    }

    @OnClick
    public void home_car_compare() {
        startActivity(CarCompareActivity.class);
    }

    @OnClick
    public void home_unavailable_refresh() {
        // The placeholder's refresh button goes through the same path as a pull-to-refresh.
        onRefreshOnLoadMore(smartRefreshLayout, true, false);
    }

    @OnClick
    public void home_title_scan() {
        // The privacy dialog and permission request come first; QRCodeActivity starts only from
        // the callback.
        new JoPermission(getActivity()).showPrivacyDialog("scan").request(new JoCallback() {
            @Override
            public void call(Object... data) {
                startActivity(QRCodeActivity.class);
            }
        });
    }
}
