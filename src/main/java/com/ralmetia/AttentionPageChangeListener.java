/*
 * Keeps two tabs in step with a ViewPager. On each page selection, both tab labels and underlines
 * are reset to neutral colours. Then the tab for page 0 or 1 is highlighted and selectedChannelId
 * is set to channel1 or channel2.
 */
package com.ralmetia;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class AttentionPageChangeListener implements OnPageChangeListener {
	final AttentionActivity activity;
	AttentionPageChangeListener(AttentionActivity activity)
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
	public void onPageSelected(int arg0) {
		// Resetting both tabs first leaves at most one highlighted; any position other than 0 or 1
		// leaves both neutral and selectedChannelId unchanged.
		activity.tabDoctorText.setTextColor(Color.parseColor("#ABABAB"));
		activity.tabHospitalText.setTextColor(Color.parseColor("#ABABAB"));
		activity.tabDoctorLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
		activity.tabHospitalLine.setBackgroundColor(Color.parseColor("#FFFFFF"));

		switch (arg0) {

		case 0:
			activity.tabDoctorText.setTextColor(Color.parseColor("#3675D5"));
			activity.tabDoctorLine.setBackgroundColor(Color.parseColor("#3675D5"));
			activity.selectedChannelId = R.id.channel1;
			break;
		case 1:
			activity.tabHospitalText.setTextColor(Color.parseColor("#3675D5"));
			activity.tabHospitalLine.setBackgroundColor(Color
					.parseColor("#3675D5"));
			activity.selectedChannelId = R.id.channel2;
			break;
		}

	}
}
