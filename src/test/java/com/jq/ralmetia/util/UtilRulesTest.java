/*
 * Checks helper rules with plain JUnit and no Android runtime: birthday and age read from 18- and
 * 15-digit ID numbers, date strings counted in days from today, and the pinyin ordering of
 * department names. The age and date cases build their expected values from the current Calendar,
 * so they hold on any day the tests run.
 */
package com.jq.ralmetia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Rules that the screens rest on: ID-card birthday and age (real-name forms), day offsets
 * (report ranges, booking grid) and the pinyin order of the department index.
 */
public class UtilRulesTest {

	/**
	 * Builds an 18-character ID whose birthday digits are the given date as yyyyMMdd; a fixed
	 * locale keeps the formatting independent of the machine's default.
	 */
	private static String idWithBirthday(Calendar birthday) {
		return "450200" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(birthday.getTime()) + "123X";
	}

	@Test
	public void idCardGivesBirthdayAndAgeForNewAndOldNumbers() {
		// The 18-digit number has a four-digit year, and the 15-digit one below has only 90; both
		// must give 1990-05-01.
		assertEquals("1990-05-01", IdCardHelper.getBirthday("45020019900501123X"));
		assertEquals("1990-05-01", IdCardHelper.getBirthday("450200900501123"));

		// Born exactly 30 years ago today, so this year's birthday has come and the age is 30.
		Calendar birthdayToday = Calendar.getInstance();
		birthdayToday.add(Calendar.YEAR, -30);
		assertEquals(30, IdCardHelper.getAge(idWithBirthday(birthdayToday)));
		// One day later means the 30th birthday is still tomorrow, so the age must stay 29; an age
		// taken from the year difference alone would give 30.
		Calendar birthdayTomorrow = Calendar.getInstance();
		birthdayTomorrow.add(Calendar.YEAR, -30);
		birthdayTomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(29, IdCardHelper.getAge(idWithBirthday(birthdayTomorrow)));
	}

	@Test
	public void dateOffsetsCountDaysFromToday() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar day = Calendar.getInstance();
		assertEquals(format.format(day.getTime()), DateUtil.getDate(0));
		day.add(Calendar.DAY_OF_MONTH, -30);
		// getOffsetDate must count back the same 30 days, across month ends, as Calendar does.
		assertEquals(format.format(day.getTime()), DateUtil.getOffsetDate(-30));
		// The booking time's second word, year part then month-day part, is the slot's date.
		assertEquals(DateUtil.getDate(7), DateUtil.getYdate(7) + DateUtil.getZdate(7));
	}

	@Test
	public void departmentsSortByPinyinUnderTheirInitial() {
		// Sorting by the pinyin key puts the name beginning with B first, then the rest in pinyin
		// order; compareToIgnoreCase keeps letter case from deciding.
		List<String> names = new ArrayList<String>(Arrays.asList("外科", "眼科", "内科", "骨伤科", "儿科", "B超室"));
		Collections.sort(names, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return PinyinUtil.toPinyin(a).compareToIgnoreCase(PinyinUtil.toPinyin(b));
			}
		});
		assertEquals(Arrays.asList("B超室", "儿科", "骨伤科", "内科", "外科", "眼科"), names);
		// getPinyin gives the syllables in lower case, joined with no spaces; the two initial
		// helpers give one upper-case letter, also for a name that starts with a Latin letter.
		assertEquals("neike", PinyinUtil.getPinyin("内科"));
		assertEquals("G", PinyinUtil.getFirstLetter("骨伤科"));
		assertEquals("B", PinyinUtil.getHeadChar("B超室"));
	}
}
