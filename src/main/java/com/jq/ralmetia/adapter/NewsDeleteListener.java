/*
 * When the delete view is clicked, passes the stored row position to the NewsAdapter's
 * OnItemDeleteListener.
 */
package com.jq.ralmetia.adapter;

import android.view.View;

class NewsDeleteListener implements View.OnClickListener {
	final NewsAdapter adapter;
	private final int position;

	NewsDeleteListener(NewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.deleteItem(position);
	}
}
