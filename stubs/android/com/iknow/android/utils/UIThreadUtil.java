// Stand-in for the video trimmer library's UIThreadUtil (not served): runs code on the UI thread.
package com.iknow.android.utils;

import android.os.Handler;
import android.os.Looper;

public class UIThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs at once when already on the UI thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
