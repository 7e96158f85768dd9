/*
 * Shows HospitalDynamic items as article rows with a title, description and picture. getView
 * inflates item_article only when no recycled view is given and keeps its views in a
 * HospitalDynamicViewHolder tag. Each bind sets both texts and asks the shared ImageLoader to load
 * baseUrl plus the item's picture path into the row's image.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.HospitalDynamic;
import com.jq.ralmetia.net.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalDynamicAdapter extends ArrayAdapter<HospitalDynamic> {
	
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public HospitalDynamicAdapter(Context context, List<HospitalDynamic> objects) {
		super(context, 0, objects);
		// These images are cached both in memory and on disk, decoded as RGB_565. The no_hospital
		// drawable is shown while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.no_hospital)
				.showImageOnFail(R.drawable.no_hospital)
				.showStubImage(R.drawable.no_hospital).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalDynamicViewHolder holder;
		if (convertView == null) {
			holder = new HospitalDynamicViewHolder(this);
			// The inflater is taken from the adapter's context for each new row rather than kept
			// in a field.
			convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.item_article, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.textView1);
			holder.descView = (TextView) convertView.findViewById(R.id.textView2);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (HospitalDynamicViewHolder) convertView.getTag();
		}
		HospitalDynamic item = getItem(position);
		holder.titleView.setText(item.getDynamicTitle());
		holder.descView.setText(item.getDynamicDesc());
		imageLoader.displayImage(ApiClient.baseUrl + item.getDynamicPic(), holder.picView, options);
		return convertView;
	}

}
