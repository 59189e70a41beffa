// Stand-in for the old WeChat SDK's Log (not served): hands on to android.util.Log.
package com.tencent.mm.sdk.platformtools;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
