/*
 * Routes a tap to a follow-up screen chosen by the activity's payType: "2" opens reservations, "1"
 * the user's consults and "3" the user's orders. Any other value, null included, does nothing,
 * because the literal is the receiver of equals.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class CpDetailsClickListener implements View.OnClickListener {

    final CpDetailsActivity activity;

    CpDetailsClickListener(CpDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if ("2".equals(activity.payType)) {
            Intent yuyue = new Intent(activity, ReservationActivity.class);
            activity.startActivity(yuyue);
        } else if ("1".equals(activity.payType)) {
            Intent consult = new Intent(activity, MyConsultActivity.class);
            activity.startActivity(consult);
        } else if ("3".equals(activity.payType)) {
            Intent order = new Intent(activity, MyOrderActivity.class);
            activity.startActivity(order);
        }
    }

}
