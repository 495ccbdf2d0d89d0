/*
 * Converts between epoch milliseconds and yyyy-MM-dd text in the default time zone, and normalizes
 * date strings; every method creates a new formatter and stores it in one shared static field.
 */
package com.calvatra.rongyibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Time {
	private static SimpleDateFormat formate;
	public static String getTime(long millis){
		formate = new SimpleDateFormat("yyyy-MM-dd");
		return formate.format(millis);
	}
	public static long getlongTime(String timr){
		long millis = 0;
		formate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// An unparseable string leaves millis at 0, the epoch start, instead of raising an
			// error.
			millis = formate.parse(timr).getTime();
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return millis;
	}
	public static String getyearTime(String time){
		String year ="";
		formate = new SimpleDateFormat("yyyy");
		try {
			// The yyyy pattern reads only the leading year, because parse ignores text after the
			// match, so a full yyyy-MM-dd string yields its year; on failure "" is returned.
			year = formate.format(formate.parse(time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return year;
	}
	public static String getTime(String time){
		String date ="";
		formate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = formate.format(formate.parse(time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
