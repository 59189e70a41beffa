/*
 * Does decimal arithmetic on numbers passed as any Serializable, usually strings or boxed numbers.
 * Each operation parses the value's toString into BigDecimal and returns a double. Rounding and
 * percent formatting are also provided.
 */
package droid.frame.utils.android;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {

    //默认除法精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * Null or blank input becomes "0", so add(null, 5) is 5.0. Other non-numeric text makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private static String getValue(Serializable val) {
        if (val == null || val.toString().trim().length() == 0) {
            val = "0";
        }
        return val.toString();
    }

    public static double add(Serializable v1, Serializable v2) {
        // Parsing the decimal text avoids binary error: add(0.1, 0.2) works on "0.1" and "0.2" and
        // returns 0.3, not 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(getValue(v1));
        BigDecimal b2 = new BigDecimal(getValue(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(Serializable v1, Serializable v2) {
        BigDecimal b1 = new BigDecimal(getValue(v1));
        BigDecimal b2 = new BigDecimal(getValue(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(Serializable v1, Serializable v2) {
        BigDecimal b1 = new BigDecimal(getValue(v1));
        BigDecimal b2 = new BigDecimal(getValue(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double div(Serializable v1, Serializable v2) {
        // With the default scale, div(1, 3) is 0.3333333333. A zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static double div(Serializable v1, Serializable v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(getValue(v1));
        BigDecimal b2 = new BigDecimal(getValue(v2));
        //除不尽时按scale位小数四舍五入
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString keeps the shortest decimal form, so round(2.675, 2) rounds "2.675"
        // half-up to 2.68.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //返回百分比
    public static String percent(int y, int z) {
        // Uses double division, so a z of 0 yields infinity or NaN instead of an exception;
        // percent(1, 3) gives "33.33%".
        double baiy = y * 1.0;
        double baiz = z * 1.0;
        DecimalFormat df1 = new DecimalFormat("##.00%"); // ##.00%
        // 百分比格式，后面不足2位的用0补齐
        return df1.format(baiy / baiz);
    }

    public static void main(String[] args) {
    }
}
