/*
 * Holds the photo ImageView of one PhotoAdapter row and its adapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;

class PhotoViewHolder {
    final PhotoAdapter outer;

    PhotoViewHolder(final PhotoAdapter outer) {
        this.outer = outer;
    }

	// 照片
	ImageView imageView;
}
