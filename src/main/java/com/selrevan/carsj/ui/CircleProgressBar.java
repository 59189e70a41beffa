/*
 * Draws a full grey ring, then a red arc over it for the progress, with a centred label; update
 * stores a clamped value and text and requests a redraw.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with the progress (0-100) and shows a text in its middle.
 */
public class CircleProgressBar extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String label = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * d);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * d);
    }

    public void update(int progress, String text) {
        // E.g. 130 becomes 100 and -5 becomes 0; a null text becomes empty so drawText always gets
        // a string.
        this.progress = Math.max(0, Math.min(100, progress));
        this.label = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ring.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke is not clipped at the edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ring);
        ring.setColor(Color.rgb(0xE6, 0x21, 0x29));
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent, so 25 draws a
        // quarter ring clockwise.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ring);
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the text is vertically centred.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
