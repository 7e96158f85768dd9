package com.jq.ralmetia.view.datepicker;

/**
 * Each method returns a packed ARGB colour int.
 */
public abstract class DPTheme {
	public abstract int colorBG();// 背景颜色
	public abstract int colorBGCircle();// 圈颜色
	public abstract int colorTitleBG();// 标题背景色

	public abstract int colorTitle();// 标题色
	public abstract int colorToday();// 今天圈色

	public abstract int colorG();// 公历月份颜色

	public abstract int colorF();// 星期颜色
	public abstract int colorWeekend();// 星期六日颜色
	public abstract int colorHoliday();// 节假日颜色
}
