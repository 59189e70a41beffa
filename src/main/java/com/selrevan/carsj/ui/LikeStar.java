/*
 * Draws a list of hearts, each driven by its own two-second ValueAnimator running from 0 to 1.
 * startRunning adds a heart to the shared list, and that heart's animator writes its progress and
 * redraws the view. onDraw turns each heart's progress into position and opacity. A heart leaves
 * the list once its progress reaches 1.
 */
package com.selrevan.carsj.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * "Like" animation: each startRunning() sends one heart floating up from the bottom of the view,
 * drifting sideways and fading out.
 */
public class LikeStar extends View {

    private static final int[] COLORS = {0xFFE62129, 0xFFFF8A00, 0xFFFF4F9A, 0xFF8E5CFF, 0xFF2DB7F5};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> hearts = new ArrayList<>(); // x drift, progress, colour
    private final Random random = new Random();

    public LikeStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * getResources().getDisplayMetrics().density);
    }

    public void startRunning() {
        // Drift is a random value in [-1, 1), so a heart can lean either way from the centre.
        final float[] heart = {random.nextFloat() * 2 - 1, 0, COLORS[random.nextInt(COLORS.length)]};
        hearts.add(heart);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        animator.addUpdateListener(a -> {
            heart[1] = (float) a.getAnimatedValue();
            if (heart[1] >= 1f) {
                hearts.remove(heart);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] heart : hearts) {
            float p = heart[1];
            paint.setColor((int) heart[2]);
            paint.setAlpha((int) (255 * (1 - p)));
            // At progress p the heart moves sideways from the centre by drift × width/3 × p. For
            // example, drift -0.5 at p = 0.6 on a 300 px wide view puts it 30 px left of centre.
            // Meanwhile its baseline rises from the bottom edge to one text size below the top,
            // and its alpha falls from 255 to 0.
            float x = getWidth() / 2f + heart[0] * getWidth() / 3f * p;
            float y = getHeight() - p * (getHeight() - paint.getTextSize());
            canvas.drawText("\u2665", x, y, paint);
        }
    }
}
