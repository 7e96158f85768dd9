/*
 * Holds styleable tables for custom views. Each int[] lists attribute entries in a fixed order,
 * and each constant named after an array plus an attribute is that attribute's index into the
 * array; Android's obtainStyledAttributes results are read this way. Arrays and index constants
 * must stay in step, because adding, removing or reordering an array entry shifts the meaning of
 * every later index. ActionSheets is a separate one-entry table from ActionSheet.
 */
package com.ralmetia;

public final class StyleableIds {
    /**
     * Indexes 0 and 1 into the two-entry CircleImageView array.
     */
    public static final int CircleImageView_border_width = 0x00000000;
    public static final int CircleImageView_border_color = 0x00000001;
    /**
     * Indexes 0 to 10 (0x0a) cover all eleven entries of PagerSlidingTabStrip.
     */
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x00000000;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x00000001;
    public static final int PagerSlidingTabStrip_pstsDividerColor = 0x00000002;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x00000003;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x00000004;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x00000005;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x00000006;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x00000007;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 0x00000008;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x00000009;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 0x0000000a;
    /**
     * Indexes 0 to 7 cover the eight entries of gridPasswordView.
     */
    public static final int gridPasswordView_textColor = 0x00000000;
    public static final int gridPasswordView_textSize = 0x00000001;
    public static final int gridPasswordView_lineColor = 0x00000002;
    public static final int gridPasswordView_gridColor = 0x00000003;
    public static final int gridPasswordView_lineWidth = 0x00000004;
    public static final int gridPasswordView_passwordLength = 0x00000005;
    public static final int gridPasswordView_passwordTransformation = 0x00000006;
    public static final int gridPasswordView_passwordType = 0x00000007;
	/**
	 * Indexes 0 to 11 (0x0b) cover the twelve entries of ActionSheet; for example,
	 * ActionSheet_actionSheetTextSize reads the last one.
	 */
	public static final int ActionSheet_actionSheetBackground = 0x00000000;
	public static final int ActionSheet_cancelButtonBackground = 0x00000001;
	public static final int ActionSheet_otherButtonTopBackground = 0x00000002;
	public static final int ActionSheet_otherButtonMiddleBackground = 0x00000003;
	public static final int ActionSheet_otherButtonBottomBackground = 0x00000004;
	public static final int ActionSheet_otherButtonSingleBackground = 0x00000005;
	public static final int ActionSheet_cancelButtonTextColor = 0x00000006;
	public static final int ActionSheet_otherButtonTextColor = 0x00000007;
	public static final int ActionSheet_actionSheetPadding = 0x00000008;
	public static final int ActionSheet_otherButtonSpacing = 0x00000009;
	public static final int ActionSheet_cancelButtonMarginTop = 0x0000000a;
	public static final int ActionSheet_actionSheetTextSize = 0x0000000b;
	/**
	 * Index 0 into the single-entry ActionSheets array, not into ActionSheet.
	 */
	public static final int ActionSheets_actionSheetStyle = 0x00000000;

	/**
	 * Twelve entries, in the order the ActionSheet_ indexes above expect.
	 */
	public static final int[] ActionSheet = new int[] {0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e};
	public static final int[] ActionSheets = new int[] { 0x7f010002 };
    public static final int[] CircleImageView = new int[] { 0x7f010000, 0x7f010001 };
    public static final int[] gridPasswordView = new int[] { 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016 };
    public static final int[] PagerSlidingTabStrip = new int[] { 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021
            };
}
