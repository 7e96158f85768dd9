/*
 * Click handler that opens MyOrderActivity and finishes RrDetailsFourActivity, so the back button
 * from the order list skips the details screen.
 */
package com.ralmetia;

import android.content.Intent;
import android.view.View;

class RrDetailsFourOrderListener implements View.OnClickListener {
	final RrDetailsFourActivity activity;

	RrDetailsFourOrderListener(RrDetailsFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, MyOrderActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
