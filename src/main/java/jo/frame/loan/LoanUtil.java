package jo.frame.loan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoanUtil
{
	static String format = ",####";

	static DecimalFormat decimalFormat = new DecimalFormat(format);//format 返回的是字符串


	/**
	 * Sample run: 1,000,000 over 20 years at 4.5 percent.
	 */
	public static void main(String[] args)
	{
		LoanBean bean = calculateEqualPrincipalAndInterest(1E06, 20, 4.5d);
		System.out.println(bean.totalMoney);
		System.out.println(bean.loanMoney);
		System.out.println(bean.interest);
		System.out.println(bean.preLoan);
		for (double[] ds : bean.details)
		{
			System.out.println(Arrays.toString(ds));
		}
	}

	public static LoanBean calculateEqualPrincipalAndInterest(double money, int year, double r)
	{
		List<BigDecimal> resultList = new ArrayList<BigDecimal>();
		double result = (double) 0;
		double mLoanNum = money; // 借款总额
		// r is an annual percent: 4.5 gives 0.00375 a month.
		double mR = r / 1200; // 普通欠款利(月)
		double mN = year * 12; // 还款月数

		// 每月还款额
		if (mR == 0)
		{
			result = mLoanNum / mN;
		}
		else
		{
			result = (mLoanNum * mR * (Math.pow((1 + mR), mN))) / ((Math.pow((1 + mR), mN)) - 1);
		}
		System.out.println("==>" + result);
		// The sample gives roughly 6,326 a month, about 1.52 million in all. Year 0 yields a
		// non-finite result, and new BigDecimal of it throws NumberFormatException.
		double total = result * mN;
		
		LoanBean b = new LoanBean();
		b.totalMoney = new BigDecimal(total).setScale(2,BigDecimal.ROUND_HALF_UP);
		b.loanMoney	= new BigDecimal(money).setScale(2,BigDecimal.ROUND_HALF_UP);
		b.interest =new BigDecimal(total - money).setScale(2,BigDecimal.ROUND_HALF_UP);
		b.preLoan  = new BigDecimal(result).setScale(2,BigDecimal.ROUND_HALF_UP);
		b.months=year * 12;
		// Rows are computed separately with their own rounding, so they need not sum exactly to
		// totalMoney.
		b.details = equalPrincipalAndInterest(money, year, r);
		return b;
	}

	/**等额本息
	 * 等额本息让你每个月的还款总额是一样的。月还款额 = [贷款总额 * 月利率 * (1+月利率) ^还款月数] / [(1+月利率) ^还款月数 - 1] 
	 * @param originMoney	本金
	 * @param year	年限
	 * @param yearRate	年利率（百分数）
	 * @return	每月明细：本金、利息、本息
	 */
	public static double[][] equalPrincipalAndInterest(double originMoney, int year, double yearRate)
	{
		double monthRate = yearRate / 100d / 12d;

		double money = originMoney;

		int months = year * 12;

		double a = Math.pow(1 + monthRate, months);

		// 还款总额
		double monthReceivePrincipalAndInterest = (months * money * monthRate * a) / (a - 1);
		if (monthRate == 0)
		{
			monthReceivePrincipalAndInterest = money;
		}

		// This is the whole-term total, not one payment. The loop divides by months. Rounds half
		// up: 6326.494 gives floor(632649.9)/100 = 6326.49.
		monthReceivePrincipalAndInterest = Math.floor(monthReceivePrincipalAndInterest * 100 + 0.5) / 100;

		// 总利息
		double totalExpectProfit = monthReceivePrincipalAndInterest - money;
		totalExpectProfit = Math.floor(totalExpectProfit * 100 + 0.5) / 100;
		double[][] details = new double[months][3];
		for (int i = 0; i < months; i++)
		{
			// 最后一期还清剩余本金
			if (i == months - 1)
			{
				// The last row repays whatever balance remains, so its payment can differ from the
				// others.
				details[i][1] = monthRate * money;
				details[i][1] = Math.floor(details[i][1] * 100 + 0.5) / 100;

				details[i][0] = money;
				details[i][0] = Math.floor(details[i][0] * 100 + 0.5) / 100;

				details[i][2] = details[i][0] + details[i][1];
				details[i][2] = Math.floor(details[i][2] * 100 + 0.5) / 100;
				break;
			}
			// 当月利息   = 剩余本金× 月利率 
			details[i][1] = money * monthRate;
			details[i][1] = Math.floor(details[i][1] * 100 + 0.5) / 100;
			//每月利息+本金 
			details[i][2] = monthReceivePrincipalAndInterest / months;
			details[i][2] = Math.floor(details[i][2] * 100 + 0.5) / 100;

			//每月本金 
			details[i][0] = details[i][2] - details[i][1];
			details[i][0] = Math.floor(details[i][0] * 100 + 0.5) / 100;

			// Subtracting rounded principal lets rounding drift collect in the last row.
			money = money - details[i][0];
		}
		return details;
	}

	/**等额本金贷款计算公式 
	   等额本金贷款还款的计算公式： 
	   每月还款金额= (本金 / 还款月数)+(本金-累计已还本金)×月利率 
	   每月递减：每月本金 * 月利率； 
	   共还利息总额：(还款月数+1)×贷款额×月利率÷ 2； 
	   共还本息总额：贷款额 x [1+〔(还款月数+1)x月利率〕÷2]； 
	   * @param originMoney	本金
	   * @param year	年限
	   * @param yearRate	年利率（百分数）
	   * @return	每月明细：本金、利息、本息
	   */
	public static double[][] equalPrincipal(double originMoney, int year, double yearRate)
	{
		double monthRate = yearRate / 100d / 12d;

		int months = year * 12;

		double[][] details = new double[months][3];

		double leftMoney = originMoney;

		for (int i = 0; i < months; i++)
		{
			//每月本金 
			details[i][0] = originMoney / months;
			// For 1,000,000 over 240 months each row but the last holds 4166.67; the last repays the balance.
			details[i][0] = Math.floor(details[i][0] * 100 + 0.5) / 100;
			if (i == months - 1)
			{
				details[i][0] = Math.floor(leftMoney * 100 + 0.5) / 100;
			}

			//剩余本金*月利率=利息 
			details[i][1] = leftMoney * monthRate;
			// Interest is taken on the balance before this month's principal, so it drops by
			// principal times monthRate each month.
			details[i][1] = Math.floor(details[i][1] * 100 + 0.5) / 100;
			leftMoney = leftMoney - details[i][0];

			//每月利息+本金 
			details[i][2] = details[i][0] + details[i][1];
			details[i][2] = Math.floor(details[i][2] * 100 + 0.5) / 100;
			double monthTotal = details[i][2];
		}
		return details;
	}
}
