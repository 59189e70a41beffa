/*
 * String and text-field helpers: emptiness checks, number parsing that yields 0 instead of
 * throwing, price and phone cleanup, and digit grouping with spaces. format edits an Editable in
 * place, while formatBagCode runs the text through strFormatByEmpty and writes the result back
 * into a TextView. Grouping works on text with its spaces removed first, so formatting already
 * formatted text gives the same result.
 */
package droid.frame.utils.lang;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

public class Str {

	/**
	 * 判断字符串否为空
	 * 
	 * @return 字符串为空为 true 否则为 false
	 */
	public static boolean isEmpty(Object str) {
		// toString and trim make whitespace-only text, or any object whose toString is blank,
		// count as empty.
		return str == null || str.toString().trim().length() == 0;
	}

	/**
	 * 判断字符串否不为空
	 *
	 * @return 字符串为空为 false 否则为 true
	 */
	public static boolean isNotEmpty(Object str) {
		return !isEmpty(str);
	}

	public static int parseInt(String str) {
		try {
			// Parses as double, then truncates toward zero: "3.9" gives 3 and "-2.5" gives -2. Null
			// or unparseable text gives 0.
			return (int) Double.valueOf(str).doubleValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static float parseFloat(String str) {
		try {
			// Null, caught by the general clause, and unparseable text both give 0; "3.5" gives
			// 3.5.
			return Float.valueOf(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 格式化价格 不足两位补0
	 */
	public static String formatPrice(String price) {
		if (TextUtils.isEmpty(price)) {
			return "";
		}

		if (price.contains(".")) {
			int index = price.indexOf(".");
			// "12.5" has its dot at length-2 and becomes "12.50"; "12." becomes "12.00"; more than
			// two decimals, as in "12.345", are left as they are.
			if (index == price.length() - 2) {
				price += "0";
			} else if (index == price.length() - 1) {
				price += "00";
			}
		} else {
			price += ".00";
		}
		return price;
	}

	/**
	 * 格式化手机号
	 */
	public static String formatPhone(String phoneNum) {
		phoneNum = phoneNum.replace("+86", "").replace("+", "");
		for (int i = 0; i < phoneNum.length(); i++) {
			char ch = phoneNum.charAt(i);
			// Any char outside ASCII '0' to '9' becomes a space; replace keeps the length, so
			// index i stays valid, and the spaces are dropped at the end: "+86 138-00" gives
			// "13800".
			if (ch < 48 || ch > 57) {
				phoneNum = phoneNum.replace("" + ch, " ");
			}
		}

		return phoneNum.replace(" ", "").trim();
	}

	/**
	 * 格式化字符串, 添加段落间隔空格
	 * 
	 * @param segs
	 *            段落位数
	 */
	public static void format(Editable editable, int... segs) {
		String edt = editable.toString();
		StringBuilder sb = new StringBuilder(edt.replace(" ", ""));

		// Offsets count positions in the space-free text; inserting from the last offset back
		// leaves earlier ones unshifted. With segs 3,7, "13800138000" becomes "138 0013 8000".
		for (int i = segs.length - 1; i >= 0; i--) {
			if (sb.length() > segs[i]) {
				sb.insert(segs[i], ' ');
			}
		}
		// The Editable is changed only when the formatted text differs from it.
		if (!sb.toString().equals(editable.toString()))
			editable.replace(0, editable.length(), sb.toString());
	}

	/**
	 * 格式化寄件码
	 * 
	 * @param bagCode
	 *            寄件码
	 */
	public static String formatBagCode(TextView bagCode) {
		// 寄件码格式化
		String strFormatByEmpty = strFormatByEmpty(bagCode.getText()
				.toString(), true, 2, 3);
		bagCode.setText(strFormatByEmpty);
		if (bagCode instanceof EditText) {
			Editable edt = ((EditText) bagCode).getEditableText();
			// setText moves the cursor, so it is put back at the end for further typing.
			Selection.setSelection(edt, edt.length());
		}

		return strFormatByEmpty;
	}

	/**
	 * <pre>
	 * 格式化一段数字，每保留一定位数加一个空格
	 * 例如 :
	 * 		方法调用： strFormatByEmpty("1234567 8 9 0 12 34 5", true , 2 , 3 );
	 * 		结果是 ： 前两段数字后各加一个空格
	 * 		结果是 ： 123 456 789012345
	 * 		方法调用： strFormatByEmpty("1234567890", false , 2 , 3 );
	 * 		结果是 ： 后两段数字前各加一个空格
	 * 		结果是 ： 1234 567 890
	 * </pre>
	 * 
	 * @param str
	 *            : 数字字符串，包括没有空格的和有空格的，实现方法中会去除空格处理
	 * @param front
	 *            : 从前开始还是从后开始， true : 从前；false : 从后
	 * @param group
	 *            : 最前或者最后（视front而定）几段数 ，每一段数字后添加一个空格
	 * @param count
	 *            : 每一段数字的长度，例如 3,那么也就是3个数字后添加空格，小于1则返回空字符串
	 */
	private static String strFormatByEmpty(String str, boolean front,
										   int group, int count) {
		if (count < 1) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		str = strClearEmpty(str);
		int length = str.length();
		// Number of full groups of count chars; for "12345678" with count 3 it is 2.
		int index = length / count; // 0 , 1 , 2 , 3 ....
		if (front) {
			int i = 0;
			for(; i < index && i < group; i++) {
				sb.append(str.substring(i * count, (i + 1) * count));
				// No space goes after a group that ends the text: "123456" gives "123 456".
				if(! ((i + 1) * count == length)) sb.append(" ");
			}
			// The rest after the grouped part is appended without spaces: "12345678" gives "123
			// 456 78", and "12345", with fewer full groups than group, gives "123 45".
			if(index >= group) {
				sb.append(str.substring(group * count, length));
			} else if(index * count < length) {
				sb.append(str.substring(index * count, length));
			}
		} else {
			int i = 0;
			for(; i < index && i < group; i++) {
				// Groups are taken from the end and prepended, so "1234567890" with group 2 builds
				// " 890", then " 567 890", and the head "1234" then goes in front.
				sb.insert(0, str.substring(length - (i + 1) * count, length - (i * count)));
				if(! ((i + 1) * count == length)) sb.insert(0, " ");
			}
			if(index >= group) {
				sb.insert(0, str.substring(0, length - group * count));
			} else if(index * count < length) {
				sb.insert(0, str.substring(0, length - index * count));
			}
		}

		return sb.toString();
	}

	/**
	 * 去除空格
	 */
	public static String strClearEmpty(String string) {
		if (string == null) {
			return "";
		}

		return string.replace(" ", "");
	}
}
