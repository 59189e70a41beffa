/*
 * Writes error-level logs under the default tag "carsj" or a given tag, but only while the public
 * isDebug flag is true.
 */
package com.selrevan.carsj.util;

import android.util.Log;

/**
 * 日志 (Log.e); isDebug 关闭时不输出
 */
public class L {
    public static boolean isDebug = true;
    private static final String TAG = "carsj";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null msg into the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
