/*
 * Draws a row of round dots inside a MagicIndicator and keeps the dot of the current pager page
 * white. Both bind overloads count the pages, rebuild the dots with createDots, swap the page
 * listener kept in the indicator's tag, and paint the starting page with select. The indicator tag
 * is the shared state: it holds the listener of the last binding, so a rebind can unregister it
 * before adding a new one. select maps any position onto the dots by modulo, so a circular adapter
 * with many virtual pages lights only its real number of dots.
 */
package com.elvenor.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.app.base.BaseCircleAdapter;

import jo.android.util.DensityUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Banner dots: one dot per banner (the real count of a circular adapter) shown in the
 * MagicIndicator, the current one highlighted as the pager moves. Binding again replaces the
 * previous binding.
 */
public class HomeAdIndicatorAdapter {

    public static void bind(FragmentActivity activity, MagicIndicator indicator, ViewPager2 pager) {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        // For a BaseCircleAdapter the real data count is used instead of getItemCount, so the dots
        // match the banners rather than the virtual pages; a null adapter gives zero dots.
        int count = adapter instanceof BaseCircleAdapter ? ((BaseCircleAdapter<?>) adapter).getDataCount()
                : adapter == null ? 0 : adapter.getItemCount();
        final LinearLayout dots = createDots(activity, indicator, count);
        // The previous callback is found through the indicator's tag; unregistering it stops an
        // old binding from recolouring dots that are no longer shown.
        if (indicator.getTag() instanceof ViewPager2.OnPageChangeCallback) {
            pager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) indicator.getTag());
        }
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(dots, position);
            }
        };
        indicator.setTag(callback);
        pager.registerOnPageChangeCallback(callback);
        // Paint the current page now, so the dots are right before any page change arrives.
        select(dots, pager.getCurrentItem());
    }

    public static void bind(FragmentActivity activity, MagicIndicator indicator, ViewPager pager) {
        // getCount is used as is; this overload has no circular-adapter case.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        final LinearLayout dots = createDots(activity, indicator, count);
        if (indicator.getTag() instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) indicator.getTag());
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(dots, position);
            }
        };
        indicator.setTag(listener);
        pager.addOnPageChangeListener(listener);
        select(dots, pager.getCurrentItem());
    }

    private static LinearLayout createDots(Context context, MagicIndicator indicator, int count) {
        // Clears whatever the indicator holds, including the dots of an earlier binding.
        indicator.removeAllViews();
        LinearLayout dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        // 6 dp dots with 3 dp on each side, so neighbouring dots sit 6 dp apart.
        int size = DensityUtil.dp2px(6), margin = DensityUtil.dp2px(3);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            // Each dot gets its own GradientDrawable, so select can recolour one dot without
            // touching the others.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dots.addView(dot, params);
        }
        // 只有一张图时不显示指示器
        dots.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        indicator.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return dots;
    }

    /**
     * With 5 dots, page 7 gives 7 % 5 = 2 and lights the third dot; the others get
     * half-transparent white. With zero dots the loop never runs, so the modulo by zero is never
     * reached.
     */
    private static void select(LinearLayout dots, int position) {
        int count = dots.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = (GradientDrawable) dots.getChildAt(i).getBackground();
            shape.setColor(i == position % count ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        }
    }
}
