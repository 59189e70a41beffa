/*
 * Shows a short Toast from either a text or a string resource id. Each call creates and shows a
 * new Toast.
 */
package com.selrevan.carsj.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示 (Toast.LENGTH_SHORT)
 */
public class T {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
