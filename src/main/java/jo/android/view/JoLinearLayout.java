/*
 * LinearLayoutCompat with a rounded, stroked background. The XML-driven constructors read solid
 * colour, stroke colour, stroke width and radius into fields, then hand the typed array to
 * JoUtil.processAttribute. The setters rebuild the background from these fields through
 * JoUtil.createRectangleDrawable. The one-argument constructor reads no attributes, so the colours
 * and width stay 0 and the radius stays null.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elvenor.jo_library.R;

public class JoLinearLayout extends LinearLayoutCompat {
    /**
     * Colours are ARGB ints and the stroke width is in pixels. The radius is kept as the raw
     * attribute string and passed on unparsed.
     */
    private int joSolidColor,joStrokeColor,joStrokeWidth;
    private String joRadius;
    public JoLinearLayout(Context context) {
        super(context);
    }

    public JoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handleCustomAttrs(context,attrs);
    }

    public JoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleCustomAttrs(context, attrs);
    }
    /**
     * 处理自定义属性
     *
     * @param context
     * @param attrs
     */
    private void handleCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoLinearLayout);
        joSolidColor = typedArray.getColor(R.styleable.JoLinearLayout_joSolidColor, 0);
        joStrokeColor = typedArray.getColor(R.styleable.JoLinearLayout_joStrokeColor, 0);
        String strokeWidth = typedArray.getString(R.styleable.JoLinearLayout_joStrokeWidth);
        // Only values containing "dp" are converted, for example "1.5dp" becomes 3 px at density 2;
        // any other form leaves the width at 0.
        if (strokeWidth != null && strokeWidth.contains("dp")) {
            joStrokeWidth = dp2px(Float.parseFloat(strokeWidth.replace("dp", "")));
        }
        joRadius = typedArray.getString(R.styleable.JoLinearLayout_joRadius);
        JoUtil.processAttribute(this, typedArray,
                R.styleable.JoLinearLayout_joSolidColor, R.styleable.JoLinearLayout_joStrokeColor,
                R.styleable.JoLinearLayout_joStrokeWidth, R.styleable.JoLinearLayout_joRadius);
        // Recycled only after processAttribute, which still reads the typed array.
        typedArray.recycle();
    }
    public void setJoSolidColor(String colorStr){
        // The parsed colour is kept in joSolidColor, so a later setJoRadius rebuilds the
        // background with this colour.
        joSolidColor = Color.parseColor(colorStr);
        setBackground(JoUtil.createRectangleDrawable(this,joSolidColor,joStrokeColor, joStrokeWidth, joRadius));
    }
    /**
     * The radius given here is not stored in joRadius, so a later setJoSolidColor rebuilds with
     * the radius read from XML.
     */
    public void setJoRadius(String radius){
        setBackground(JoUtil.createRectangleDrawable(this,joSolidColor,joStrokeColor, joStrokeWidth, radius));
    }

    public int dp2px(float dpVal) {
        // The density product is truncated by the cast: 1.5dp at density 2.75 gives 4.125, so 4
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getContext().getResources().getDisplayMetrics());
    }
}
