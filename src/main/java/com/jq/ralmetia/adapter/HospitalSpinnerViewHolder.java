/*
 * Holds the name TextView of one HospitalSpinnerAdapter row, plus that adapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.TextView;

class HospitalSpinnerViewHolder {
    final HospitalSpinnerAdapter outer;

    HospitalSpinnerViewHolder(HospitalSpinnerAdapter outer) {
        this.outer = outer;
    }
    
    TextView nameView;
}
