/*
 * Opens ShowImaDialog on one image whose path or URL is the tapped view's tag. The tag is used as
 * is, with no prefix, in a one-item PhotoBean list at index 0.
 */
package com.jq.ralmetia.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmetia.ShowImaDialog;
import com.jq.ralmetia.bean.PhotoBean;

import java.util.ArrayList;

class ImagePreviewListener implements View.OnClickListener {

    final MsgAdapter outer;

    ImagePreviewListener(final MsgAdapter outer) {
        this.outer = outer;
    }
    
	@Override
	public void onClick(View v) {
		Intent i = new Intent(outer.context, ShowImaDialog.class); 
		ArrayList<PhotoBean> list = new ArrayList<PhotoBean>();
		PhotoBean bean = new PhotoBean();
		// A null tag becomes the text null.
		bean.setPhotoPath("" + v.getTag());
		list.add(bean);
		i.putExtra("pba", list);
		i.putExtra("position", 0);
		outer.context.startActivity(i);
	}
}
