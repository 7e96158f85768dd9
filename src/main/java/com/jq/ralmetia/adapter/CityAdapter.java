/*
 * Shows a list of City items as rows holding a city name. A row is inflated only when no recycled
 * view is given; otherwise the CityViewHolder stored in its tag is reused.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.City;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {

	private LayoutInflater inflater;
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public CityAdapter(Context context, List<City> objects) {
		super(context, 0, objects);
		// The inflater comes from the system service once per adapter and is used for every new
		// row.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Display options: memory and disk caching, RGB_565 bitmaps, and the no_hospital drawable
		// shown while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.no_hospital)
				.showImageOnFail(R.drawable.no_hospital)
				.showStubImage(R.drawable.no_hospital).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = inflater.inflate(R.layout.city_item, null);
			holder.cityNameView = (TextView) convertView
					.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		City item = getItem(position);
		// A null item leaves the name untouched, so a recycled row keeps the text of whatever city
		// it showed before.
		if(item!=null){
			holder.cityNameView.setText(item.getCity());
		}
		return convertView;
		
	}

}
