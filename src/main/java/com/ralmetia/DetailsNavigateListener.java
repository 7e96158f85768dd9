/*
 * Click handler for ReservationDetailsActivity that opens ReservationActivity when the activity's
 * source is "2" and MyConsultActivity for any other value, null included. The details screen is
 * not finished, so it stays on the back stack.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class DetailsNavigateListener implements View.OnClickListener {
	final ReservationDetailsActivity activity;

	DetailsNavigateListener(ReservationDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		if ("2".equals(this.activity.source)) {
			intent = new Intent(this.activity, ReservationActivity.class);
			this.activity.startActivity(intent);
		} else {
			intent = new Intent(this.activity, MyConsultActivity.class);
			this.activity.startActivity(intent);
		}

	}
}
