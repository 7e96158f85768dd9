/*
 * Click handler for RrDetailsTwoActivity that opens ReservationActivity when source equals "2" and
 * MyConsultActivity otherwise, null included. The current screen is not finished.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class RrDetailsTwoNavigateListener implements View.OnClickListener {
	final RrDetailsTwoActivity activity;

	RrDetailsTwoNavigateListener(RrDetailsTwoActivity activity) {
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
