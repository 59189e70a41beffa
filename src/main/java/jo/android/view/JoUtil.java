/*
 * Converts dimension strings to pixels and builds rectangular GradientDrawable backgrounds with a
 * solid fill, a stroke and per-corner radii. processAttribute reads color, stroke and radius
 * attributes from a view's TypedArray and sets the resulting drawable as the background. The
 * String-radius overload parses radius text into four corners. Every drawable overload ends in the
 * float-array version.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

public class JoUtil {
    //String 形式的长度，转换为像素长度
    public static int dp2px(Context context, String dpStr) {
        // null gives 0. A dp or sp suffix converts through display metrics, so 4dp at density 2
        // gives 8. A bare number is taken as pixels and truncated.
        if (dpStr == null) return 0;
        else if (dpStr.endsWith("dp"))
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(dpStr.replace("dp", "")), context.getResources().getDisplayMetrics());
        else if (dpStr.endsWith("sp"))
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(dpStr.replace("sp", "")), context.getResources().getDisplayMetrics());
        else return (int) Float.parseFloat(dpStr);
    }

    public static void processAttribute(View view, TypedArray a,
                                        int solidColorId, int strokeColorId, int strokeWidthId, int radiusId) {
        // Absent colors default to transparent; an absent width becomes 0 through dp2px, and an
        // absent radius is handled in createRectangleDrawable.
        String radius = a.getString(radiusId);
        int solidColor = a.getColor(solidColorId, Color.TRANSPARENT);
        int strokeColor = a.getColor(strokeColorId, Color.TRANSPARENT);
        String strokeWidth = a.getString(strokeWidthId);
        view.setBackground(createRectangleDrawable(view, solidColor, strokeColor, dp2px(view.getContext(), strokeWidth), radius));
    }

    public static GradientDrawable createRectangleDrawable(View view, int solidColor, int strokeColor, int strokeWidth, String radius) {
        if (radius == null) radius = "0";
        // Splits on commas or whitespace into corners ordered top-left, top-right, bottom-right,
        // bottom-left. One value sets all four corners, and two alternate, so 4dp 8dp gives
        // 4,8,4,8. With three values the second is reused for the last corner, and values past the
        // fourth are ignored.
        String[] radiuses = radius.trim().split("[,\\s]+");
        float[] rads;
        if (radiuses.length == 1) {
            float rad = dp2px(view.getContext(), radiuses[0]);
            rads = new float[]{rad, rad, rad, rad};
        } else {
            rads = new float[]{
                    dp2px(view.getContext(), radiuses[0]),
                    dp2px(view.getContext(), radiuses[1]),
                    dp2px(view.getContext(), radiuses[radiuses.length > 2 ? 2 : 0]),
                    dp2px(view.getContext(), radiuses[radiuses.length > 3 ? 3 : 1])};
        }
        return createRectangleDrawable(solidColor, strokeColor, strokeWidth, rads);
    }

    public static GradientDrawable createRectangleDrawable(int solidColor, int strokeColor, int strokeWidth, float radius) {
        // Gives all four corners the same radius.
        return createRectangleDrawable(solidColor, strokeColor, strokeWidth, new float[]{radius, radius, radius, radius});
    }

    public static GradientDrawable createRectangleDrawable(int solidColor, int strokeColor, int strokeWidth, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        return createRectangleDrawable(solidColor, strokeColor, strokeWidth, new float[]{topLeft, topRight, bottomRight, bottomLeft});
    }

    /**
     * Each of the four corner values becomes an equal x and y radius, since setCornerRadii takes
     * eight floats. A null array or one of any other length leaves the corners square, and any
     * exception yields a blank drawable.
     */
    public static GradientDrawable createRectangleDrawable(int solidColor, int strokeColor, int strokeWidth, float[] radius) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(solidColor);
            gd.setStroke(strokeWidth, strokeColor);
            if (radius != null && radius.length == 4)
                gd.setCornerRadii(new float[]{
                        radius[0],
                        radius[0],
                        radius[1],
                        radius[1],
                        radius[2],
                        radius[2],
                        radius[3],
                        radius[3]}); //top-left,top-right,bottom-right,bottom-left
            return gd;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }
}
