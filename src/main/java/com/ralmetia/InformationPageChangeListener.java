/*
 * Keeps the ad pager's dot indicators and title text in step with the page the user selects.
 */
package com.ralmetia;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class InformationPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final InformationListActivity activity;
	
	InformationPageChangeListener(InformationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Assumes indicatorLayout has one child per page and adData one entry per page, in the
		// same order. The old dot is reset before currentIndicator moves to the new one.
		activity.currentIndicator.setBackgroundResource(R.drawable.no_option);
		activity.indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.new_tag);
		activity.currentIndicator = (ImageView) activity.indicatorLayout.getChildAt(position);
		activity.titleView.setText(activity.adData.get(position).getTitle());
	}

}
