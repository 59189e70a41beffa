/*
 * Static decimal helpers that accept any Serializable and turn it into a BigDecimal through its
 * string form. Each one computes the result, converts it to double and back, and returns it
 * rounded half-up to two places.
 */
package jo.lang;

import java.io.Serializable;
import java.math.BigDecimal;

public class JoMath
{
	public static BigDecimal add(Serializable... adds)
	{
		BigDecimal bd = new BigDecimal(0);
		for (Serializable add : adds)
		{
			// Each value must print as a decimal number, so a null element becomes "null" and
			// throws NumberFormatException. An empty call returns 0.00.
			bd = bd.add(new BigDecimal(add + ""));
		}
		return formatDouble2(bd.doubleValue());
	}
	
	public static BigDecimal sub(Serializable add,Serializable sub)
	{
		BigDecimal bd1 = new BigDecimal(add + "");
		BigDecimal bd2 = new BigDecimal(sub + "");
		return formatDouble2(bd1.subtract(bd2).doubleValue());
	}
	
	public static BigDecimal mul(Serializable v1,Serializable v2)
	{
		BigDecimal bd1 = new BigDecimal(v1 + "");
		BigDecimal bd2 = new BigDecimal(v2 + "");
		return formatDouble2(bd1.multiply(bd2).doubleValue());
	}
	
	public static BigDecimal div(Serializable v1,Serializable v2, int scale)
	{
		BigDecimal bd1 = new BigDecimal(v1 + "");
		BigDecimal bd2 = new BigDecimal(v2 + "");
		// Rounding happens twice, half-down to scale and then half-up to two places, so 1 / 3 at
		// scale 4 gives 0.3333 and then 0.33.
		return formatDouble2(bd1.divide(bd2,scale,BigDecimal.ROUND_HALF_DOWN).doubleValue());
	}
	
	public static BigDecimal div2(Serializable v1,Serializable v2)
	{
		BigDecimal bd1 = new BigDecimal(v1 + "");
		BigDecimal bd2 = new BigDecimal(v2 + "");
		return formatDouble2(bd1.divide(bd2,2,BigDecimal.ROUND_HALF_DOWN).doubleValue());
	}

	/**
	 * 格式化两位小数
	 * @param doubleVal
	 * @return
	 */
	protected static BigDecimal formatDouble2(final double doubleVal)
	{
		// Double.toString gives the shortest decimal form, so 0.1 becomes 0.10 rather than the
		// long binary expansion of the double.
		BigDecimal b1 = new BigDecimal(new Double(doubleVal).toString());
		return b1.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
