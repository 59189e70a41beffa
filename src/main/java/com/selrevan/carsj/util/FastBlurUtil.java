/*
 * Decodes an image from a URL or a file, shrinks it by the given ratio with filtering, then runs a
 * radius-2 box blur over all four ARGB channels. Shrinking first keeps the 25 reads per pixel
 * cheap.
 */
package com.selrevan.carsj.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * 模糊图片: 先按比例缩小再做盒式模糊 (需在子线程调用)
 */
public class FastBlurUtil {
    /** url 可为网络地址或本地路径; scaleRatio 为缩小倍数; 读取失败返回 null */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap source;
        try {
            // Any string starting with http, https included, is fetched over the network;
            // everything else is treated as a file path.
            if (url.startsWith("http")) {
                try (InputStream in = new URL(url).openStream()) {
                    source = BitmapFactory.decodeStream(in);
                }
            } else {
                source = BitmapFactory.decodeFile(url);
            }
        } catch (Exception e) {
            L.e("FastBlurUtil", String.valueOf(e));
            return null;
        }
        if (source == null) {
            return null;
        }
        // Ratios below 1 act as 1, and each side stays at least 1 px. For example, a 1080x720
        // source with ratio 8 becomes 135x90.
        int w = Math.max(1, source.getWidth() / Math.max(1, scaleRatio));
        int h = Math.max(1, source.getHeight() / Math.max(1, scaleRatio));
        return blur(Bitmap.createScaledBitmap(source, w, h, true), 2);
    }

    /** 每个像素取 (2r+1)x(2r+1) 邻域的平均值 */
    private static Bitmap blur(Bitmap bitmap, int r) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    for (int dx = -r; dx <= r; dx++) {
                        // Neighbours outside the image are clamped to the nearest edge pixel, so
                        // every window counts (2r+1)² samples, which is 25 for r = 2.
                        int xx = Math.min(w - 1, Math.max(0, x + dx)), yy = Math.min(h - 1, Math.max(0, y + dy));
                        int p = in[yy * w + xx];
                        // >>> keeps alpha unsigned; a >> shift would carry the sign bit of opaque
                        // pixels into the sum.
                        a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                }
                // Integer division truncates each average; for example, red values summing to 1262
                // over 25 samples give 50.
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
