/*
 * Holds the text and image views of one doctor row, so DoctorAdapter can rebind a recycled view
 * without finding them again.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {

	TextView name;

	TextView job;

	TextView specialty;

	TextView department;

	TextView hospitalName;
	ImageView photo;
	final DoctorAdapter adapter;

	DoctorViewHolder(DoctorAdapter adapter) {
		this.adapter = adapter;
	}

}
