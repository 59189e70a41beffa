/*
 * Fluent setters store two colours that getCurrentColor blends channel by channel; both start as
 * 0, transparent black, until set.
 */
package com.selrevan.carsj.ui;

import android.graphics.Color;

/**
 * Colour between a "from" and a "to" colour, per channel, at a fraction 0..1.
 */
public class ColorShades {

    private int fromColor;
    private int toColor;

    public ColorShades setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    public int getCurrentColor(float fraction) {
        // Clamping keeps every result between the two colours.
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(mix(Color.alpha(fromColor), Color.alpha(toColor), f),
                mix(Color.red(fromColor), Color.red(toColor), f),
                mix(Color.green(fromColor), Color.green(toColor), f),
                mix(Color.blue(fromColor), Color.blue(toColor), f));
    }

    private static int mix(int a, int b, float f) {
        // Linear step rounded to nearest; e.g. from 0 to 255 at 0.5 gives round(127.5) = 128.
        return Math.round(a + (b - a) * f);
    }
}
