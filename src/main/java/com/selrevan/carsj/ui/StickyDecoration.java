/*
 * Draws group label bars for a RecyclerView by reserving space above items and painting over it.
 * getItemOffsets asks the callback for each position's GroupInfo and leaves a tall gap above
 * header items and a thin divider gap above the rest. onDrawOver paints bars into those header
 * gaps, or in sticky mode pins a bar over the first visible child. When that child is a footer,
 * the pinned bar is pushed upward and the push is kept in offset. When gradient is on, the text
 * coloring reads offset to blend label colors, so offset must be set by the first child before
 * later children in the same pass use it.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevan.carsj.model.GroupInfo;
import com.selrevan.carsj.util.DensityUtils;

import java.math.BigDecimal;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * 是否是吸顶模式
     */
    private boolean isStick;
    /**
     * 是否开启渐变过度
     */
    private boolean isGradient;

    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 文字画笔
     */
    private TextPaint mTextPaint;

    /**
     * 文字大小（px）
     */
    private float mTextSize;
    /**
     * 文字和左边的间距
     */
    private float mTextOffsetX;

    /**
     * 文字画笔的Metrics
     */
    private Paint.FontMetrics mFontMetrics;

    /**
     * 上面的文字显示的高度
     */
    private int headHeight;
    /**
     * 悬浮标签被推出时的偏移量
     */
    private float offset;

    /**
     * 上层标签文字颜色
     */
    private int headNormalColor;

    /**
     * 当前上层标签的文字颜色
     */
    private int headSelectColor;

    /**
     * 取色器,计算float类型值在颜色列表上的颜色
     */
    private ColorShades colorShades;

    //每一个item的间隔
    private int divideHeight = 2;

    /**
     * Supplies the GroupInfo for an adapter position; getItemOffsets allows a null result.
     */
    private GroupInfoCallBack groupInfoCallBack;
    /**
     * 分割线数据接口
     */
    public interface GroupInfoCallBack {

        /**
         * 获取当前i位置的组信息
         *
         * @param i i
         * @return 组信息
         */
        GroupInfo getGroupInfo(int i);
    }

    public StickyDecoration(Context context, GroupInfoCallBack groupInfoCallBack,boolean isStick,boolean isGradient) {
        this.groupInfoCallBack = groupInfoCallBack;
        this.context = context;
        this.isStick = isStick;
        this.isGradient = isGradient;

        mTextSize = DensityUtils.dp2px(context, 15);
        //标签高度
        headHeight = DensityUtils.dp2px(context,30);
        //文字和左边的间距
        mTextOffsetX = DensityUtils.dp2px(context,10);
        //标签背景画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#EFEFF5"));
        headNormalColor = Color.parseColor("#87878C");
        headSelectColor = Color.parseColor("#4396ff");
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(headNormalColor);

        mTextPaint.setTextSize(mTextSize);
        // Read only after setTextSize, because ascent and descent scale with the text size.
        mFontMetrics = mTextPaint.getFontMetrics();

        // Set up to blend between the normal and selected label colors; setTextGradientColor picks
        // the point on that blend.
        colorShades = new ColorShades();
        colorShades.setFromColor(headNormalColor);
        colorShades.setToColor(headSelectColor);
    }

    /**
     * 此方法用来设置分割线的范围。相当于RecyclerView里面每一个children设置了padding。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The adapter position is passed to the callback as is, even for a view with no position.
        int index = parent.getChildAdapterPosition(view);
        if(groupInfoCallBack!=null){
            GroupInfo info = groupInfoCallBack.getGroupInfo(index);

            // A null GroupInfo is treated as a non-header, so it gets the divider gap; with no
            // callback, outRect keeps what the superclass set.
            if (info != null && info.isHeader()) {
                outRect.top = headHeight;
            } else {
                outRect.top = divideHeight;
            }
        }

    }

    /**
     * 此方法在子项绘制之后执行，绘制的内容覆盖在子项之上。
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);

            int index = parent.getChildAdapterPosition(view);
            GroupInfo info = groupInfoCallBack.getGroupInfo(index);
            float left = parent.getPaddingLeft();
            float right = parent.getWidth() - parent.getPaddingRight();

            // Non-sticky mode draws a bar only inside each header's reserved gap, from headHeight
            // above the view's top down to its top.
            if(!isStick){
                if (info.isHeader()) {
                    drawRectAndText(c, info, left, view.getTop() - headHeight, right, view.getTop(), false);
                }
            }else {
                if (groupInfoCallBack != null) {

                    //第一个元素需要进行特殊处理，实现类似于“吸顶”效果
                    if (i == 0) {
                        // Example with headHeight 90: a footer child with bottom 60 gives top -30
                        // and offset 30, so the bar spans -30 to 60 and slides out. A bottom of
                        // 120 gives top 30, which is reset to 0 so the bar stays pinned.
                        float top = 0;
                        // Reset on every frame, so a non-footer first child gives zero push and
                        // the pinned label gets fraction 1 when gradient is on.
                        offset = 0;
                        if(info.isFooter()){
                            float bottom = view.getBottom();
                            top = bottom - headHeight;
                            if(top < 0){
                                offset = headHeight - view.getBottom();
                            } else {
                                top = 0;
                            }

                        }
                        drawRectAndText(c, info, left , top, right, top
                                + headHeight );
                    } else if (info.isHeader()) {
                        // A header at child 1 sits right under the pinned bar, so it is flagged to
                        // take the opposite blend from the pinned label.
                        drawRectAndText(c, info, left, view.getTop() - headHeight, right, view.getTop(), i ==1);
                    }
                }
            }

        }
    }

    /**
     * 绘制
     *
     * @param c      画布
     * @param info   分类信息
     * @param left   左
     * @param top    顶部
     * @param right  右
     * @param bottom 底
     * @param pre    是否为紧随吸顶标签的下一个标签
     */
        public void drawRectAndText(Canvas c, GroupInfo info, float left, float top, float right, float bottom, boolean pre) {
            c.drawRect(left, top, right, bottom, mPaint);


            float baseLine = top + (bottom - top - (mFontMetrics.ascent + mFontMetrics.descent)) / 2;
            // 文字纵坐标
            float baseLineY = bottom - mFontMetrics.descent * 2 - 2;
            // The following label uses blend type 1, and other labels go back to the normal color.
            // With gradient off, setTextGradientColor changes nothing, so the following label
            // keeps the paint's previous color.
            if (pre) {
                setTextGradientColor(1);
            } else {
                mTextPaint.setColor(headNormalColor);
            }

            // The text is indented by mTextOffsetX and its baseline sits twice the descent plus
            // 2px above the bar's bottom edge.
            c.drawText(info.getTitle(), left + mTextOffsetX, baseLineY, mTextPaint);
        }


    /**
     * 绘制矩形和文字
     *
     * @param c
     * @param info
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void drawRectAndText(Canvas c, GroupInfo info, float left, float top, float right, float bottom) {
        c.drawRect(left, top, right, bottom, mPaint);

        float baseLine = top + (bottom - top - (mFontMetrics.ascent + mFontMetrics.descent)) / 2;
        // 文字纵坐标
        float baseLineY = bottom - mFontMetrics.descent * 2 - 2;
        // The pinned bar always uses blend type 0, which is the inverse of the following label's
        // fraction.
        setTextGradientColor(0);

        c.drawText(info.getTitle(), left + mTextOffsetX, baseLineY, mTextPaint);
    }

    /**
     * 设置文字渐变
     *
     * @param type 0吸顶标签，1下一个标签
     */
    private void setTextGradientColor(int type) {
        if(isGradient){
            // Example: offset 30 over headHeight 90 rounds half-up to 0.333, so type 0 gives 0.667
            // and type 1 gives 0.333, and the two labels trade color as the push grows. divide
            // throws ArithmeticException if headHeight is zero.
            BigDecimal offsetDecimal = new BigDecimal(offset);
            BigDecimal headHeightDecimal = new BigDecimal(headHeight);
            // Any type other than 0 or 1 leaves fraction at 0.
            float fraction = 0;
            if(type ==0){
                fraction = 1 - (offsetDecimal.divide(headHeightDecimal, 3, BigDecimal.ROUND_HALF_UP).floatValue());
            }else if(type ==1){
                fraction = (offsetDecimal.divide(headHeightDecimal, 3, BigDecimal.ROUND_HALF_UP).floatValue());
            }
            int currentColor = colorShades.getCurrentColor(fraction);
            mTextPaint.setColor(currentColor);
        }

    }
}
