/*
 * Holder for one row's title, date, description, image and click views, keeping a reference to its
 * HospitalProductAdapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
    final HospitalProductAdapter outer;

    ArticleViewHolder(final HospitalProductAdapter outer) {
        this.outer = outer;
    }

    TextView titleView;
    TextView dateView;
    TextView descView;
    ImageView imageView;
    TextView clickView;
}
