/*
 * Any broadcast this receiver gets sends message 2 to the activity's messageHandler; in
 * ReservationHandler that code recomputes the suggested hospitals' distances and re-sorts them.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReservationRefreshReceiver extends BroadcastReceiver{

    ReservationActivity activity;

    ReservationRefreshReceiver(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.messageHandler.sendEmptyMessage(2);
    }
}
