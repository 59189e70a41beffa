/*
 * Paints the four corners of its bounds in a cover color, each with a quarter circle cut out, so
 * whatever lies beneath shows through with rounded corners. onDraw works on a separate layer:
 * drawSector gives quarter-circle shapes, drawRect gives corner squares in the cover color, and
 * SRC_OUT keeps only the parts of the squares outside the circles. Radii and color come from XML
 * attributes, with jo_radius as the shared default for each corner.
 */
package droid.frame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elvenor.jo_library.R;

/**
 * 绘制圆角
 */
public class JoCoverView extends View {
    private int leftTopRadius = 30, leftBottomRadius = 30, rightTopRadius = 30, rightBottomRadius = 30;
    private int coverColor = 0xffeaeaea;

    // 普通XML中使用，第一个参数为上下文对象，第二个参数为在xml文件中定义的attribute属性，第三个为样式
    public JoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性值
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.JoCoverView);
        // jo_radius defaults to 0 and is the fallback for every corner attribute, so with no
        // radius attributes no corner is drawn.
        int radius = type.getDimensionPixelSize(R.styleable.JoCoverView_jo_radius, 0);
        leftTopRadius = type.getDimensionPixelSize(R.styleable.JoCoverView_jo_left_top_radius, radius);
        leftBottomRadius = type.getDimensionPixelSize(R.styleable.JoCoverView_jo_left_bottom_radius, radius);
        rightTopRadius = type.getDimensionPixelSize(R.styleable.JoCoverView_jo_right_top_radius, radius);
        rightBottomRadius = type.getDimensionPixelSize(R.styleable.JoCoverView_jo_right_bottom_radius, radius);

        coverColor = type.getColor(R.styleable.JoCoverView_jo_cover_color, coverColor);
        type.recycle();
    }

    // 该方法是在代码里面new的时候使用
    // 主要用在new一个实例使用。在xml中定义默认值无效
    public JoCoverView(Context context) {
        // With null attributes every radius resolves to 0, so a view built in code draws nothing
        // until setRadius is called.
        this(context, null, 0);
    }

    // 在xml里面声明控件时使用
    public JoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            // In the layout editor the height spec becomes 0, which is UNSPECIFIED with size 0, so
            // the height falls back to the suggested minimum.
            super.onMeasure(widthMeasureSpec, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Parameter order is top-left, top-right, bottom-left, bottom-right. Neither setter calls
     * invalidate, so new values show only at the next draw.
     */
    public void setRadius(int leftTopRadius, int rightTopRadius, int leftBottomRadius, int rightBottomRadius) {
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.rightBottomRadius = rightBottomRadius;
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    private Bitmap drawSector(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only this color's alpha matters: SRC_OUT uses the destination alpha to cut holes, and
        // none of this color stays visible.
        paint.setColor(0xffffcc44);
        // Each arc is a filled pie of a circle whose diameter is twice the radius; e.g. radius 20
        // at top-left sweeps 180 to 270 degrees in the box 0,0 to 40,40, centered at 20,20.
        canvas.drawArc(new RectF(0, 0, leftTopRadius * 2, leftTopRadius * 2), 180, 90, true, paint);
        canvas.drawArc(new RectF(0, getHeight() - leftBottomRadius * 2, leftBottomRadius * 2, getHeight()), 90, 90, true, paint);

        canvas.drawArc(new RectF(getWidth() - rightTopRadius * 2, 0, getWidth(), rightTopRadius * 2), 270, 90, true, paint);
        canvas.drawArc(new RectF(getWidth() - rightBottomRadius * 2, getHeight() - rightBottomRadius * 2, getWidth(), getHeight()), 0, 90, true, paint);

        return bitmap;
    }

    private Bitmap drawRect(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(coverColor);
        // Each square is radius by radius, just covering its quarter circle; with radius 20 the
        // top-left square spans 0,0 to 20,20.
        canvas.drawRect(new RectF(0, 0, leftTopRadius, leftTopRadius), paint);
        canvas.drawRect(new RectF(0, getHeight() - leftBottomRadius, leftBottomRadius, getHeight()), paint);

        canvas.drawRect(new RectF(getWidth() - rightTopRadius, 0, getWidth(), rightTopRadius), paint);
        canvas.drawRect(new RectF(getWidth() - rightBottomRadius, getHeight() - rightBottomRadius, getWidth(), getHeight()), paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) return;
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        // The separate layer makes SRC_OUT compare only against the sector bitmap, not against
        // what was already drawn beneath; restoreToCount then composites the result back.
        final int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Bitmap.createBitmap rejects a zero width or height, so both bitmaps are skipped until
        // layout gives the view a size.
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.drawBitmap(drawSector(getWidth(), getHeight()), 0, 0, paint);
        }
        // SRC_OUT keeps square pixels where the sectors are transparent and clears the rest,
        // leaving each corner as its square minus its quarter circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.drawBitmap(drawRect(getWidth(), getHeight()), 0, 0, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }
}
