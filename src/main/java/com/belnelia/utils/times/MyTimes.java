package com.belnelia.utils.times;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class MyTimes {

	/**
	 * 毫秒 -> 指定格式的时间字符串, e.g. "yyyy-MM-dd"
	 */
	public static String getCalendarFromMillis(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	/**
	 * 指定格式的时间字符串 -> 毫秒 (0 when the text does not match the pattern)
	 */
	public static long getMillisFromDate(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 当前时间, e.g. "yyyy-MM-dd HH:mm:ss"
	 */
	public static String getToDay(String pattern) {
		return getCalendarFromMillis(System.currentTimeMillis(), pattern);
	}
}
