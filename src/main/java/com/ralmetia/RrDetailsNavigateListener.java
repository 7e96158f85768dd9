/*
 * Click handler for RrDetailsActivity: a source of "2" opens ReservationActivity and anything
 * else, null included, opens MyConsultActivity. The details screen stays on the back stack.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class RrDetailsNavigateListener implements View.OnClickListener {
	final RrDetailsActivity activity;

	RrDetailsNavigateListener(RrDetailsActivity activity) {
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
