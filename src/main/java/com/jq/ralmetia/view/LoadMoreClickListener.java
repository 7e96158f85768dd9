package com.jq.ralmetia.view;

import android.view.View;

/**
 * Tapping the footer starts loading more items.
 */
class LoadMoreClickListener implements View.OnClickListener {

	final XListView list;

	LoadMoreClickListener(XListView xlv) {
		list = xlv;
	}

	@Override
	public void onClick(View v) {
		list.startLoadMore();
	}

}
