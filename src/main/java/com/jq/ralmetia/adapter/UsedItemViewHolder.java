/*
 * Caches a used-item row's name text and delete icon for UsedItemAdapter to rebind.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UsedItemViewHolder {

	TextView name;
	ImageView delete;
	final UsedItemAdapter adapter;

	UsedItemViewHolder(UsedItemAdapter adapter) {
		this.adapter = adapter;
	}
}
