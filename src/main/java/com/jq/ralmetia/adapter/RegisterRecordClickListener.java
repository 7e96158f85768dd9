/*
 * Relays a tap on a record row's "more" area to the listener of the RegisterRecordAdapter it was
 * built with.
 */
package com.jq.ralmetia.adapter;

import android.view.View;

class RegisterRecordClickListener implements View.OnClickListener{

	final RegisterRecordAdapter adapter;

	RegisterRecordClickListener(RegisterRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onMoreClick();
	}
	
}
