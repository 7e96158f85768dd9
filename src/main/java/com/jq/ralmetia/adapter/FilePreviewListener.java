package com.jq.ralmetia.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmetia.ShowImaDialog;
import com.jq.ralmetia.bean.PhotoBean;

import java.util.ArrayList;

class FilePreviewListener implements View.OnClickListener {

    final MsgAdapter outer;

    FilePreviewListener(final MsgAdapter outer) {
        this.outer = outer;
    }
    
	@Override
	public void onClick(View v) {
		Intent i = new Intent(outer.context, ShowImaDialog.class); 
		ArrayList<PhotoBean> list = new ArrayList<PhotoBean>();
		PhotoBean bean = new PhotoBean();
		// MsgAdapter sets this tag to the user image's bare path, so the prefix is added here.
		bean.setPhotoPath("file://" + v.getTag());
		list.add(bean);
		i.putExtra("pba", list);
		i.putExtra("position", 0);
		outer.context.startActivity(i);
	}
}
