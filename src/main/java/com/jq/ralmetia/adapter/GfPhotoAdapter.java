package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.PhotoBean;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GfPhotoAdapter extends ArrayAdapter<PhotoBean> {

	public static Map<String, Bitmap> gridviewBitmapCaches = new HashMap<String, Bitmap>();
	private LayoutInflater mLayoutInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public GfPhotoAdapter(Context context, List<PhotoBean> arraylist) {
		super(context, 0, arraylist);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// No memory or disk caching for these loads. IN_SAMPLE_INT decodes a downscaled bitmap by
		// an integer sample factor, and RGB_565 halves the bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		
		// init is called on the process-wide singleton each time this adapter is constructed.
		// WeakMemoryCache holds bitmaps through weak references, so the garbage collector can
		// reclaim them.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPoolSize(3);
		config.memoryCache(new WeakMemoryCache());
		imageLoader.init(config.build());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.pz_item, null);
			viewholder = new ViewHolder();
			viewholder.photo = (ImageView) convertView.findViewById(R.id.photo);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		PhotoBean pb = getItem(position);
		String fileurl = pb.getPhotoPath();
		imageLoader.displayImage("file://"+fileurl, viewholder.photo, options);
		return convertView;
	}
	
	class ViewHolder {
		ImageView photo;
	}

	/**
	 * Clears only the shared loader's memory cache. The adapter's item list is left unchanged.
	 */
	public void removeAll(){
		imageLoader.clearMemoryCache();
	}
}
