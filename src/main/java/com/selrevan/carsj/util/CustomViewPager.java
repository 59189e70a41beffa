/*
 * Adds nothing to the base pager except its two constructors, which pass straight through so the
 * view can be built in code or inflated from XML with attributes.
 */
package com.selrevan.carsj.util;

import android.content.Context;
import android.util.AttributeSet;

import jo.android.view.JoViewPager;

/**
 * ViewPager; 布局中 jo_scroll_horizontal="false" 时禁止左右滑动
 */
public class CustomViewPager extends JoViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
