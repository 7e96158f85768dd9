/*
 * A plain mutable record for one date. It holds two display strings, flags for today, weekend,
 * holiday, festival, solar-term and deferred states, and flags for which DPDecor hooks apply.
 */
package com.jq.ralmetia.view.datepicker;

public class DPInfo {
	public String strF;
	public String strG;
	public boolean isDecorTL;
	public boolean isDecorT;
	public boolean isDecorTR;
	public boolean isDecorL;
	public boolean isDecorR;
	public boolean isDecorBG;
	public boolean isToday;
	public boolean isSolarTerms;
	public boolean isFestival;
	public boolean isHoliday;
	public boolean isWeekend;
	public boolean isDeferred;
}
