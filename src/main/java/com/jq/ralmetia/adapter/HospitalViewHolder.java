/*
 * Holds the name TextView of one HospitalAdapter row and its adapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class HospitalViewHolder {
    final HospitalAdapter outer;

    HospitalViewHolder(HospitalAdapter outer) {
        this.outer = outer;
    }

    TextView nameView;
}
