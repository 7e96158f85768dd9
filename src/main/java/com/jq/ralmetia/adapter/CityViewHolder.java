/*
 * Keeps the city-name TextView of one row so CityAdapter can rebind it without a new lookup.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class CityViewHolder {
	TextView cityNameView;
	final CityAdapter adapter;
	
	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
	
}
