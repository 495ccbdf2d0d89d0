/*
 * Builds a request signature by hashing the current timestamp, the app key and the request body in
 * that fixed order, then upper-casing the digest.
 */
package com.calvatra.rongyibao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetSign {
	/**
	 * MD5(date+appkey+body)
	 * 生成签名，注意字符串的顺序
	 * @param object
	 * @return
	 */
	public static String getSign(String object) {
		String password = "YOUR_APP_KEY";
		String date = getTime();
		// The regex matches a backslash followed by a slash, so an escaped body such as a\/b is
		// hashed as a/b. getSign reads the clock itself, so a separate getTime() call can return a
		// different second from the one hashed here.
		return MD5Encoder.encode(date + password + object.replaceAll("\\\\/", "/")).toUpperCase();
	}
	/**
	 * 获取当前时间
	 * @return
	 */
	public static String getTime()
	{
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");  
		String date = sDateFormat.format(new Date());
		return date;
	}
}
