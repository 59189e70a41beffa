/*
 * Draws a column of labels, evenly stacked and vertically centered, and turns a press or drag over
 * it into the index of the label under the finger. setTextArray and setSelectChar change what is
 * drawn and trigger a redraw. cellHeight and top give the geometry that both onDraw and
 * onTouchEvent use, so a touch maps onto the label drawn at that height. During one press the
 * listener hears about a label only when the index under the finger changes, and touchIndex is
 * reset on release so the next press reports again.
 */
package jo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index (A-Z style side bar). Touching or dragging over it reports the letter
 * under the finger; the selected letter is drawn highlighted.
 */
public class JoIndexBar extends View {

    /**
     * onLetterChanged receives the label text, its index and the top y of its cell; onTouched
     * receives true on press and false on release or cancel.
     */
    public interface OnIndexLetterChangedListener {
        void onLetterChanged(CharSequence letter, int index, float y);

        void onTouched(boolean touched);
    }

    private Object[] textArray = new Object[0];
    private CharSequence selectChar;
    /**
     * -1 means no press is in progress, so the first index of a press always differs and gets
     * reported.
     */
    private int touchIndex = -1;
    private OnIndexLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    private final int selectedColor = Color.parseColor("#3478F6");

    public JoIndexBar(Context context) {
        this(context, null);
    }

    public JoIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The letters to show, top to bottom.
     */
    public void setTextArray(Object[] textArray) {
        // Null becomes an empty array, so the other methods can rely on a length check alone.
        this.textArray = textArray == null ? new Object[0] : textArray;
        invalidate();
    }

    public void setSelectChar(CharSequence selectChar) {
        this.selectChar = selectChar;
        invalidate();
    }

    /** Height of one letter's cell: the letters share the height, at most two text lines each. */
    private float cellHeight() {
        if (textArray.length == 0) return 0;
        // Example: 600px of height and 26 labels give 600/26 ≈ 23.1px per cell; with 5 labels,
        // 120px is capped at twice the text size, so short lists stay compact.
        return Math.min((float) getHeight() / textArray.length, paint.getTextSize() * 2);
    }

    private float top() {
        // The height left over is split above and below; for example, 600 - 5 × 66 = 270 leaves
        // top at 135.
        return (getHeight() - cellHeight() * textArray.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float top = top();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < textArray.length; i++) {
            String text = String.valueOf(textArray[i]);
            // contentEquals compares the characters, so any CharSequence holding the same text
            // matches.
            boolean selected = selectChar != null && text.contentEquals(selectChar);
            paint.setColor(selected ? selectedColor : textColor);
            paint.setFakeBoldText(selected);
            // The ascent is negative, so subtracting half of ascent plus descent centers the
            // glyphs on the cell's midpoint.
            float baseline = top + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels cellHeight is 0, so this return keeps the division below from running.
        if (textArray.length == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break, so a press also runs the move branch and reports the label
                // under the finger at once.
                if (listener != null) listener.onTouched(true);
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                int index = (int) ((event.getY() - top()) / cell);
                // A y above the block or below it is clamped. For example, with top 135 and cell
                // 66, y 300 gives 165/66 = 2.5, which becomes index 2.
                index = Math.max(0, Math.min(textArray.length - 1, index));
                if (index != touchIndex) {
                    touchIndex = index;
                    CharSequence letter = String.valueOf(textArray[index]);
                    // The y passed is the top of the cell, so index 2 reports 135 + 2 × 66 = 267.
                    if (listener != null) listener.onLetterChanged(letter, index, top() + cell * index);
                }
                // Returning true from the press keeps the move and release events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (listener != null) listener.onTouched(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
