/*
 * Formats the current date, shifted by a whole number of days, with fixed patterns in the China
 * locale. Every public method goes through the private format helper, except getCurrentTime, which
 * formats the current moment directly.
 */
package com.jq.ralmetia.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：offset 为相对今天的天数，负数为以前的日期。
 */
public class DateUtil {

	private static String format(int offset, String pattern) {
		Calendar calendar = Calendar.getInstance();
		// Calendar carries the shift across month and year ends, so an offset of -1 on 2015-01-01
		// gives 2014-12-31.
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}

	/**
	 * 今天加 offset 天的日期，如 "2015-07-15"
	 */
	public static String getDate(int offset) {
		return format(offset, "yyyy-MM-dd");
	}

	public static String getOffsetDate(int offset) {
		return getDate(offset);
	}

	/**
	 * 年份部分，如 "2015-"；与 getZdate 相连即为完整日期
	 */
	public static String getYdate(int offset) {
		return format(offset, "yyyy-");
	}

	/**
	 * 月日部分，如 "07-15"
	 */
	public static String getZdate(int offset) {
		return format(offset, "MM-dd");
	}

	/**
	 * 当前时间，如 "2015-07-15 14:30:00"
	 */
	public static String getCurrentTime() {
		// HH is the 24-hour clock, so 2:30 pm prints as 14:30:00.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
