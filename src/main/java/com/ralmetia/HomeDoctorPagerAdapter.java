/*
 * Attaches the activity's current doctor under "doctor" in a fresh Bundle to each fragment the
 * pager requests.
 */
package com.ralmetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 医生主页分页适配器，每页都传入当前医生信息
 */
class HomeDoctorPagerAdapter extends FragmentPagerAdapter {

	final HomeDoctorActivity activity;

	HomeDoctorPagerAdapter(HomeDoctorActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("doctor", activity.doctor);
		// FragmentPagerAdapter calls getItem only for positions it has no fragment for yet, so
		// arguments are set before the fragment is added.
		activity.fragments.get(position).setArguments(bundle);
		return activity.fragments.get(position);
	}

}
