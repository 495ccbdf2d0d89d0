/*
 * Reports true for a null string or one equal to "".
 */
package com.calvatra.rongyibao.util;

public class TextUtils {
	public static boolean isEmpty(String str){
		if(str==null||str.equals(""))
			return true;
		else return false;
	}
}
