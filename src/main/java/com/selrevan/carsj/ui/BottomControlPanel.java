/*
 * Horizontal bar whose buttons are built in code from two parallel arrays, the tab tag as label
 * and the tab's flag value. A click first marks its own button and then passes the flag to the
 * callback; defaultBtnChecked and NewsBtnChecked change the marking without calling back.
 * initBottomPanel must run before marking has any effect, since check walks only buttons already
 * made.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of MainActivity: one button per tab, reporting the tab's Constant.BTN_FLAG_* bit.
 */
public class BottomControlPanel extends LinearLayout {

    public interface BottomPanelCallback {
        void onBottomPanelClick(int itemId);
    }

    /**
     * Paired by index with FLAGS: button i shows NAMES[i] and reports FLAGS[i], so both arrays
     * must keep the same order and length.
     */
    private static final String[] NAMES = {Constant.FRAGMENT_FLAG_MESSAGE, Constant.FRAGMENT_FLAG_CONTACTS,
            Constant.FRAGMENT_FLAG_Photograph, Constant.FRAGMENT_FLAG_NEWS, Constant.FRAGMENT_FLAG_SETTING};
    private static final int[] FLAGS = {Constant.BTN_FLAG_MESSAGE, Constant.BTN_FLAG_CONTACTS,
            Constant.BTN_FLAG_Photograph, Constant.BTN_FLAG_NEWS, Constant.BTN_FLAG_SETTING};

    private final List<TextView> buttons = new ArrayList<>();
    private BottomPanelCallback callback;

    public BottomControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds the five tab buttons once. */
    public void initBottomPanel() {
        // A second call returns at once, so the bar never gets duplicate buttons.
        if (!buttons.isEmpty()) {
            return;
        }
        // 12 dp of vertical padding in pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied to a final local so each click lambda captures its own tab's flag.
            final int flag = FLAGS[i];
            TextView button = new TextView(getContext());
            button.setText(NAMES[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad, 0, pad);
            button.setOnClickListener(v -> {
                check(flag);
                if (callback != null) {
                    callback.onBottomPanelClick(flag);
                }
            });
            // Width 0 with weight 1 shares the bar's width equally among the buttons.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);
        }
    }

    public void setBottomCallback(BottomPanelCallback callback) {
        this.callback = callback;
    }

    /** Marks the first tab ("视频") without reporting a click. */
    public void defaultBtnChecked() {
        check(Constant.BTN_FLAG_MESSAGE);
    }

    /** Marks the "任务" tab without reporting a click. */
    public void NewsBtnChecked() {
        check(Constant.BTN_FLAG_NEWS);
    }

    private void check(int flag) {
        for (int i = 0; i < buttons.size(); i++) {
            // Buttons whose flag matches are marked; a flag matching none leaves every button
            // unmarked.
            boolean on = FLAGS[i] == flag;
            buttons.get(i).setSelected(on);
            buttons.get(i).setTextColor(on ? Color.rgb(0xE6, 0x21, 0x29) : Color.DKGRAY);
        }
    }
}
