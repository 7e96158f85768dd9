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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import java.util.Map;

public class PhotoAdapter2 extends ArrayAdapter<PhotoBean> {

	private LayoutInflater inflater;
	DisplayImageOptions options;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public static Map<String,Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
	public PhotoAdapter2(Context context, List<PhotoBean> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// IN_SAMPLE_INT lets the decoder shrink large photos by an integer factor to fit the view.
		// RGB_565 uses 2 bytes per pixel, which keeps memory down for camera-sized images.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		// Three loader threads and a WeakMemoryCache, whose entries the garbage collector may
		// reclaim.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(3);
		config.memoryCache(new WeakMemoryCache());
		imageLoader.init(config.build());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pz_item, null);
			holder = new PhotoViewHolder2(this);
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder2) convertView.getTag();
        }
		PhotoBean item = getItem(position);
		String photoPath = item.getPhotoPath();
		imageLoader.displayImage("file://"+photoPath, holder.photoView,options);
		return convertView;
	}

}
