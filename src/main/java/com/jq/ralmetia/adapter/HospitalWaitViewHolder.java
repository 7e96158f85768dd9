/*
 * Holds the doctor name, room name and room address TextViews of one waiting row for
 * HospitalWaitAdapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class HospitalWaitViewHolder {

	TextView doctorNameView, roomNameView, roomAddressView;

	final HospitalWaitAdapter adapter;

	HospitalWaitViewHolder(HospitalWaitAdapter adapter) {
		this.adapter = adapter;
	}

}
