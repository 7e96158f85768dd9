/*
 * Maps each of the 35 emoticon images to the text code that stands for it in a chat message. The
 * picker reads these fields by reflection, so each field name is itself data. Renaming a field
 * breaks the lookup of its picture. A new emoticon needs a drawable of the same name and a field
 * here, and its code must also be added to SmileyParser.
 */
package com.jq.ralmetia.c;

/**
 * 表情的文字代码，字段名即表情图片名（ee_1 … ee_35），由表情选择器按名称反射读取；
 * 代码与 io.SmileyParser 中的一一对应。
 */
public class c {

	/**
	 * Every code is wrapped in square brackets. The inner characters include regex metacharacters
	 * such as ( ) * + | $, so a code must be quoted before it is used in a pattern.
	 */
	public static final String ee_1 = "[):]";
	public static final String ee_2 = "[:D]";
	public static final String ee_3 = "[;)]";
	public static final String ee_4 = "[:-o]";
	public static final String ee_5 = "[:p]";
	public static final String ee_6 = "[(H)]";
	public static final String ee_7 = "[:@]";
	public static final String ee_8 = "[:s]";
	public static final String ee_9 = "[:$]";
	public static final String ee_10 = "[:(]";
	public static final String ee_11 = "[:'(]";
	public static final String ee_12 = "[:|]";
	public static final String ee_13 = "[(a)]";
	public static final String ee_14 = "[8o|]";
	public static final String ee_15 = "[8-|]";
	public static final String ee_16 = "[+o(]";
	public static final String ee_17 = "[<o)]";
	public static final String ee_18 = "[|-)]";
	public static final String ee_19 = "[*-)]";
	public static final String ee_20 = "[:-#]";
	public static final String ee_21 = "[:-*]";
	public static final String ee_22 = "[^o)]";
	public static final String ee_23 = "[8-)]";
	public static final String ee_24 = "[(|)]";
	public static final String ee_25 = "[(u)]";
	public static final String ee_26 = "[(S)]";
	public static final String ee_27 = "[(*)]";
	public static final String ee_28 = "[(#)]";
	public static final String ee_29 = "[(R)]";
	/**
	 * Each code must stay distinct; two fields with the same text would map one code to two
	 * pictures.
	 */
	public static final String ee_30 = "[({)]";
	public static final String ee_31 = "[(})]";
	public static final String ee_32 = "[(k)]";
	public static final String ee_33 = "[(F)]";
	public static final String ee_34 = "[(W)]";
	public static final String ee_35 = "[(D)]";
}
