/*
 * Feeds a ViewPager with pages taken straight from the activity's fragments list, so the page
 * count and page order follow that list; every element must be a Fragment for the cast to hold.
 */
package com.ralmetia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AttentionPagerAdapter extends FragmentPagerAdapter {
    final AttentionActivity activity;

    AttentionPagerAdapter(AttentionActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return (Fragment) activity.fragments.get(arg0);
    }
}
