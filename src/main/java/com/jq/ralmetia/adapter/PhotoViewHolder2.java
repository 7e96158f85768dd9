/*
 * Keeps the single ImageView of one photo tile so PhotoAdapter2 can reuse it.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;

class PhotoViewHolder2 {
    ImageView photoView;
    final PhotoAdapter2 adapter;
    
    PhotoViewHolder2(PhotoAdapter2 adapter) {
        this.adapter = adapter;
    }
}
