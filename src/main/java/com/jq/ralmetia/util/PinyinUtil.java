/*
 * Turns Chinese text into toneless lowercase pinyin through pinyin4j with one shared output
 * format. getFirstLetter builds on toPinyin, so both give the same reading for the same text.
 */
package com.jq.ralmetia.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（科室按拼音排序和字母索引用）
 */
public class PinyinUtil {

	/**
	 * Shared by all calls and set up once in the static block below; it is never changed
	 * afterwards.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as the letter v, so the output stays plain ASCII letters.
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 全拼，小写无声调，如 "内科" → "neike"；非汉字原样保留，多音字取第一个读音
	 */
	public static String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] pinyins = null;
			try {
				// Returns null for characters that are not Chinese, such as digits or Latin
				// letters, which then fall to the else branch.
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// FORMAT 固定且合法
			}
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String getPinyin(String text) {
		return toPinyin(text);
	}

	/**
	 * 拼音首字母，大写，如 "内科" → "N"
	 */
	public static String getFirstLetter(String text) {
		String pinyin = toPinyin(text);
		// Takes the first character of the full pinyin, so text that begins with a Latin letter or
		// digit returns that character itself, with letters uppercased; "abc" gives "A". Empty
		// text gives "".
		return pinyin.length() == 0 ? "" : pinyin.substring(0, 1).toUpperCase();
	}

	public static String getHeadChar(String text) {
		return getFirstLetter(text);
	}
}
