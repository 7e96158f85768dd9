/*
 * Holds one followed-doctor row's text views and its round photo view, stored as the row's tag so
 * UserAttentionAdapter can rebind it without repeated lookups.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

import com.jq.ralmetia.view.XCRoundImageView;

class UserAttentionViewHolder {

	TextView name;

	TextView job;

	TextView specialty;

	TextView department;
	TextView hospitalName;
	
	TextView attentionNum;
	XCRoundImageView photo;
	final UserAttentionAdapter adapter;

	UserAttentionViewHolder(UserAttentionAdapter adapter) {
		this.adapter = adapter;
	}

}
