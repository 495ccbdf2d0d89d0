package com.calvatra.rongyibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投保单等输入项的校验规则
 */
public class CheckRuleUtil {

	private static final String CHINESE = "[\u4e00-\u9fa5]";
	private static final String CHAR_AND_NUM = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/** null或"" */
	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/** 手机号：1开头的11位数字，第二位3-9 */
	public static boolean isMobileNO(String mobile) {
		return mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String email) {
		return email.matches("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	}

	/** 证件有效期：yyyy-MM-dd格式的有效日期，且不早于今天 */
	public static boolean isIdexpireddate(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		try {
			return !format.parse(date).before(format.parse(format.format(new Date())));
		} catch (ParseException e) {
			return false;
		}
	}

	/** 全部为数字（至少一位） */
	public static boolean isNumeric(String str) {
		return str.matches("\\d+");
	}

	/** 数字，可带小数 */
	public static boolean isNumber(String str) {
		return str.matches("\\d+(\\.\\d+)?");
	}

	/** 小数点后不多于两位 */
	public static boolean isTwo(String str) {
		int dot = str.indexOf('.');
		return dot < 0 || str.length() - dot - 1 <= 2;
	}

	/** 至少含一个汉字 */
	public static boolean isContainsChinese(String str) {
		return Pattern.compile(CHINESE).matcher(str).find();
	}

	/** 汉字个数 */
	public static int printChineseCharacterCount(String str) {
		int count = 0;
		Matcher matcher = Pattern.compile(CHINESE).matcher(str);
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	/** 不含空格（含全角空格） */
	public static boolean isnotBlank(String str) {
		return blankCount(str, 0);
	}

	/** 有n个（或更多）连续相同的字符时返回true */
	public static boolean contineChar(String str, int n) {
		int same = 1;
		for (int i = 0; i < str.length(); i++) {
			same = i > 0 && str.charAt(i) == str.charAt(i - 1) ? same + 1 : 1;
			if (same >= n) {
				return true;
			}
		}
		return false;
	}

	/** 空格个数不超过n时返回true */
	public static boolean blankCount(String str, int n) {
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			if (Character.isWhitespace(str.charAt(i))) {
				count++;
			}
		}
		return count <= n;
	}

	/** 随机字母和数字组成的字符串 */
	public static String getCharAndNumr(int length) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(CHAR_AND_NUM.charAt(random.nextInt(CHAR_AND_NUM.length())));
		}
		return sb.toString();
	}

	/** 18位身份证号中的出生年yyyy */
	public static String getYearByIdCard(String idCard) {
		return idCard.substring(6, 10);
	}

	/** 出生月MM */
	public static String getMonthByIdCard(String idCard) {
		return idCard.substring(10, 12);
	}

	/** 出生日dd */
	public static String getDateByIdCard(String idCard) {
		return idCard.substring(12, 14);
	}

	/** 第17位奇数为男，偶数为女 */
	public static String getGenderByIdCard(String idCard) {
		return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
	}

}
