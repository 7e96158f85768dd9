/*
 * Backs the doctor pager with the activity's fragments list, reached through the LoadDocNumTask
 * that built it, and gives each page the doctor.
 */
package com.ralmetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DocNumPagerAdapter extends FragmentPagerAdapter {

	final LoadDocNumTask task;
	
	DocNumPagerAdapter(LoadDocNumTask task, FragmentManager fm) {
		super(fm);
		this.task = task;
	}

	@Override
	public int getCount() {
		return task.activity.fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		// The doctor is read when the page is built, not when the adapter is made.
		bundle.putSerializable("doctor", task.activity.doctor);
		task.activity.fragments.get(position).setArguments(bundle);
		return task.activity.fragments.get(position);
	}

}
