// Stand-in for zxing-lite's ViewfinderView (needs CameraX, not served): draws the scan frame over the preview.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineY;

    /**
     * Only the standard View attributes in attrs take effect in this stub, while the library's
     * ViewfinderView also reads its own frame, mask and laser attributes from XML.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2, top = (h - size) / 2, right = left + size, bottom = top + size;
        // Dimmed surround, white frame, and a line moving down the frame.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, w, bottom, paint);
        canvas.drawRect(0, bottom, w, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(left, top, right, bottom, paint);
        if (size > 0) {
            lineY = (lineY + 6) % size;
            canvas.drawLine(left, top + lineY, right, top + lineY, paint);
            postInvalidateDelayed(20, left, top, right, bottom);
        }
    }
}
