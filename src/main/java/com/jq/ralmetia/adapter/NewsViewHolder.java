/*
 * Caches a news row's views. NewsAdapter.getView creates them and keeps them in the row's tag for
 * reuse.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
	final NewsAdapter adapter;
	
	NewsViewHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
	TextView descView;
	TextView timeView;
	ImageView iconView;
	ImageView tagView;
	TextView deleteView;
}
