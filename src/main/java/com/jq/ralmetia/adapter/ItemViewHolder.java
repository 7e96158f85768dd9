/*
 * Holds the title, description, icon and tag views of a NewsListAdapter row, with a link back to
 * that adapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	
	ItemViewHolder(NewsListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final NewsListAdapter adapter;

	TextView titleView;
	TextView descView;
	ImageView iconView;
	ImageView tagView;
}
