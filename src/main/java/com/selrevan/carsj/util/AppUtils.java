/*
 * Groups three static helpers: a device id built from build fields, the app's version name, and
 * the call that records the user's privacy-policy consent for the sharing SDK.
 */
package com.selrevan.carsj.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.mob.MobSDK;

import java.util.UUID;

/**
 * 应用信息与三方初始化
 */
public class AppUtils {
    /** 由设备硬件信息生成的设备标识 (不需要任何权限), 同一设备每次相同 */
    public static String getUniquePsuedoID() {
        String dev = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // The two 32-bit hashCodes, one of the joined build fields and one of the fingerprint, are
        // widened to long to form the UUID's high and low halves.
        return new UUID(dev.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A lookup failure yields an empty string rather than null.
            return "";
        }
    }

    /** 用户同意隐私协议后初始化三方 (分享 SDK) */
    public static void initApp(Application application) {
        MobSDK.submitPolicyGrantResult(true, null);
    }
}
