/*
 * Reacts to location broadcasts. The first one while locating is set starts the nearby-department
 * load for the activity's department and hospital id, then clears the flag. Later broadcasts send
 * message 1, so LocationHandler only refreshes distances.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocationReceiver extends BroadcastReceiver {
    final DaoZhenRusultActivity activity;

    LocationReceiver(DaoZhenRusultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (activity.locating) {
            LoadNearbyDepartmentsTask task = new LoadNearbyDepartmentsTask(activity);
            task.execute(activity.department, activity.hospitalId);
            activity.locating = false;
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
