/*
 * Binds UserAttention records to item_find_yy rows, each row showing the hospital attached to the
 * record: name, level, address, distance, a status marker and a photo. Rows are recycled through a
 * ViewHolder kept as the view's tag, so every getView call must set or clear every field. Photos
 * load asynchronously through the process-wide Universal Image Loader singleton. Each photo URL is
 * ApiClient.baseUrl followed by the hospital's photo path.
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralmetia.R;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.UserAttention;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AttentionHospitalAdapter extends ArrayAdapter<UserAttention> {

	private LayoutInflater mLayoutInflater;
	/**
	 * The singleton is shared with every adapter that uses ImageLoader. Its display tasks are
	 * tracked per ImageView, which is what lets the empty branch below cancel a pending load for a
	 * recycled row.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions options;

	public AttentionHospitalAdapter(Context context, List<UserAttention> arrayList) {
		super(context, 0, arrayList);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Caching is on disk only. The loadingz drawable stands in for an empty URI, a failed load
		// and a load in progress. RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888
		// uses.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.loadingz)
				.showImageOnFail(R.drawable.loadingz)
				.showStubImage(R.drawable.loadingz)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the layout_ attributes on the row's root element
			// are not applied.
			convertView = mLayoutInflater.inflate(R.layout.item_find_yy, null);
			viewHolder.item_name_yy = (TextView) convertView
					.findViewById(R.id.item_name_yy);
			viewHolder.text_msg_yy = (TextView) convertView
					.findViewById(R.id.text_msg_yy);
			viewHolder.text_msg2_yy = (TextView) convertView
					.findViewById(R.id.text_msg2_yy);
			viewHolder.item_imageview_yy = (ImageView) convertView
					.findViewById(R.id.item_imageview_yy);
			viewHolder.distance=(TextView) convertView.findViewById(R.id.distance);
			viewHolder.alive=(TextView) convertView.findViewById(R.id.alive);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UserAttention uat = getItem(position);
		Hospital ddbean = uat.getHospital();
		// A UserAttention with no hospital clears the row, so a recycled row shows nothing from
		// before.
		if (ddbean != null) {
			viewHolder.item_name_yy.setText(ddbean.getName());
			// The level is joined to the fixed hospital suffix, so a level X shows as X医院.
			viewHolder.text_msg_yy.setText(ddbean.getLevel() + "医院");
			viewHolder.text_msg2_yy.setText(ddbean.getAddress());
			// String concatenation turns the distance into text, so 3.5 shows as 3.5km.
			viewHolder.distance.setText(ddbean.getDistance() + "km");
			// Only status 1 hides the marker, and every other value shows it. INVISIBLE keeps the
			// marker's space, so row layouts line up.
			viewHolder.alive.setVisibility(1==ddbean.getStatus()?View.INVISIBLE:View.VISIBLE);
			imageLoader.displayImage(ApiClient.baseUrl + ddbean.getPhotoUrl(),
					viewHolder.item_imageview_yy, options);
		} else {
			viewHolder.item_name_yy.setText("");
			viewHolder.text_msg_yy.setText("");
			viewHolder.text_msg2_yy.setText("");
			viewHolder.distance.setText("");
			viewHolder.alive.setVisibility(View.INVISIBLE);
			// Cancelling first stops a download still running for the row's previous item from
			// replacing the placeholder set next.
			imageLoader.cancelDisplayTask(viewHolder.item_imageview_yy);
			viewHolder.item_imageview_yy.setImageResource(R.drawable.loadingz);
		}
		return convertView;
	}
	
	/**
	 * Takes a point as GPS coordinates and returns it converted by the map SDK's
	 * CoordinateConverter. The source type must be set before convert is called.
	 */
	private LatLng convert(LatLng sourceLatLng) {

		CoordinateConverter converter = new CoordinateConverter();

		converter.from(CoordinateConverter.CoordType.GPS);

		converter.coord(sourceLatLng);

		
		return converter.convert();

	}

	/**
	 * Holds the six child views of one row so a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView item_name_yy;
		TextView text_msg_yy;
		TextView text_msg2_yy;
		TextView distance;
		TextView alive;
		ImageView item_imageview_yy;
	}
}
