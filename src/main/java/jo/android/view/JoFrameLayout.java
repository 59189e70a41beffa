/*
 * FrameLayout that can keep a fixed height-to-width ratio and also takes the jo background
 * attributes. The ratio comes from joScaleRatio in the two-argument constructor and is applied in
 * onMeasure, which forces exact specs for the width and derived height before measuring children;
 * a ratio of 0 falls back to normal measurement. Stroke width and radius are kept in fields and
 * the attribute indices go to JoUtil.processAttribute.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.elvenor.jo_library.R;

public class JoFrameLayout extends FrameLayout {

    private float scaleRatio;    // 高与宽的比
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int joSolidColor;
    private int joStrokeColor;
    private int joStrokeWidth;
    private String joRadius;

    public JoFrameLayout(Context context) {
        super(context);
    }

    public JoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoFrameLayout);
        // The ratio is written width/height and stored as height over width: "16/9" gives 0.5625.
        // Without a slash any value gives 1, a square, and no attribute gives 0, which turns the
        // ratio off.
        String ratio = typedArray.getString(R.styleable.JoFrameLayout_joScaleRatio);
        if (ratio == null) {
            scaleRatio = 0.F;
        } else {
            String ratioArr[] = ratio.split("/");
            if (ratioArr.length == 1) {
                scaleRatio = 1;
            } else {
                scaleRatio = Float.parseFloat(ratioArr[1]) / Float.parseFloat(ratioArr[0]);
            }
        }
        joSolidColor = typedArray.getColor(R.styleable.JoFrameLayout_joSolidColor, Color.TRANSPARENT);
        joStrokeColor = typedArray.getColor(R.styleable.JoFrameLayout_joStrokeColor, Color.TRANSPARENT);
        String strokeWidth = typedArray.getString(R.styleable.JoFrameLayout_joStrokeWidth);
        // As in JoButton, only values containing "dp" are converted, otherwise the
        // width stays 0.
        if (strokeWidth != null && strokeWidth.contains("dp")) {
            joStrokeWidth = dp2px(Float.parseFloat(strokeWidth.replace("dp", "")));
        }
        joRadius = typedArray.getString(R.styleable.JoFrameLayout_joRadius);
        JoUtil.processAttribute(this, typedArray,
                R.styleable.JoFrameLayout_joSolidColor,
                R.styleable.JoFrameLayout_joStrokeColor,
                R.styleable.JoFrameLayout_joStrokeWidth,
                R.styleable.JoFrameLayout_joRadius);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 获取执行后的测量尺寸数据
        int defaultW = getDefaultSize(0, widthMeasureSpec);
        int defaultH = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(defaultW, defaultH);

        // 获取执行后的测量尺寸
        viewWidth = getMeasuredWidth();
        // A width of 320 with ratio 0.5625 gives a height of 180, truncated toward zero.
        viewHeight = (int) (viewWidth * scaleRatio);
        // 重新设置高度参数
        if (viewWidth != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
