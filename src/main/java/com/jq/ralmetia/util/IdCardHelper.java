/*
 * Pulls the birth date out of an ID number as digits; getBirthday formats those digits and getAge
 * compares them with today's date.
 */
package com.jq.ralmetia.util;

import java.util.Calendar;

/**
 * 从身份证号（18 位，或 15 位旧号）读出出生日期与年龄
 */
public class IdCardHelper {

	/**
	 * 出生日期 yyyyMMdd；15 位旧号的年份只有两位，补 "19"
	 */
	private static String birthDigits(String id) {
		// Trimming first lets stray spaces pass without shifting the positions. Any length other
		// than 15 is read as 18-digit, and fewer than 14 characters throws
		// StringIndexOutOfBoundsException.
		id = id.trim();
		if (id.length() == 15) {
			return "19" + id.substring(6, 12);
		}
		// In an 18-digit number, positions 6 to 13 hold yyyyMMdd.
		return id.substring(6, 14);
	}

	/**
	 * 出生日期，如 "1990-05-01"
	 */
	public static String getBirthday(String id) {
		String d = birthDigits(id);
		return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
	}

	/**
	 * 周岁：今年减出生年，今年生日未到再减一
	 */
	public static int getAge(String id) {
		String d = birthDigits(id);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - Integer.parseInt(d.substring(0, 4));
		// Encodes today as MMdd in one int; Calendar months are 0-based, hence the +1. For
		// example, 30 April becomes 430.
		int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
		// Born 19900501 and checked on 2015-04-30: 430 < 501, so the age drops from 25 to 24.
		if (monthDay < Integer.parseInt(d.substring(4, 8))) {
			age--;
		}
		return age;
	}
}
