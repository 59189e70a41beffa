/*
 * Holds the totals, the term in months and the per-month rows of one loan calculation.
 */
package jo.frame.loan;

import java.math.BigDecimal;

public class LoanBean
{
	public BigDecimal	totalMoney;
	public BigDecimal	loanMoney;
	public BigDecimal	interest;
	public BigDecimal	preLoan;
	public int			months;
	public double[][]	details;
}
