// Stand-in for TextBannerView: one line of text at a time, moving on to the next line every few seconds while shown;
// a tap reports the line on show.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines change with no animation, every 3 seconds, and the AttributeSet is only passed on to
 * FrameLayout; the library's banner animates each change and lets layout attributes set the
 * interval and the animation.
 */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final TextView text;
    private final List<String> datas = new ArrayList<>();
    private int position;
    private ITextBannerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                position = (position + 1) % datas.size();
                text.setText(datas.get(position));
            }
            schedule();
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER_VERTICAL);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position < datas.size()) listener.onItemClick(datas.get(position), position);
            }
        });
    }

    public void setDatas(List<String> datas) {
        this.datas.clear();
        if (datas != null) this.datas.addAll(datas);
        position = 0;
        text.setText(this.datas.isEmpty() ? "" : this.datas.get(0));
        schedule();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    private void schedule() {
        removeCallbacks(next);
        if (isAttachedToWindow() && getVisibility() == VISIBLE && datas.size() > 1) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (text != null) schedule();
    }
}
