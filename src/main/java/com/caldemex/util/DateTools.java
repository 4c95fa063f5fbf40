/*
 * Formats the current time and compares date-time strings in the "yyyy-MM-dd HH:mm:ss" pattern,
 * and turns a count of seconds into countdown text. A new formatter is built on every call rather
 * than shared between calls.
 */
package com.caldemex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：时间格式 yyyy-MM-dd HH:mm:ss
 */
public class DateTools {

	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String getCurrentDateTime() {
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
	}

	/**
	 * 从 now 到 end 还剩的秒数；已过期或时间格式不对时为 0
	 */
	public static long TimeCompare(String now, String end) {
		if (now == null || end == null) {
			return 0;
		}
		SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
		try {
			// Example: now "…10:00:00" and end "…10:01:30" on the same day give 90000 ms / 1000 =
			// 90. A negative difference becomes 0 below.
			long seconds = (format.parse(end).getTime() - format.parse(now).getTime()) / 1000;
			return seconds > 0 ? seconds : 0;
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 倒计时文字，如“剩余2天03时04分05秒”
	 */
	public static String getCountDownTime(long seconds) {
		// Example: 183845 seconds gives 2 days (172800), leaving 11045; that is 3 hours, leaving
		// 245, which is 4 minutes and 5 seconds.
		long day = seconds / 86400;
		long hour = seconds % 86400 / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		return String.format(Locale.CHINA, "剩余%d天%02d时%02d分%02d秒", day, hour, minute, second);
	}
}
