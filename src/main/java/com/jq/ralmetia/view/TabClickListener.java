package com.jq.ralmetia.view;

import android.view.View;

/**
 * Tapping a tab moves the pager to that tab's page.
 */
class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip strip;

	private final int position;

	TabClickListener(PagerSlidingTabStrip _strip, int _position) {
		strip = _strip;
		position = _position;
	}

	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(position);
	}

}
