/*
 * Binds Hospital items to rows with name, level, address, distance, an alive marker and a photo. A
 * row is inflated only when no recycled view is given, and its views are kept in a
 * HospitalViewHolder3 tag. Each bind sets the text and starts an asynchronous photo load through
 * the shared ImageLoader singleton, from ApiClient.baseUrl plus the item's photo path.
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
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalAdapter3 extends ArrayAdapter<Hospital> {

	private LayoutInflater inflater;
DisplayImageOptions options;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public HospitalAdapter3(Context context,List<Hospital> objects){
		super(context, 0,objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Disk-only caching and RGB_565 decoding, with the loadingz drawable shown while loading,
		// for an empty URI and on failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.loadingz)
				.showImageOnFail(R.drawable.loadingz)
				.showStubImage(R.drawable.loadingz).build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalViewHolder3 holder;
		if (convertView == null) {
			holder = new HospitalViewHolder3(this);
			convertView = inflater.inflate(R.layout.item_find_yy, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name_yy);
			holder.levelView = (TextView) convertView.findViewById(R.id.text_msg_yy);
			holder.addressView = (TextView) convertView.findViewById(R.id.text_msg2_yy);
			holder.photoView = (ImageView) convertView.findViewById(R.id.item_imageview_yy);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
			holder.aliveView = (TextView) convertView.findViewById(R.id.alive);
			convertView.setTag(holder);
		} else {
			holder = (HospitalViewHolder3) convertView.getTag();
		}
		Hospital item = getItem(position);
		if(item!=null){
			holder.nameView.setText(item.getName());
			// A fixed hospital suffix is appended to the level text.
			holder.levelView.setText(item.getLevel()+"医院");
			holder.addressView.setText(item.getAddress());
			// Status 1 hides the alive marker but keeps its space (INVISIBLE); any other status
			// shows it. getStatus returns a boxed number, so intValue throws if it is null.
			holder.aliveView.setVisibility(item.getStatus().intValue() == 1?View.INVISIBLE:View.VISIBLE);
		}
		// The distance is shown with a "km" suffix, so 2.5 becomes "2.5km".
		holder.distanceView.setText(item.getDistance()+"km");
		imageLoader.displayImage(ApiClient.baseUrl + item.getPhotoUrl(), holder.photoView, options);
		return convertView;
		
	}

}
