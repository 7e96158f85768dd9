package com.jq.ralmetia.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip in step with the pager, and forwards every event to delegatePageListener
 * when one is set.
 */
class PageChangeHandler implements ViewPager.OnPageChangeListener {

	final PagerSlidingTabStrip strip;

	PageChangeHandler(PagerSlidingTabStrip _strip) {
		strip = _strip;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Once scrolling stops, the strip snaps to the current page with no offset.
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;

		// The pixel offset is the scroll fraction of the current tab's width, e.g. a 200 px tab at
		// 0.25 gives 50 px.
		strip.scrollToChild(position, (int) (strip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
		// Redraws using the position and offset just stored.
		strip.invalidate();

		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
	}

}
