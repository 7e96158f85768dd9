/*
 * Holds the four TextViews, three alternative inner layouts and the root layout of one grid cell,
 * so GhTableAdapter can rebind a recycled cell without repeated lookups.
 */
package com.jq.ralmetia.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GhTableViewHolder {

	TextView ynHView, dateView, zdateView, sdateView;
	LinearLayout layout0, layout1, layout2;
	RelativeLayout rootLayout;
	final GhTableAdapter adapter;

	GhTableViewHolder(GhTableAdapter adapter) {
		this.adapter = adapter;
	}

}
