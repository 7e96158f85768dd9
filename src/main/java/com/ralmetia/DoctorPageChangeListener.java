/*
 * Highlights the tab matching the selected ViewPager page in DoctorItemFragmentActivity. The
 * matching label and underline get the highlight colour; every other label turns grey and its
 * underline gets the updatever drawable.
 */
package com.ralmetia;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class DoctorPageChangeListener implements OnPageChangeListener {
	final DoctorItemFragmentActivity activity;
	
	DoctorPageChangeListener(DoctorItemFragmentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// lineTv must be at least as long as textViews.
		for (int i = 0; i < activity.textViews.length; i++) {
			// A position beyond the number of textViews leaves every tab unhighlighted.
			if (position == i) {
				activity.textViews[i].setTextColor(Color.parseColor("#3675D5"));
				activity.lineTv[i].setBackgroundColor(Color
						.parseColor("#3675D5"));
			} else {
				activity.textViews[i].setTextColor(Color.parseColor("#9C9C9C"));
				activity.lineTv[i].setBackgroundResource(R.drawable.updatever);
			}
		}
	}
}
