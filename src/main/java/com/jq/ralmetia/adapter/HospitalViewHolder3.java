/*
 * Keeps the five TextViews and the photo view of one hospital row so HospitalAdapter3 can rebind a
 * recycled row without new lookups.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HospitalViewHolder3 {

	TextView nameView,levelView,addressView, distanceView ,aliveView;
	ImageView photoView;		
	
	final HospitalAdapter3 adapter;
	
	HospitalViewHolder3(HospitalAdapter3 adapter) {
		this.adapter = adapter;
	}
	
}
