/*
 * Click listener that closes its AttentionActivity by calling finish() each time the view is
 * tapped.
 */
package com.ralmetia;

import android.view.View;

class AttentionBackListener implements View.OnClickListener {
	final AttentionActivity activity;

	AttentionBackListener(AttentionActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
