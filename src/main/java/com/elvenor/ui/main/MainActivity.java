/*
 * Serves as the app's home screen. If it is launched with news extras, it first opens the news
 * detail screen. It then builds a four-page ViewPager2 that changes pages only through four tab
 * TextViews. It also checks login status, registers a volume observer and starts push. The tab
 * views live in a static list, so the static selectTab can switch tabs from elsewhere by
 * simulating a click, but only after onCreate has filled that list. handleMessage applies volume
 * changes to the current video, and a second back press within two seconds closes the activity.
 */
package com.elvenor.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.car.CarMainFragment;
import com.elvenor.ui.car_new_energy.NewEnergyFragment;
import com.elvenor.ui.home.HomeFragment;
import com.elvenor.ui.my.MyFragment;
import com.elvenor.ui.news.NewsDetailActivity;
import com.umeng.message.PushAgent;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.android.Log;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseFragment;
import jo.android.base.JoBase;
import jo.android.base.JoFragmentStateAdapter;
import jo.android.util.JoVolumeChangeObserver;
import jo.android.view.JoVideo;

public class MainActivity extends BaseCsjActivity {
    /**
     * Static and shared, so onCreate clears it before adding the four pages; otherwise a recreated
     * activity would stack duplicate fragments.
     */
    public static List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Starting at 0 makes the first back press always exceed the 2000 ms window, so it shows the
     * toast instead of finishing.
     */
    private long exitTime = 0;
    private ViewPager2 mViewPager2;
    /**
     * Static so selectTab can reach the tabs; it holds the views from the latest onCreate only.
     */
    private static List<TextView> mTabView = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("main", "11");
        super.onCreate(savedInstanceState);

        String newsType = getIntent().getStringExtra("newsType");
        String newsId = getIntent().getStringExtra("newsId");
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // Both extras are required: type "0" opens the detail with just the id, type "3" also
        // passes the video URL, and any other type is ignored. The detail screen starts before
        // this layout is built, so the main screen still sets up beneath it.
        if (newsType != null && newsId != null) {
            NewsModel newsModel = new NewsModel();
            newsModel.NewsId = newsId;
            if ("0".equals(newsType)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", newsModel);
                startActivity(NewsDetailActivity.class, bundle);
            }
            if ("3".equals(newsType)) {
                newsModel.VideoUrl = videoUrl;
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", newsModel);
                startActivity(NewsDetailActivity.class, bundle);
            }
        }

        setContentView(R.layout.main, false);
        fragmentList.clear();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new CarMainFragment());
        fragmentList.add(new NewEnergyFragment());
        fragmentList.add(new MyFragment());
        // A limit equal to the page count keeps all four fragments alive when they are off screen.
        mViewPager2.setOffscreenPageLimit(fragmentList.size());
        JoFragmentStateAdapter adapter = new JoFragmentStateAdapter(this, this, fragmentList);
        mViewPager2.setAdapter(adapter);
        Log.d("main", "22");
        // Swiping is off, so the page changes only through the tab click handler below.
        mViewPager2.setUserInputEnabled(false);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });

        mTabView.clear();
        mTabView.add((TextView) findViewById(R.id.main_tab1));
        mTabView.add((TextView) findViewById(R.id.main_tab2));
        mTabView.add((TextView) findViewById(R.id.main_tab3));
        mTabView.add((TextView) findViewById(R.id.main_tab4));
        for (TextView tv : mTabView) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped tab's position is found by identity in mTabView, so it matches
                    // the page order added above.
                    int index = mTabView.indexOf(view);
                    for (TextView tv : mTabView) {
                        int index2 = mTabView.indexOf(tv);
                        int selected = 1;
                        if (view == tv) {
                            selected = 2;
                            tv.setTextColor(Color.parseColor("#F74F53"));
                        } else {
                            tv.setTextColor(Color.parseColor("#343449"));
                        }
                        // The icon name is "main_tab_" plus the 1-based tab position plus 2 if
                        // selected or 1 if not. For example, tapping tab 2 gives main_tab_22 for
                        // it and main_tab_11, main_tab_31 and main_tab_41 for the others.
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, JoBase.getIdentifier("main_tab_" + (index2 + 1) + (selected), "mipmap"), 0, 0);
                    }

                    // Moving to any page other than the first releases all Jzvd players.
                    if (index != 0) {
                        Jzvd.releaseAllVideos();
                    }
                    // false switches the page without the smooth-scroll animation.
                    mViewPager2.setCurrentItem(index, false);
                }
            });
        }
        Log.d("main", "33");
        AppHttp2.userLoginStatus(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {

            }

            @Override
            public void onFailed(ApiResponse2<String> resp) {
                // Only status code 2 clears the stored user; success and other failures leave it
                // unchanged.
                if (resp.status != null && resp.status.code == 2) {
                    AppData.setUserModel(null);
                }
            }
        });
        JoVolumeChangeObserver joChangeObserver = new JoVolumeChangeObserver(this);
        joChangeObserver.registerReceiver();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Apply the new volume to the currently playing video
            case 100000:
                if (JoVideo.CURRENT_JZVD != null) {
                    if (JoVideo.CURRENT_JZVD.mediaInterface != null) {
                        // msg.obj must be a Float, or this cast throws; the same value is applied
                        // to the left and right channels.
                        float volume = (float) msg.obj;
                        JoVideo.CURRENT_JZVD.mediaInterface.setVolume(volume, volume);
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    public static void selectTab(int index, Bundle bundle) {
        // performClick runs the tab listener, so colors, icons, video release and the page switch
        // match a real tap. index must be 0 to 3 and onCreate must have run, or get throws.
        mTabView.get(index).performClick();
        if (null != bundle) {
            // The bundle is forwarded under AppConst.msg_id_fragment only when it is non-null, and
            // only after the page has switched.
            HandlerMgr.sendMessage(AppConst.msg_id_fragment, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last one shows a toast and records the time; a
            // press within 2000 ms finishes. Either way the event is consumed.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回桌面", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
