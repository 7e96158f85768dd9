/*
 * Caches the name, level, address, status, distance and photo views of one followed-hospital row,
 * so HospitalAdapter2 can rebind it.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HospitalViewHolder2 {

	TextView name;

	TextView level;

	TextView address;

	TextView alive;

	TextView distance;
	 ImageView photo;
	final HospitalAdapter2 adapter;

	HospitalViewHolder2(HospitalAdapter2 adapter) {
		this.adapter = adapter;
	}

}
