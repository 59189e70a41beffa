/*
 * Converts between dp, sp and pixels using display metrics, mostly those of the BaseApp context,
 * and reads the system status bar height.
 */
package jo.android.util;

import android.content.Context;
import android.content.res.Resources;

import jo.android.base.BaseApp;

/**
 * Unit conversions with the application's display metrics.
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dp * BaseApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        return (int) (sp * BaseApp.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getStatusBarHeight() {
        Resources resources = BaseApp.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and then the height is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
