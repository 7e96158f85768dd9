/*
 * Holds the views of one fee group row, so getGroupView finds them once and reuses them through
 * the row's tag.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FeeGroupViewHolder {
	final HospitalFeeAdapter adapter;
	
	FeeGroupViewHolder(HospitalFeeAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView timeView;
	TextView doctorView;
	TextView moneyView;
	TextView summaryView;
	ImageView expandIcon;
}
