package com.jq.ralmetia.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a registration record row's views. more and history are shown or hidden per row.
 */
class RegisterRecordViewHolder {

	final RegisterRecordAdapter adapter;

	RegisterRecordViewHolder(RegisterRecordAdapter adapter) {
		this.adapter = adapter;
	}

	TextView hospitalName;
	TextView money;
	TextView roomName;
	TextView doctorName;
	TextView doctorJob;
	TextView createTime;
	TextView payTime;
	TextView userName;
	TextView state;
	LinearLayout more;
	TextView history;
}
