/*
 * Supplies the information activity's pager with one list fragment per category, reading the
 * activity's categories list for the count and titles; an empty category name is shown as "其他".
 */
package com.ralmetia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.jq.ralmetia.bean.Category;

public class InformationActivity$PagerAdapter extends FragmentPagerAdapter {
	final InformationActivity activity;

	public InformationActivity$PagerAdapter(InformationActivity param, FragmentManager fm) {
		super(fm);
		this.activity = param;
	}

	@Override
	public int getCount() {
		return this.activity.categories.size();
	}

	@Override
	public Fragment getItem(int position) {
		InformationListActivity fragment = InformationListActivity.newInstance(position);
		// Each fragment created is recorded in the activity's fragments map, replacing any earlier
		// one at that position.
		this.activity.fragments.put(Integer.valueOf(position), fragment);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TextUtils.isEmpty(((Category) this.activity.categories.get(position)).getName()) ? "其他"
				: ((Category) this.activity.categories.get(position)).getName();
	}
}
