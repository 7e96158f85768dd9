/*
 * Spinner listener that stores the chosen position as currentIndex and triggers a refresh by
 * calling the activity's onClick with the refresh_image view, as if that view were tapped.
 */
package com.ralmetia;

import android.view.View;
import android.widget.AdapterView;

class WaitingSpinnerItemListener implements AdapterView.OnItemSelectedListener {

    final WaitiingActivity activity;

    WaitingSpinnerItemListener(WaitiingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.currentIndex = position;
        activity.onClick(activity.findViewById(R.id.refresh_image));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
