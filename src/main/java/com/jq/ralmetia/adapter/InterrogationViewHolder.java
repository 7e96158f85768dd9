/*
 * Holds the views of one consultation row. InterrogationAdapter fills every one except msg, which
 * keeps whatever the layout gives it.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InterrogationViewHolder {

	TextView startTime;//开始时间

	TextView name;//姓名

	TextView job;//职位

	TextView hospitalName;//医院

	TextView specialty;//专业

	TextView msg;
	
	TextView state;
	TextView interrogationType;
	
	ImageView image;
	final InterrogationAdapter adapter;

	InterrogationViewHolder(InterrogationAdapter adapter) {
		this.adapter = adapter;
	}
	
}
