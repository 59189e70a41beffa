/*
 * Builds a two-tab message screen. It inflates the layout, pushes the header below the status bar,
 * and attaches a ViewPager of child fragments to an XTabLayout whose titles come from titles. The
 * selected page index is mirrored into the static currentItem. The pager adapter serves fragments
 * from the list handed to it, so that list's size sets the page count and must not exceed the two
 * titles.
 */
package com.selrevan.carsj.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MainActivity;
import com.selrevan.carsj.util.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**  消息通知的Fragment
 *
 */
public class ContactsFragment extends BaseFragment {
	private MainActivity mMainActivity;
	private static final String TAG = "ContactsFragment";
	private CustomViewPager viewPager;
	private XTabLayout xtabLayout;
	private List<Fragment> list;
	/**
	 * Static page index, written on every page selection; it starts at 0.
	 */
	public static int currentItem;
	private View contactsLayout;
	private MyContactsAdapter adapter;
	private String[] titles = {"通知","私信"};
	/**
	 * Stays -1 if the platform status_bar_height dimen is not found, and that -1 then becomes the
	 * header's top margin.
	 */
	int statusBarHeight1 = -1;
	private Handler mainHandler = new Handler();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contactsLayout = inflater.inflate(R.layout.contacts_layout, container, false);
		// A clickable root consumes touches, so they do not reach views beneath this fragment.
		contactsLayout.setClickable(true);

		mMainActivity = (MainActivity) getActivity();
		LinearLayout linearLayoutContent2 = contactsLayout.findViewById(R.id.linearLayoutContent2);
		int result = 0;
		// Looks up the system status bar height by resource name in the android package.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
			statusBarHeight1 = result;
		}
		// 设置标题栏与状态栏的间距
		RelativeLayout.LayoutParams mLayooutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mLayooutParams.topMargin = statusBarHeight1;
		linearLayoutContent2.setLayoutParams(mLayooutParams);
		viewPager = contactsLayout.findViewById(R.id.viewpager2);
		xtabLayout = contactsLayout.findViewById(R.id.tablayout2);
		list = new ArrayList<>();
		mFragmentManager = getChildFragmentManager();
        // ViewPager raises limits below 1 to 1, so adjacent pages are still kept.
        viewPager.setOffscreenPageLimit(0);
		adapter = new MyContactsAdapter(getChildFragmentManager(),list);
		viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's getPageTitle values.
        xtabLayout.setupWithViewPager(viewPager);
        xtabLayout.setTabMode(XTabLayout.MODE_FIXED);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(final int position) {
				currentItem = position;
			}

			@Override
			public void onPageScrollStateChanged(final int state) {

			}
		});
		return contactsLayout;
	}

	class MyContactsAdapter extends FragmentPagerAdapter {
		List<Fragment> list;
		private List<View> mTabViewList = new ArrayList<>();
        public MyContactsAdapter(FragmentManager supportFragmentManager, List<Fragment> list) {
            super(supportFragmentManager);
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
        //指定Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so only positions 0 and 1 are valid.
            return titles[position];
        }

		public View getTabView(int position){
			View view ;
			// Position 3 gets an image tab; every other position gets a text tab taken from
			// titles.
			if (position == 3){
				view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_imageview, null);
				ImageView text = view.findViewById(R.id.img_title);
				text.setImageResource(R.drawable.ic_launcher);
			}else {
				view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_textview, null);
				TextView text = view.findViewById(R.id.txt_title);
				text.setText(titles[position]);
			}
			return view;
		}

		/**
		 * Empty override that skips super: pages leaving the kept range are not detached from the
		 * fragment manager.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}
    }
	@Override
	public void onResume() {
		super.onResume();
	}

	
	
}
