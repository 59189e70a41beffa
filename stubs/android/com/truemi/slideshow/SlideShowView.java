// Stand-in for the slideshow library's SlideShowView: pages that turn by themselves every few seconds while shown,
// with a row of dots for the current page; a tap reports the page's position.
package com.truemi.slideshow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.truemi.slideshow.adapter.SlideAdapter;

public class SlideShowView extends FrameLayout {

    public interface OnViewPagerItemClickListener {
        void onViewPagerItemClick(int position);
    }

    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector taps;
    private OnViewPagerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            schedule();
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
                schedule();
            }
        });
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                    listener.onViewPagerItemClick(pager.getCurrentItem());
                }
                return false;
            }
        });
    }

    public void setAdapter(SlideAdapter adapter) {
        pager.setAdapter(adapter);
        invalidate();
        schedule();
    }

    public void setOnItemClickListener(OnViewPagerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        taps.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void schedule() {
        removeCallbacks(next);
        if (isAttachedToWindow()) postDelayed(next, INTERVAL);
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
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count < 2) return;
        float d = getResources().getDisplayMetrics().density;
        float r = 3 * d, gap = 10 * d;
        float x = getWidth() / 2f - (count - 1) * gap / 2f, y = getHeight() - 10 * d;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, r, paint);
        }
    }
}
