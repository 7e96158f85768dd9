/*
 * Caches the views of one fee item row for getChildView. The two layouts are shown only on a
 * group's last item.
 */
package com.jq.ralmetia.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class FeeItemViewHolder {

	final HospitalFeeAdapter adapter;
	
	FeeItemViewHolder(HospitalFeeAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView unitView;
	TextView standardView;
	TextView priceView;
	TextView numView;
	TextView sumView;
	LinearLayout topTipLayout;
	LinearLayout expandLayout;
}
