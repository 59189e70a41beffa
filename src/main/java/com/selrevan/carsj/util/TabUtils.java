/*
 * Adjusts every tab's horizontal padding and margins so that the tab indicators become narrower.
 * The three dp values are run through DensityUtils.dp2px once, and then each tab in the container
 * gets equal weight with the given margins.
 */
package com.selrevan.carsj.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 调整 Tab 的左右间距, 使指示器随之变窄
 */
public class TabUtils {
    /** tabs 为 TabLayout 类控件 (第一个子 View 是放 Tab 的容器); 单位 dp */
    public static void setIndicator(ViewGroup tabs, int leftDip, int rightDip, int paddingDip) {
        // Returns with no change when there is no first child or when it is not a ViewGroup.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = DensityUtils.dp2px(tabs.getContext(), leftDip);
        int right = DensityUtils.dp2px(tabs.getContext(), rightDip);
        int padding = DensityUtils.dp2px(tabs.getContext(), paddingDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(padding, tab.getPaddingTop(), padding, tab.getPaddingBottom());
            // A width of 0 with weight 1 shares the strip's width equally among the tabs after
            // margins. These new params replace whatever params the tab had.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
