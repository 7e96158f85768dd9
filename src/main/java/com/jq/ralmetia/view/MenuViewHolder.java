package com.jq.ralmetia.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's subviews so findViewById runs once per inflated row.
 */
final class MenuViewHolder {

	final MenuItemAdapter adapter;

	ImageView icon;

	TextView label;

	MenuViewHolder(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

}
