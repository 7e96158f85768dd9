/*
 * Caches a tab row's name, bottom and divider views, so OrderTabAdapter can reuse them.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderTabViewHolder {
	final OrderTabAdapter adapter;
	
	OrderTabViewHolder(OrderTabAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView bottomView;
	ImageView dividerView;
}
