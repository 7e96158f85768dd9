/*
 * Supplies the default date-picker palette as ARGB ints, with a white background and several
 * partly transparent colors. Subclasses can override individual colors.
 */
package com.jq.ralmetia.view.datepicker;

public class DPBaseTheme extends DPTheme {
	@Override
	public int colorBG() {
		return 0xffffffff;
	}

	@Override
	public int colorBGCircle() {
		// An alpha of 0x44 (68 out of 255) makes the circle about 27% opaque black.
		return 0x44000000;
	}

	@Override
	public int colorTitleBG() {
		return 0xfff37b7a;
	}

	@Override
	public int colorTitle() {
		return 0xeeffffff;
	}

	@Override
	public int colorToday() {
		return 0x88f37b7a;
	}

	@Override
	public int colorG() {
		return 0xee333333;
	}

	@Override
	public int colorF() {
		return 0xeec08aa4;
	}

	@Override
	public int colorWeekend() {
		return 0xeef78082;
	}

	@Override
	public int colorHoliday() {
		return 0x80fed6d6;
	}

}
