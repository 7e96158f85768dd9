/*
 * Fills doctor rows from DoctorBean items with name, job, specialty, department, hospital,
 * follower count and a round photo. getView inflates a row once and caches its views in a
 * DoctorViewHolder2 tag. It then binds the text and starts an asynchronous photo load through the
 * shared ImageLoader singleton, using the options built in the constructor. clearImageCache lets
 * callers drop that singleton's memory cache.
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
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorAdapter2 extends ArrayAdapter<DoctorBean> {

	private LayoutInflater inflater;
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public static Map<String,Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	public DoctorAdapter2(Context context, List<DoctorBean> objects) {
		super(context, 0, objects);
			inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Photos are cached on disk only and decoded as RGB_565, which uses 2 bytes per pixel
		// instead of 4 for ARGB_8888. The no_doctor drawable is shown while loading, for an empty
		// URI and on failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.no_doctor)
				.showImageOnFail(R.drawable.no_doctor)
				.showStubImage(R.drawable.no_doctor).build();
	}

	private void loadImage(ImageView view, String url) {
		// displayImage returns at once; the loader fetches the URL on its own threads and sets the
		// bitmap into the view later.
		imageLoader.displayImage(url, view, options);
	}
	
	/**
	 * Clears the memory cache of the process-wide ImageLoader singleton, so images shown by other
	 * adapters using that singleton are dropped too.
	 */
	public void clearImageCache(){
		imageLoader.clearMemoryCache();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder2 holder;
		if (convertView == null) {
			holder = new DoctorViewHolder2(this);
			convertView = inflater.inflate(R.layout.item_find, null);
			holder.itemNameView = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.jobView = (TextView) convertView.findViewById(R.id.job);
			holder.specialtyView = (TextView) convertView.findViewById(R.id.specialty);
			holder.hospitalNameView = (TextView) convertView
					.findViewById(R.id.name);
			holder.departmentView = (TextView) convertView
					.findViewById(R.id.department);
			holder.photoView = (XCRoundImageView) convertView
					.findViewById(R.id.item_imageview);
			holder.attentionNumView = (TextView) convertView.findViewById(R.id.attentionNum);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder2) convertView.getTag();
		}
		DoctorBean item = getItem(position);
		// Any exception while binding is swallowed. Fields set before it keep their new text;
		// later fields and the photo are skipped.
		try {
			holder.itemNameView.setText(item.getName());
			holder.jobView.setText(item.getJob());
			// A fixed label is prefixed to the specialty; a null specialty is concatenated as the
			// text "null".
			holder.specialtyView.setText("擅长:"+item.getSpecialty());
			// The department name is wrapped in brackets, so a department named X shows as 【X】. A
			// missing department sets an empty string, so a recycled row keeps no stale name.
			holder.departmentView.setText(item.getDepartment() == null ? ""
					: "【"+item.getDepartment().getName()+"】");
			// The hospital name needs both the department and its hospital; if either is null the
			// field is cleared.
			holder.hospitalNameView.setText(item.getDepartment() == null
					|| item.getDepartment().getHospital() == null ? "" : item
						.getDepartment().getHospital().getName());
			holder.jobView.setText(item.getJob());
			// The count is followed by a fixed "following" suffix, so 12 is shown as "12人 已关注".
			holder.attentionNumView.setText(item.getAttentionNum()+"人 已关注");
			// The photo path is appended to ApiClient.baseUrl; a null path becomes the text "null"
			// inside the URL.
			loadImage(holder.photoView, ApiClient.baseUrl
					+ item.getPhotoUrl());
		} catch (Exception e) {

		}
		return convertView;
	}
}
