/*
 * Keeps at most one long toast at the top of the screen, built from the application instance so no
 * activity is needed.
 */
package com.selrevan.carsj.permissionutils;

import android.view.Gravity;
import android.widget.Toast;

import com.selrevan.carsj.application.MyApplication;

/**
 * 申请权限时在屏幕上方说明用途, 权限结果返回后关闭 (不需要 Activity, 用应用级提示)
 */
public class PermissionDialog {
    private static Toast toast;

    public static void show(String message) {
        // Cancels any toast still showing first, so quick repeated calls replace the text instead
        // of queuing.
        dimissDialog();
        toast = Toast.makeText(MyApplication.getmInstance(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    public static void dimissDialog() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
