/*
 * Caches the views of one order row, found once in OrderAdapter.getView and reused through the
 * row's tag. callbackLayout is toggled on its own, while callbackView only gets its text set.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderViewHolder {

	final OrderAdapter adapter;
	
	OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView typeView;
	TextView statusView;
	ImageView iconView;
	TextView createTimeView;
	TextView countView;
	TextView amountView;
	LinearLayout callbackLayout;
	TextView callbackView;
	TextView processStateView;
}
