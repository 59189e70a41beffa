/*
 * Button that reads custom joSolidColor, joStrokeColor, joStrokeWidth and joRadius attributes at
 * inflation, keeps the stroke and radius values in fields, and hands the attribute indices to
 * JoUtil.processAttribute. setJoSolidColor later rebuilds the background from a color string plus
 * those stored stroke and radius values, so it relies on an attribute constructor having run
 * first; with the one-argument constructor they stay at 0 and null.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.elvenor.jo_library.R;

public class JoButton extends AppCompatButton {

    private int joSolidColor;
    private int joStrokeColor;
    private int joStrokeWidth;
    private String joRadius;

    public JoButton(Context context) {
        super(context);
    }

    public JoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleCustomAttrs(context, attrs);
    }

    public JoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleCustomAttrs(context, attrs);
    }

    private void handleCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoButton);
        joSolidColor = typedArray.getColor(R.styleable.JoButton_joSolidColor, Color.TRANSPARENT);
        joStrokeColor = typedArray.getColor(R.styleable.JoButton_joStrokeColor, Color.TRANSPARENT);
        // Stroke width is read as a raw string and converted only when it contains "dp": "2dp"
        // becomes 2 dp in pixels, while "2px" or "2" leave the width at 0.
        String strokeWidth = typedArray.getString(R.styleable.JoButton_joStrokeWidth);
        if (strokeWidth != null && strokeWidth.contains("dp")) {
            joStrokeWidth = dp2px(Float.parseFloat(strokeWidth.replace("dp", "")));
        }
        joRadius = typedArray.getString(R.styleable.JoButton_joRadius);
        JoUtil.processAttribute(this, typedArray,
                R.styleable.JoButton_joSolidColor,
                R.styleable.JoButton_joStrokeColor,
                R.styleable.JoButton_joStrokeWidth,
                R.styleable.JoButton_joRadius);
        typedArray.recycle();

    }

    /**
     * 设置实心颜色，如 "#ffafa2"
     */
    public void setJoSolidColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, before the
        // background is touched.
        int bgColor = Color.parseColor(color);
        setBackground(JoUtil.createRectangleDrawable(this, bgColor, joStrokeColor, joStrokeWidth, joRadius));
    }

    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

}
