/*
 * A chainable accumulator that keeps one running BigDecimal, plus static helpers that use the same
 * two-place rounding as JoMath. The add method starts the running value at zero on first use, and
 * mul(v) multiplies that value. The two-argument mul and div replace the value outright, so mul(v)
 * needs one of these calls or an add before it.
 */
package jo.lang;

import java.io.Serializable;
import java.math.BigDecimal;

public class JoMath2
{
	/**
	 * Stays null until the first add, mul or div call.
	 */
	private BigDecimal result = null;

	public JoMath2 add(Serializable v)
	{
		if (null == result)
		{
			result = new BigDecimal(0);
		}
		result = result.add(new BigDecimal(v + ""));
		return this;
	}

	public JoMath2 mul(Serializable v2)
	{
		// If no earlier call has set result, this line throws NullPointerException.
		result = result.multiply(new BigDecimal(v2 + ""));
		return this;
	}

	public JoMath2 mul(Serializable v1, Serializable v2)
	{
		BigDecimal bd1 = new BigDecimal(v1 + "");
		BigDecimal bd2 = new BigDecimal(v2 + "");
		result = bd1.multiply(bd2);
		return this;
	}

	public JoMath2 div(Serializable v1, Serializable v2)
	{
		BigDecimal bd1 = new BigDecimal(v1 + "");
		BigDecimal bd2 = new BigDecimal(v2 + "");
		// Division keeps four places rounded half-down, so 2 / 3 gives 0.6667 and 1 / 8 gives
		// 0.1250.
		result = bd1.divide(bd2, 4, BigDecimal.ROUND_HALF_DOWN);
		return this;
	}

	public BigDecimal getValue()
	{
		return this.result;
	}

	public BigDecimal getValue(int scale)
	{
		// The rounded value is written back, so any later call in the chain starts from it.
		result = result.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
		return this.result;
	}

	//=========static===========

	public static BigDecimal addAll(Serializable... adds)
	{
		BigDecimal bd = new BigDecimal(0);
		for (Serializable add : adds)
		{
			bd = bd.add(new BigDecimal(add + ""));
		}
		return formatDouble2(bd.doubleValue());
	}

	public static BigDecimal sub(Serializable add, Serializable sub)
	{
		BigDecimal bd1 = new BigDecimal(add + "");
		BigDecimal bd2 = new BigDecimal(sub + "");
		return formatDouble2(bd1.subtract(bd2).doubleValue());
	}

	public static BigDecimal mulAll(Serializable v1, Serializable v2)
	{
		BigDecimal bd1 = new BigDecimal(v1 + "");
		BigDecimal bd2 = new BigDecimal(v2 + "");
		return formatDouble2(bd1.multiply(bd2).doubleValue());
	}

	/**
	 * 格式化两位小数
	 * @param doubleVal
	 * @return
	 */
	protected static BigDecimal formatDouble2(final double doubleVal)
	{
		BigDecimal b1 = new BigDecimal(new Double(doubleVal).toString());
		return b1.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
}
