/*
 * List adapter for news items. Each row shows a title, an abstract, a picture loaded from the
 * server and a marker image that appears only when the item's classify value is 2. Rows reuse
 * views through an ItemViewHolder tag.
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
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Newsdetail;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsListAdapter extends ArrayAdapter<Newsdetail> {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	public NewsListAdapter(Context context, List<Newsdetail> objects) {
		super(context, 0, objects);
		// Disc caching on, memory caching off. default_image shows while loading, on failure and
		// for an empty URL.
		displayOptions =  new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageForEmptyUri(R.drawable.default_image)
		.showImageOnFail(R.drawable.default_image)
		.showStubImage(R.drawable.default_image)
		.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if(convertView==null){
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_article, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.textView1);
			holder.descView = (TextView) convertView.findViewById(R.id.textView2);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tagView = (ImageView) convertView.findViewById(R.id.vid_img);
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder)convertView.getTag();
		}
		Newsdetail item = getItem(position);
		holder.titleView.setText(item.getNewsDetailTitle());
		holder.descView.setText(item.getNewsDetailAbstract());
		// Set on every bind, so a recycled row drops the marker when the new item's classify is
		// not 2.
		holder.tagView.setVisibility(2 == item.getNewsDetailClassify()?View.VISIBLE:View.GONE);
		// The picture field is joined straight onto ApiClient.baseUrl with no separator added, so
		// it must hold a path relative to that base. getInstance() returns the same singleton held
		// in imageLoader.
		ImageLoader.getInstance().displayImage(ApiClient.baseUrl + item.getNewsDetailSpicture(), holder.iconView, displayOptions);
		return convertView;
	}
	
}
