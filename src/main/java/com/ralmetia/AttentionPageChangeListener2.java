/*
 * Highlights the tab that matches the page the ViewPager settles on, and records that page's
 * channel on the owning AttentionActivity. Only onPageSelected does any work; the scroll callbacks
 * are ignored.
 */
package com.ralmetia;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class AttentionPageChangeListener2 implements ViewPager.OnPageChangeListener {
	
	final AttentionActivity activity;
	
	AttentionPageChangeListener2(AttentionActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Every selection first resets both labels to grey and both underlines to white, so only the
	 * chosen tab ends up blue. Positions other than 0 and 1 leave both tabs reset and
	 * selectedChannelId unchanged.
	 */
	public void onPageSelected(int position) {
		// 颜色类型设置
		activity.tabDoctorText.setTextColor(Color
				.parseColor("#ABABAB"));
		activity.tabHospitalText.setTextColor(Color
				.parseColor("#ABABAB"));

		activity.tabDoctorLine.setBackgroundColor(Color
				.parseColor("#FFFFFF"));

		activity.tabHospitalLine.setBackgroundColor(Color
				.parseColor("#FFFFFF"));

		switch (position) {
		case 0:
			activity.tabDoctorText.setTextColor(Color
					.parseColor("#3675D5"));
			activity.tabDoctorLine.setBackgroundColor(Color
					.parseColor("#3675D5"));
			activity.selectedChannelId = R.id.channel1;
			break;
		case 1:
			activity.tabHospitalText.setTextColor(Color
					.parseColor("#3675D5"));
			activity.tabHospitalLine.setBackgroundColor(Color
					.parseColor("#3675D5"));
			activity.selectedChannelId = R.id.channel2;
			break;
		default:
			break;
		}
	}

}
