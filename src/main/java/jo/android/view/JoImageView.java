/*
 * ImageView that keeps its height a fixed multiple of its measured width, read from joScaleRatio
 * as width/height; as in JoFrameLayout, only the two-argument constructor reads it and a ratio of
 * 0 leaves measurement to the superclass.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elvenor.jo_library.R;

public class JoImageView extends AppCompatImageView {

    private float scaleRatio;    // 高与宽的比
    private int viewWidth = 0;
    private int viewHeight = 0;

    public JoImageView(Context context) {
        super(context);
    }

    public JoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoImageView);
        String ratio = typedArray.getString(R.styleable.JoImageView_joScaleRatio);
        if (ratio == null) {
            scaleRatio = 0.F;
        } else {
            String[] ratioArr = ratio.split("/");
            if (ratioArr.length == 1) {
                scaleRatio = 1;
            } else {
                // Stored as height over width: "4/3" gives 0.75, so a 400-pixel width gives a
                // 300-pixel height. A value without a slash gives 1.
                scaleRatio = Float.parseFloat(ratioArr[1]) / Float.parseFloat(ratioArr[0]);
            }
        }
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
}
