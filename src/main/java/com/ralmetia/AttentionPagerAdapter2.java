/*
 * Pages come straight from the activity's fragments list, read on every call, so the list's
 * current size and order set the pages; no arguments are attached.
 */
package com.ralmetia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AttentionPagerAdapter2 extends FragmentPagerAdapter {

	final AttentionActivity activity;
	
	AttentionPagerAdapter2(AttentionActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
	
}
