/*
 * Forwards a tap on a row's delete icon to the owning UsedItemAdapter's listener, passing the row
 * position fixed when the listener was made.
 */
package com.jq.ralmetia.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final UsedItemAdapter adapter;
	private final int position;

	DeleteClickListener(UsedItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemDelete(position);
	}
}
