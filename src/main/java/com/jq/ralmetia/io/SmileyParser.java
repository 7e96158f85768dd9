/*
 * Turns emoticon codes in text into inline images. A static table, filled once when the class
 * loads and only read afterwards, maps each bracketed code to a drawable. buildSpannable wraps
 * text in a Spannable, and applySmileys scans it once per table entry, attaching an ImageSpan to
 * each match. containsSmiley only tests whether any code appears.
 */
package com.jq.ralmetia.io;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.ralmetia.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyParser {

	private static final Spannable.Factory spanFactory = Spannable.Factory.getInstance();

	/**
	 * HashMap iteration order is unspecified, but each code starts with '[' and ends with ']' with
	 * neither inside it. No code can occur within another, so the order in which codes are tried
	 * does not change the result.
	 */
	private static final Map<Pattern, Integer> smileyPatterns = new HashMap<Pattern, Integer>();

	static { 
		putPattern(smileyPatterns, "[):]", R.drawable.ee_1);
		putPattern(smileyPatterns, "[:D]", R.drawable.ee_2);
		putPattern(smileyPatterns, "[;)]", R.drawable.ee_3);
		putPattern(smileyPatterns, "[:-o]", R.drawable.ee_4);
		putPattern(smileyPatterns, "[:p]", R.drawable.ee_5);
		putPattern(smileyPatterns, "[(H)]", R.drawable.ee_6);
		putPattern(smileyPatterns, "[:@]", R.drawable.ee_7);
		putPattern(smileyPatterns, "[:s]", R.drawable.ee_8);
		putPattern(smileyPatterns, "[:$]", R.drawable.ee_9);
		putPattern(smileyPatterns, "[:(]", R.drawable.ee_10);
		putPattern(smileyPatterns, "[:'(]", R.drawable.ee_11);
		putPattern(smileyPatterns, "[:|]", R.drawable.ee_12);
		putPattern(smileyPatterns, "[(a)]", R.drawable.ee_13);
		putPattern(smileyPatterns, "[8o|]", R.drawable.ee_14);
		putPattern(smileyPatterns, "[8-|]", R.drawable.ee_15);
		putPattern(smileyPatterns, "[+o(]", R.drawable.ee_16);
		putPattern(smileyPatterns, "[<o)]", R.drawable.ee_17);
		putPattern(smileyPatterns, "[|-)]", R.drawable.ee_18);
		putPattern(smileyPatterns, "[*-)]", R.drawable.ee_19);
		putPattern(smileyPatterns, "[:-#]", R.drawable.ee_20);
		putPattern(smileyPatterns, "[:-*]", R.drawable.ee_21);
		putPattern(smileyPatterns, "[^o)]", R.drawable.ee_22);
		putPattern(smileyPatterns, "[8-)]", R.drawable.ee_23);
		putPattern(smileyPatterns, "[(|)]", R.drawable.ee_24);
		putPattern(smileyPatterns, "[(u)]", R.drawable.ee_25);
		putPattern(smileyPatterns, "[(S)]", R.drawable.ee_26);
		putPattern(smileyPatterns, "[(*)]", R.drawable.ee_27);
		putPattern(smileyPatterns, "[(#)]", R.drawable.ee_28);
		putPattern(smileyPatterns, "[(R)]", R.drawable.ee_29);
		putPattern(smileyPatterns, "[({)]", R.drawable.ee_30);
		putPattern(smileyPatterns, "[(})]", R.drawable.ee_31);
		putPattern(smileyPatterns, "[(k)]", R.drawable.ee_32);
		putPattern(smileyPatterns, "[(F)]", R.drawable.ee_33);
		putPattern(smileyPatterns, "[(W)]", R.drawable.ee_34);
		putPattern(smileyPatterns, "[(D)]", R.drawable.ee_35); 
		
	}

	public static Spannable buildSpannable(Context context, CharSequence text) {
		Spannable spannable = spanFactory.newSpannable(text);
		applySmileys(context, spannable);
		return spannable;
	}

	private static void putPattern(Map<Pattern, Integer> map, String smile, int resId) {
		// Pattern.quote makes the whole string literal, so brackets, parentheses and the
		// characters '*', '+', '|' and '$' match as plain text rather than regex syntax.
		map.put(Pattern.compile(Pattern.quote(smile)), resId);
	}

	public static boolean applySmileys(Context context, Spannable spannable) {
		boolean hasChanges = false;
		for (Entry<Pattern, Integer> entry : smileyPatterns.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				// ImageSpans lying wholly inside the match are removed so the new span replaces
				// them. If any overlapping span reaches outside the match, the match is skipped
				// and existing spans stay as they are.
				for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end()) {
						spannable.removeSpan(span);
					} else {
						set = false;
						break;
					}
				}
				if (set) {
					// Set on every span placed, so parsing the same text again still returns true,
					// because its earlier spans are replaced.
					hasChanges = true;
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code outside
					// the image span.
					spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return hasChanges;
	}
	
	/**
	 * Returns on the first code found, so "hi [:D]" gives true. No spans are read or changed.
	 */
	public static boolean containsSmiley(String mssage){
		for (Entry<Pattern, Integer> entry : smileyPatterns.entrySet()) {
			Matcher matcher = entry.getKey().matcher(mssage);
			if (matcher.find()) {
				return true;
			}
		}
		return false;
	}
}
