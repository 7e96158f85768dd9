/*
 * Keeps the six text views of a fee row, attached as the row's tag so HospitalFeeItemAdapter can
 * rebind recycled rows.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class HospitalFeeItemViewHolder {

	TextView name;
	TextView unit;
	TextView standard;
	TextView price;

	TextView num;
	TextView sum;
	final HospitalFeeItemAdapter adapter;

	HospitalFeeItemViewHolder(HospitalFeeItemAdapter adapter) {
		this.adapter = adapter;
	}
}
