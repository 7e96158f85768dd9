/*
 * Shows each PhotoBean as a single image cell from image_item, loading its picture asynchronously
 * with ImageFileLoadTask from ApiClient.baseUrl plus the bean's photo path and the given cache
 * directory. As in the product adapter, every bind appends the cell's ImageView to ls, and
 * recycleBitmapCaches passes each entry to BitmapUtil.recycleImageView.
 */
package com.jq.ralmetia.adapter;

import com.jq.ralmetia.net.ApiClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.net.ImageFileLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends ArrayAdapter<PhotoBean> {
	private LayoutInflater mLayoutInflater;
	private List<ImageView> ls = new ArrayList<ImageView>();
	private File cache;
	public static Map<String, Bitmap> gridviewBitmapCaches = new HashMap<String, Bitmap>();
	public ImageAdapter(Context context,List<PhotoBean> arraylist,File cache) {
		super(context,0,arraylist);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cache = cache;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewgroup) {
		final ViewHolder viewholder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.image_item, null);
			viewholder = new ViewHolder();
			viewholder.photo = (ImageView) convertView
					.findViewById(R.id.photo);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		PhotoBean pb = getItem(position);
		String fileurl = pb.getPhotoPath();
		// Reused cells are appended again on each bind, so ls grows with scrolling and can hold
		// one view many times.
		ls.add(viewholder.photo);// 加入图片队列
			// A fresh load task is started for every bind, with no check of what the view already
			// shows; the URL is plain concatenation of the base and the stored path.
			asyncloadImage(viewholder.photo,ApiClient.baseUrl + fileurl);
		return convertView;
	}

	class ViewHolder {
		ImageView photo;
	}

	// 异步载入图片
	private void asyncloadImage(final ImageView iv_header, final String path) {
		ImageFileLoadTask task = new ImageFileLoadTask(iv_header,cache);
		task.execute(path);
		
	}
		
	// 回收Adapter生成的图片
	public void recycleBitmapCaches() {
		// Each entry is handed over once per occurrence, and ls keeps its contents after the loop.
		for (int del = 0; del < ls.size(); del++) {
			ImageView target = ls.get(del);
			BitmapUtil.recycleImageView(target);
		}
	}
	
}
