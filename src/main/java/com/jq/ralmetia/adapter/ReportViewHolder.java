/*
 * Holds the time, check name and status TextViews of one report row for ReportAdapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class ReportViewHolder {
	
	TextView createTimeView, checkNameView, reportStatusView;
	
	final ReportAdapter adapter;
	
	ReportViewHolder(ReportAdapter adapter) {
		this.adapter = adapter;
	}
	
}
