/*
 * Shows a car's photos in four tabbed pages, one fragment each, with the car name from the intent
 * as the title. The id extra is stored in a static field. The selected page index is kept in
 * another static field, which the page-change listener updates. MyAdapter serves the fragments
 * from a fixed list and takes each tab title from the titles array at the same position.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selrevan.carsj.R;
import com.selrevan.carsj.fragment.MouCarphotoFragment1;
import com.selrevan.carsj.fragment.MouCarphotoFragment2;
import com.selrevan.carsj.fragment.MouCarphotoFragment3;
import com.selrevan.carsj.fragment.MouCarphotoFragment4;
import com.selrevan.carsj.util.CustomViewPager;
import com.selrevan.carsj.util.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class MouCarPhotoActivity extends BaseAppActivity {
    private List<Fragment> list;
    /**
     * The order must match the fragments added in onCreate, since getPageTitle indexes this array
     * by page position.
     */
    private String[] titles = new String[]{"外观", "中控", "内饰", "其他"};
    private MyAdapter adapter;

    private CustomViewPager viewPager;
    private XTabLayout xtabLayout;
    /**
     * Set from the pager right after its adapter is attached, then updated in onPageSelected.
     */
    public static int currentItem;

    public static String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        // Static, so each launch overwrites the value stored by any earlier instance.
        id = getIntent().getStringExtra("id");
        setTitle(name);
        showBackwardView(R.string.notext, true);
        showForwardView(R.string.notext, false);
        setContentView(R.layout.moucarphoto_layout);
        viewPager = findViewById(R.id.viewpager);
        xtabLayout = findViewById(R.id.tablayout);
        list = new ArrayList<>();
        list.add(new MouCarphotoFragment1());
        list.add(new MouCarphotoFragment2());
        list.add(new MouCarphotoFragment3());
        list.add(new MouCarphotoFragment4());
        adapter = new MyAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        currentItem = viewPager.getCurrentItem();
        // A limit of 4 keeps all four pages alive once created, so switching tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(4);
        xtabLayout.setupWithViewPager(viewPager);
        xtabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        xtabLayout.setSmoothScrollingEnabled(true);
        // The indicator is adjusted in a posted Runnable so it runs after the tab layout has been
        // laid out.
        xtabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(xtabLayout, 10, 10, 8);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                currentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    class MyAdapter extends FragmentPagerAdapter {
        List<Fragment> list;
        private List<View> mTabViewList = new ArrayList<>();

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        //添加title跟随viewpager滑动而变化
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Left empty without calling super, so pages scrolled out of range are not detached or
         * destroyed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//keyCode为KEYCODE_BACK时表示此次按键为返回键。
            // Back finishes the activity and returns false rather than handing the key to the
            // superclass.
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }


}
