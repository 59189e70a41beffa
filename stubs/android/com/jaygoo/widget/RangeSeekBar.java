// Stand-in for RangeSeekBar: a 0..100 bar with a left and a right thumb, each showing its value above it; dragging a
// thumb reports the range to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    /**
     * The range is fixed at 0 to 100 in this stub; RangeSeekBar lets callers change its bounds
     * through setRange.
     */
    private static final float MIN = 0, MAX = 100;
    private final SeekBar left = new SeekBar(this);
    private final SeekBar right = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float leftValue = MIN, rightValue = MAX;
    private DecimalFormat format = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public void setTypeface(Typeface typeface) {
        left.setTypeface(typeface);
        right.setTypeface(typeface);
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float leftValue, float rightValue) {
        this.leftValue = clamp(Math.min(leftValue, rightValue));
        this.rightValue = clamp(Math.max(leftValue, rightValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
    }

    private static float clamp(float v) {
        return Math.max(MIN, Math.min(MAX, v));
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(float value) {
        float r = radius();
        return getPaddingLeft() + r + (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r) * (value - MIN) / (MAX - MIN);
    }

    private float valueOf(float x) {
        float r = radius();
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        return w <= 0 ? MIN : clamp(MIN + (x - getPaddingLeft() - r) / w * (MAX - MIN));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - radius() - 4 * density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(MIN), cy, xOf(MAX), cy, paint);
        paint.setColor(0xFF4A90E2);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        drawThumb(canvas, left, leftValue, cy);
        drawThumb(canvas, right, rightValue, cy);
    }

    private void drawThumb(Canvas canvas, SeekBar thumb, float value, float cy) {
        float x = xOf(value);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, radius(), paint);
        paint.setColor(0xFF4A90E2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, cy, radius(), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTypeface(thumb.typeface);
        canvas.drawText(format.format(value), x, cy - radius() - 6 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float v = valueOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit on the same spot, the one that can move that way.
                float dl = Math.abs(v - leftValue), dr = Math.abs(v - rightValue);
                dragging = dl < dr || (dl == dr && v < leftValue) ? left : right;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragging == left);
                move(v);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) move(v);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    move(v);
                    if (listener != null) listener.onStopTrackingTouch(this, dragging == left);
                    dragging = null;
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float v) {
        if (dragging == left) leftValue = Math.min(v, rightValue);
        else rightValue = Math.max(v, leftValue);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
    }
}
