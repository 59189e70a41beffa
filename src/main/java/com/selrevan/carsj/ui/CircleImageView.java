/*
 * Round form of XCRoundRectImageView: it supplies a radius of half the shorter side, then draws an
 * optional stroked ring over the picture.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round avatar: the picture is clipped to a circle with an optional border ring.
 */
public class CircleImageView extends XCRoundRectImageView {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        // Width 0 keeps the ring off, since onDraw draws it only for a positive width.
        border.setStrokeWidth(0);
    }

    @Override
    protected float radius(int width, int height) {
        return Math.min(width, height) / 2f;
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = border.getStrokeWidth();
        if (w > 0) {
            // The radius is pulled in by half the stroke so the ring stays inside the view; e.g.
            // 100x80 with a 4 px stroke gives 40 - 2 = 38.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(getWidth(), getHeight()) - w / 2, border);
        }
    }
}
