/*
 * Shows a tabbed message screen: a CustomViewPager of fragments is bound to an XTabLayout, which
 * builds one fixed-width tab per page and titles it through getPageTitle. The fragment list is
 * built once in onCreate with a single ContactsFragment_item1. Each page selection is written to
 * the static currentItem, and both the back view and the back key simply finish the activity.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selrevan.carsj.R;
import com.selrevan.carsj.fragment.ContactsFragment_item1;
import com.selrevan.carsj.util.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity {
    private final static String TAG = "ContactsFragment";
    private CustomViewPager viewPager;
    private ImageView back;

    private XTabLayout xtabLayout;
    private List<Fragment> list;
    private MyContactsAdapter adapter;
    /**
     * Tab titles by page position; it needs at least as many entries as list, because getPageTitle
     * and getTabView index it directly.
     */
    private String[] titles = {"通知", "私信"};
    int statusBarHeight1 = -1;// 状态栏的高度
    private Handler mainHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_layout);

        LinearLayout linearLayout = findViewById(R.id.linearLayoutContent2);
        viewPager = findViewById(R.id.viewpager2);
        xtabLayout = findViewById(R.id.tablayout2);

        list = new ArrayList<>();
        list.add(new ContactsFragment_item1());

        viewPager.setOffscreenPageLimit(0);
        adapter = new MyContactsAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tab strip can read the adapter's pages and titles.
        xtabLayout.setupWithViewPager(viewPager);
        xtabLayout.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentItem is static and not reset in onCreate, so it keeps the last selected
                // position after this activity is gone.
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 当前选择的页卡
     */
    public static int currentItem = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 按下的是BACK时关闭页面
                finish();
                // Returns false after finishing, so the back key never reaches the base handler.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 适配器
     */
    class MyContactsAdapter extends FragmentPagerAdapter {
        /**
         * The same list instance the activity built; the adapter reads it by position and does not
         * copy it.
         */
        List<Fragment> list;
        private List<View> mTabViewList = new ArrayList<View>();

        public MyContactsAdapter(FragmentManager fm, List<Fragment> list) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * 获取Tab的View
         */
        public View getTabView(int position) {
            View view = null;
            // Position 3 gets an icon tab with the launcher image; any other position gets a text
            // tab titled from titles, so that position must lie within titles.
            if (position == 3) {
                view = LayoutInflater.from(MessageActivity.this).inflate(R.layout.tab_item_imageview, null);
                ImageView imageView = view.findViewById(R.id.img_title);
                imageView.setImageResource(R.drawable.ic_launcher);
            } else {
                view = LayoutInflater.from(MessageActivity.this).inflate(R.layout.tab_item_textview, null);
                TextView textView = view.findViewById(R.id.txt_title);
                textView.setText(titles[position]);
            }

            return view;
        }

        /**
         * Leaving this empty skips FragmentPagerAdapter's detach, so a fragment that moves out of
         * range keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }
    }
}
