/*
 * Holds the five TextViews of one case row so CaseAdapter.getView can reuse them through the view
 * tag instead of looking them up again.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class CaseViewHolder {
	
	TextView visitingNameView, visitingTimeView, hospitalNameView, departmentNameView, 
		doctorNameView;
	
	final CaseAdapter adapter;
	
	CaseViewHolder(CaseAdapter adapter) {
		this.adapter = adapter;
	}
	
}
