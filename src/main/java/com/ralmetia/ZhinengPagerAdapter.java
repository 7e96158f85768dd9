/*
 * Serves the activity's prebuilt fragment list to the pager, one page per entry, attaching a
 * bundle with the activity's hospitalId when the pager asks for a page.
 */
package com.ralmetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ZhinengPagerAdapter extends FragmentPagerAdapter {

    final ZhinengActivity activity;

    ZhinengPagerAdapter(ZhinengActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The bundle is built fresh on each call, so the fragment gets whatever hospitalId the
        // activity holds at that moment.
        args.putSerializable("hospitalId", activity.hospitalId);
        ((Fragment) activity.fragments.get(position)).setArguments(args);
        return (Fragment) activity.fragments.get(position);
    }

}
