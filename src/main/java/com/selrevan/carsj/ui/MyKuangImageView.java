/*
 * Draws the normal image first and then a stroked rectangle over it, so the border sits on top of
 * the picture. The border stays transparent until setBorderColor is called, and each setter
 * invalidates the view to redraw.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView framed ("框") by a rectangle border of the given colour and width (px).
 */
public class MyKuangImageView extends AppCompatImageView {

    private final Paint border = new Paint();

    public MyKuangImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view. For example, a width of 4 draws the rectangle from 2 to width-2 and
        // from 2 to height-2.
        float half = border.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, border);
    }
}
