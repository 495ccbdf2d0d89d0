package com.calvatra.rongyibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 大陆居民身份证号校验：18位（含校验位）及15位旧号
 */
public class IdcardUtils {

	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODE = "10X98765432";

	public static boolean validateCard(String idCard) {
		if (idCard.matches("\\d{17}[\\dXx]")) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (idCard.charAt(i) - '0') * POWER[i];
			}
			return isBirthday(idCard.substring(6, 14))
					&& CHECK_CODE.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
		}
		return idCard.matches("\\d{15}") && isBirthday("19" + idCard.substring(6, 12));
	}

	/** yyyyMMdd为真实日期且不晚于今天 */
	private static boolean isBirthday(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			return !format.parse(date).after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

}
