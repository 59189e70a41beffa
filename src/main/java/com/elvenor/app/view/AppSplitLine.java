/*
 * A text view used as a thin divider line: each constructor calls setStyle, which puts the divider
 * drawable behind it and fixes its height at half a dp, converted through dp2pxVertical.
 */
package com.elvenor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elvenor.R;

public class AppSplitLine extends AppCompatTextView {

    public AppSplitLine(Context context) {
        super(context);
        setStyle();
    }

    public AppSplitLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setStyle();
    }

    public AppSplitLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyle();
    }

    public void setStyle() {
        setBackgroundResource(R.drawable.app_split_line);
        setHeight(dp2pxVertical(0.5F));
    }

    public int dp2pxVertical(float dp) {
        return Math.round(dp * getPixelScaleFactorY(getContext()));
    }

    public float getPixelScaleFactorY(Context context) {
        // Uses the screen's physical vertical dpi over the 160 baseline rather than the logical
        // density, so a 480 ydpi screen gives 3 and 0.5 dp rounds from 1.5 to 2 px.
        return context.getResources().getDisplayMetrics().ydpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
