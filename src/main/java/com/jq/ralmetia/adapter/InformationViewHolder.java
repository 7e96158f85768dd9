/*
 * Holds the title, date, click-count, two image and checkbox views of one InformationListAdapter
 * row, plus that adapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class InformationViewHolder {
    final InformationListAdapter outer;

    InformationViewHolder(final InformationListAdapter outer) {
        this.outer = outer;
    }

    TextView titleView;
    TextView dateView;
    TextView clickView;
    ImageView listIcon, thumbnail;
	CheckBox checkBox;
}
