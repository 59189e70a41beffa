package com.selrevan.carsj.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Price-range bar of the filter screen; ShaiXuanActivity only declares a field of this type.
 */
public class SeekBarPressure extends View {

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
