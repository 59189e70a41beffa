// Stand-in for RangeSeekBar's SeekBar: one thumb of the range bar and the typeface of its value text.
package com.jaygoo.widget;

import android.graphics.Typeface;

public class SeekBar {
    final RangeSeekBar bar;
    Typeface typeface = Typeface.DEFAULT;

    SeekBar(RangeSeekBar bar) {
        this.bar = bar;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        bar.invalidate();
    }
}
