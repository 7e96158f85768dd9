/*
 * Caches a department row's name and section views, kept as the row's tag for reuse.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class DepartmentViewHolder {

	TextView name;
	TextView section;
	final DepartmentAdapter adapter;

	DepartmentViewHolder(DepartmentAdapter adapter) {
		this.adapter = adapter;
	}
}
