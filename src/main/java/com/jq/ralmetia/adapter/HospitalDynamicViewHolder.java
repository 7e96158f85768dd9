/*
 * Keeps the title and description TextViews and the picture view of one article row for reuse by
 * HospitalDynamicAdapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HospitalDynamicViewHolder {

	TextView titleView, descView;
	ImageView picView;
	final HospitalDynamicAdapter adapter;

	HospitalDynamicViewHolder(HospitalDynamicAdapter adapter) {
		this.adapter = adapter;
	}

}
