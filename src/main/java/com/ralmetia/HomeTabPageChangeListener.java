/*
 * Keeps the doctor activity's four tabs in step with the pager: on each page selection every tab
 * is reset to its idle icon, text color and underline color, then the tab matching the new
 * position is highlighted and its view id stored in activity.currentTabId. Scroll callbacks are
 * ignored.
 */
package com.ralmetia;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class HomeTabPageChangeListener implements ViewPager.OnPageChangeListener {

	final HomeDoctorActivity activity;
	
	HomeTabPageChangeListener(HomeDoctorActivity activity) {	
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
		// Resetting all four first means only one tab ends up highlighted, whichever was
		// highlighted before.
		activity.tabIcon1.setImageResource(R.drawable.home_tab_jouyi);
		activity.tabIcon2.setImageResource(R.drawable.home_tab_faxian);
		activity.tabIcon3.setImageResource(R.drawable.home_tab_zixun);
		activity.tabIcon4.setImageResource(R.drawable.home_tab_myinfo);

		activity.tabText1.setTextColor(Color.parseColor("#ABABAB"));
		activity.tabText2.setTextColor(Color.parseColor("#ABABAB"));
		activity.tabText3.setTextColor(Color.parseColor("#ABABAB"));
		activity.tabText4.setTextColor(Color.parseColor("#ABABAB"));

		activity.line1.setBackgroundColor(Color.parseColor("#EFEFEF"));
		activity.line2.setBackgroundColor(Color.parseColor("#EFEFEF"));
		activity.line3.setBackgroundColor(Color.parseColor("#EFEFEF"));
		activity.line4.setBackgroundColor(Color.parseColor("#EFEFEF"));

		// Positions 0 to 3 map to channel1 to channel4; any other position leaves every tab idle
		// and currentTabId at its previous value.
		switch (position) {
		case 0:
			activity.tabIcon1.setImageResource(R.drawable.home_tab_jouyi_press);
			activity.tabText1.setTextColor(Color.parseColor("#FF5000"));
			activity.line1.setBackgroundColor(Color.parseColor("#FF5000"));
			activity.currentTabId = R.id.channel1;
			break;
		case 1:
			activity.tabIcon2.setImageResource(R.drawable.home_tab_faxian_press);
			activity.tabText2.setTextColor(Color.parseColor("#FF5000"));
			activity.line2.setBackgroundColor(Color.parseColor("#FF5000"));
			activity.currentTabId = R.id.channel2;
			break;
		// Position 2, for example, gives the third tab its pressed icon and #FF5000 text and line,
		// and stores R.id.channel3.
		case 2:
			activity.tabIcon3.setImageResource(R.drawable.home_tab_zixun_press);
			activity.tabText3.setTextColor(Color.parseColor("#FF5000"));
			activity.line3.setBackgroundColor(Color.parseColor("#FF5000"));
			activity.currentTabId = R.id.channel3;
			break;
		case 3:
			activity.tabIcon4.setImageResource(R.drawable.home_tab_myinfo_press);
			activity.tabText4.setTextColor(Color.parseColor("#FF5000"));
			activity.line4.setBackgroundColor(Color.parseColor("#FF5000"));
			activity.currentTabId = R.id.channel4;
			break;
		default:
			break;
		}
	}

}
