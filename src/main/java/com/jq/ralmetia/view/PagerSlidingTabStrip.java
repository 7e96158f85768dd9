/*
 * Builds a row of TextView tabs inside a horizontal scroller, one tab per adapter page, and paints
 * the indicator, the underline and the dividers itself in onDraw. Sizes start as dp or sp
 * defaults, and pstsIndicatorColor and its sibling XML attributes can override them. setViewPager
 * must run after the pager has its adapter; it rebuilds the tabs and installs a PageChangeHandler
 * on the pager. onDraw places the indicator from currentPosition and currentPositionOffset, and
 * scrollToChild moves the strip so that a given tab comes into view.
 */
package com.jq.ralmetia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.StyleableIds;

/**
 * One tab per page of the pager, titled by the adapter's getPageTitle, with an indicator line
 * under the current tab that follows the pager's scrolling.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	LinearLayout tabsContainer;

	ViewPager pager;

	ViewPager.OnPageChangeListener delegatePageListener;

	/**
	 * Used by onDraw as a child index, so it must stay below the tab count.
	 */
	int currentPosition = 0;

	/**
	 * Fraction of the way from currentPosition toward the next tab, as blended in onDraw. A value
	 * of 0 or less leaves the indicator under the current tab.
	 */
	float currentPositionOffset = 0f;

	private final Paint rectPaint;

	private int indicatorColor = 0xFF3675D5;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int scrollOffset;
	/**
	 * 0 means the tabs get no background resource.
	 */
	private int tabBackgroundResId = 0;
	private boolean shouldExpand = false;
	private boolean textAllCaps = true;
	private int tabTextSize;
	/**
	 * The last x passed to scrollTo, so repeated scrollToChild calls with the same target skip
	 * scrolling.
	 */
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the tab container stretch to the strip's width, which the equal-weight tabs of
		// shouldExpand rely on.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this line the indicator, underline and
		// dividers would never be painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Defaults are in dp converted to pixels. At density 2 the indicator is 6 px tall and
		// scrollOffset is 104 px.
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		underlineHeight = (int) (1 * density);
		dividerPadding = (int) (12 * density);
		tabPadding = (int) (12 * density);
		scrollOffset = (int) (52 * density);
		// Kept in pixels and later applied with COMPLEX_UNIT_PX, so the sp scaling happens only
		// once.
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.PagerSlidingTabStrip);
		indicatorColor = a.getColor(StyleableIds.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
		underlineColor = a.getColor(StyleableIds.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
		dividerColor = a.getColor(StyleableIds.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
		indicatorHeight = a.getDimensionPixelSize(StyleableIds.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
		underlineHeight = a.getDimensionPixelSize(StyleableIds.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
		dividerPadding = a.getDimensionPixelSize(StyleableIds.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
		tabPadding = a.getDimensionPixelSize(StyleableIds.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
		scrollOffset = a.getDimensionPixelSize(StyleableIds.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
		tabBackgroundResId = a.getResourceId(StyleableIds.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
		shouldExpand = a.getBoolean(StyleableIds.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
		textAllCaps = a.getBoolean(StyleableIds.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
		a.recycle();

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Builds one tab per page and starts following the pager.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces any page listener already set on the pager.
		pager.setOnPageChangeListener(new PageChangeHandler(this));
		tabsContainer.removeAllViews();
		// Existing tabs are cleared first, so calling this again rebuilds the row from the
		// adapter's current count.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// A null title gives an empty tab. With textAllCaps the title is upper-cased as a
			// plain String, which drops any styling spans.
			tab.setText(title == null ? "" : textAllCaps ? title.toString().toUpperCase() : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			if (tabBackgroundResId != 0) {
				tab.setBackgroundResource(tabBackgroundResId);
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// With shouldExpand each tab gets width 0 and weight 1, so the tabs share the width
			// equally; otherwise each tab wraps its text.
			tabsContainer.addView(tab, i, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		currentPosition = pager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * Sets the tab text size in pixels, for tabs made from now on.
	 */
	public void setTextSize(int textSizePx) {
		// Tabs that already exist keep their size, so call this before setViewPager.
		this.tabTextSize = textSizePx;
	}

	/**
	 * Scrolls so that the tab at position, shifted by offset pixels, sits scrollOffset from the
	 * left edge. Does nothing while there are no tabs.
	 */
	void scrollToChild(int position, int offset) {
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// The first tab with no offset scrolls to its own left edge. For tab 2 with its left edge
		// at 300 px and scrollOffset 104, the strip scrolls to 196.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = tabsContainer.getChildCount();
		// Layout-editor previews and a strip without tabs draw nothing extra.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();

		// 当前页的指示线，滑动时向下一页插值
		rectPaint.setColor(indicatorColor);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Linear blend toward the next tab. With offset 0.25, current left 0 and next left 200,
		// the indicator's left edge lands at 50. The last tab has no next tab, so it is never
		// blended.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		rectPaint.setColor(underlineColor);
		// The underline spans the container's width, which can exceed the visible strip when the
		// tabs scroll.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		rectPaint.setColor(dividerColor);
		// Draws a 1 px divider at the right edge of each tab except the last, inset by
		// dividerPadding at top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, rectPaint);
		}
	}
}
