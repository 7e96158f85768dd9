/*
 * Cover and name views of one album row, cached by PhotoAlbumAdapter.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoAlbumViewHolder {
	ImageView coverView;
	TextView nameView;
}
