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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.Map;

/**
 * 所有图片的列表
 * 
 */
public class PhotoAdapter extends ArrayAdapter<PhotoBean> {
	static public Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private LayoutInflater inflater;
	/**
	 * Grows by one entry on every getView, including repeat binds of the same recycled view, so
	 * releaseImages may visit one view several times.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private File cacheDir;
	
	public PhotoAdapter(Context context, List<PhotoBean> objects, File cacheDir) {
		super(context, 0, objects);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cacheDir = cacheDir;
		displayOptions =  new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.showImageForEmptyUri(R.drawable.loadingz)
			.showImageOnFail(R.drawable.loadingz)
			.showStubImage(R.drawable.loadingz)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}

	// 释放bitmap占用的空间
	public void releaseImages() {
		// Passes each recorded view to BitmapUtil.recycleImageView, then clears the shared
		// ImageLoader's memory cache, which reaches every user of the singleton.
		for(int i = 0; i < imageViews.size(); i++) {
			BitmapUtil.recycleImageView(imageViews.get(i));
		}
		imageLoader.clearMemoryCache();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_item, null);
			holder = new PhotoViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		PhotoBean pb = getItem(position);
		String absFileName = pb.getPhotoPath();
		imageViews.add(holder.imageView);
		if(absFileName != null && (absFileName.indexOf("http://") != -1 || absFileName.indexOf("https://") != -1)) {
			imageLoader.displayImage(absFileName, holder.imageView, displayOptions);
		} else if(absFileName != null){
			imageLoader.displayImage(ApiClient.baseUrl + absFileName, holder.imageView, displayOptions);
		}
		return convertView;
	}
}
