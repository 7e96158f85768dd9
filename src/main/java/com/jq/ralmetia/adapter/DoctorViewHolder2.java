/*
 * Keeps the six TextViews and the round photo view of one doctor row so DoctorAdapter2 can rebind
 * a recycled row without repeating findViewById.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

import com.jq.ralmetia.view.XCRoundImageView;

class DoctorViewHolder2 {

	TextView itemNameView, hospitalNameView, jobView, departmentView,specialtyView,attentionNumView;
	XCRoundImageView photoView;
	final DoctorAdapter2 adapter;

	DoctorViewHolder2(DoctorAdapter2 adapter) {
		this.adapter = adapter;
	}

}
