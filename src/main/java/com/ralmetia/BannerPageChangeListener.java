/*
 * Keeps the banner's indicator dots in step with the pager by restyling them whenever a page is
 * selected.
 */
package com.ralmetia;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final ConsultActivity activity;

	BannerPageChangeListener(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int selectedPos) {
		// Every dot is reset to the unselected drawable before the chosen one is marked, so
		// exactly one dot shows as selected. selectedPos must be within indicatorImages.
		for (int i = 0; i < activity.indicatorImages.size(); i++) {
			((ImageView) activity.indicatorImages.get(i)).setBackgroundResource(R.drawable.no_option);
		}
		((ImageView) activity.indicatorImages.get(selectedPos)).setBackgroundResource(R.drawable.new_tag);
	}
}
