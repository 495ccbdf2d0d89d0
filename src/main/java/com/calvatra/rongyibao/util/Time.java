package com.calvatra.rongyibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Time {
	private static SimpleDateFormat formate;
	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the default time zone.
	 */
	public static String getTime(long month){
		formate = new SimpleDateFormat("yyyy-MM-dd");
		return formate.format(month);
	}
	public static long getlongTime(String timr){
		long m = 0;
		formate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Returns 0 when the text does not parse, which cannot be told apart from the epoch
			// itself.
			m = formate.parse(timr).getTime();
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return m;
	}
	/**
	 * Only the leading four-digit year is parsed, and trailing text is ignored. Returns "" on
	 * parse failure.
	 */
	public static String getyearTime(String month){
		String s ="";
		formate = new SimpleDateFormat("yyyy");
		try {
			s = formate.format(formate.parse(month).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * Parses and re-formats to yyyy-MM-dd. Returns "" on parse failure.
	 */
	public static String getTime(String month){
		String s ="";
		formate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			s = formate.format(formate.parse(month).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}
}
