/*
 * Glide transformation that crops a bitmap to its centered square, paints that square as a circle
 * shrunk by the border width, then strokes a sweep-gradient ring around it. The output bitmap
 * comes from the bitmap pool when the pool has one, and it goes back to Glide wrapped with that
 * same pool.
 */
package com.elvenor.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 渐变边框 圆形变换
 */
public class GradientBorderCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;

    private int borderWidth = 0;
    /**
     * Passed to SweepGradient with null positions, so the colors are spaced evenly around the
     * circle; SweepGradient needs at least two of them.
     */
    private int[] borderColors;

    public GradientBorderCircleTransformation(BitmapPool pool, int borderWidth, int[] colors) {
        this.mBitmapPool = pool;
        this.borderWidth = borderWidth;
        this.borderColors = colors;
    }

    public GradientBorderCircleTransformation(Context context, int borderWidth, int[] colors) {
        this(Glide.get(context).getBitmapPool(), borderWidth, colors);
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The shorter side sets the crop: a 300x200 source gives size 200 with offsets x = 50 and
        // y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(source, android.graphics.Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Center the square crop inside the source bitmap
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by the negative offsets makes result pixel (0,0) sample source
            // pixel (50,0) in that example.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        // Leaves an outer band of borderWidth for the ring; size 200 and border 4 give an image
        // radius of 96.
        canvas.drawCircle(r, r, r - borderWidth, paint);

        Paint bitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        SweepGradient mSweepGradient = new SweepGradient(r, r, borderColors, null);
        bitPaint.setShader(mSweepGradient);
        bitPaint.setStrokeWidth(borderWidth);
        bitPaint.setStyle(Paint.Style.STROKE);
        // A stroke straddles its path, so radius r minus half the width lays it over that outer
        // band; borderWidth / 2 is integer division, so a width of 5 offsets the path by 2.
        canvas.drawCircle(r, r, r - borderWidth / 2, bitPaint);
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
