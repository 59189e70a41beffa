// Stand-in for the city picker library's WheelView: a vertical wheel showing a few rows around the current item
// between two lines; dragging moves the current item row by row and tells the changing listeners.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final int rowHeight;
    private AbstractWheelTextAdapter adapter;
    private int current;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean drawShadows = true;
    private float lastY;
    private float dragged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onInvalidated() {
            int count = count();
            if (current >= count) current = Math.max(0, count - 1);
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        if (current >= count()) current = 0;
        rebuild();
    }

    public void setVisibleItems(int count) {
        // Even counts are raised to the next odd one here (4 gives 5) so that a middle row exists,
        // whereas the library's wheel takes the count as given.
        visibleItems = Math.max(1, count | 1);
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        rebuild();
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineColorStr(String color) {
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        // An out-of-range index is wrapped on a cyclic wheel and otherwise clamped to the ends,
        // whereas the library's wheel ignores an out-of-range index on a non-cyclic wheel.
        if (cyclic) index = ((index % count) + count) % count;
        else index = Math.max(0, Math.min(count - 1, index));
        if (index == current) return;
        int old = current;
        current = index;
        rebuild();
        for (OnWheelChangedListener l : new ArrayList<>(listeners)) l.onChanged(this, old, index);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        int count = count();
        int half = visibleItems / 2;
        for (int i = current - half; i <= current + half; i++) {
            int index = cyclic && count > 0 ? ((i % count) + count) % count : i;
            View row = index >= 0 && index < count ? adapter.getItem(index, this) : new View(getContext());
            // Off-centre rows are faded by alpha instead of the gradient shadows that the
            // library's wheel draws at its top and bottom.
            if (drawShadows && i != current) row.setAlpha(0.4f);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(visibleItems / 2);
        if (middle == null) return;
        canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), linePaint);
        canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // The wheel moves one whole row at a time, with no fling or animated scrolling,
                // unlike the library's wheel.
                while (Math.abs(dragged) >= rowHeight) {
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * rowHeight;
                    setCurrentItem(current + step);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap on a row above or below the middle one moves the wheel to it.
                if (Math.abs(dragged) < rowHeight / 4f) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View row = getChildAt(i);
                        if (event.getY() >= row.getTop() && event.getY() < row.getBottom()) {
                            setCurrentItem(current + i - visibleItems / 2);
                            break;
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
