/*
 * Shows a fixed list of ready-made Views as ViewPager pages: each page adds its view to the
 * container and removes it on destroy. The view itself is the page key, so isViewFromObject
 * compares by identity; a null list gives zero pages.
 */
package com.selrevan.carsj.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * viewpager引导界面滑动的适配器
 * GuidePageAdapter.java
 */

public class GuidePageAdapter extends PagerAdapter {
    private List<View> viewList;

    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



}
