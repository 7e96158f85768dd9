/*
 * Binds DoctorBean items to item_find3 rows showing the doctor's name, job, specialty, bracketed
 * department, hospital name and photo. Rows reuse a ViewHolder stored as the view's tag. Photos go
 * through the shared Universal Image Loader singleton. The no_doctor drawable is the placeholder
 * for an empty URI, a failed load and a load in progress. The two cache-clearing methods act on
 * that singleton, so they affect images loaded by any adapter that shares it.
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
import com.jq.ralmetia.bean.DoctorBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDoctorAdapter extends ArrayAdapter<DoctorBean> {

	public static Map<String, Bitmap> gridviewBitmapCaches = new HashMap<String, Bitmap>();
	private LayoutInflater mLayoutInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();	
	DisplayImageOptions options;

	public CDoctorAdapter(Context context, List<DoctorBean> arrayList) {
		super(context, 0, arrayList);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Images are cached on disk but not in memory. RGB_565 halves the bitmap memory compared
		// with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.no_doctor)
				.showImageOnFail(R.drawable.no_doctor)
				.showStubImage(R.drawable.no_doctor).build();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_find3, null);
			viewHolder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.specialty = (TextView) convertView
					.findViewById(R.id.specialty);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.department = (TextView) convertView
					.findViewById(R.id.department);
			viewHolder.item_imageview = (ImageView) convertView
					.findViewById(R.id.item_imageview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DoctorBean ddbean = getItem(position);
		// Fields are set in order, so an exception stops binding there and the later fields
		// are not updated for this row.
		try {
			viewHolder.item_name.setText(ddbean.getName());
			viewHolder.job.setText(ddbean.getJob());
			// The specialty is prefixed with 擅长:, so a specialty X shows as 擅长:X.
			viewHolder.specialty.setText("擅长:" + ddbean.getSpecialty());
			// With no department the label is cleared. Otherwise a department named X shows as
			// 【X】.
			viewHolder.department.setText(ddbean.getDepartment() != null ? "【"
					+ ddbean.getDepartment().getName() + "】" : "");
			// The hospital name needs both a department and that department's hospital. If either
			// is null the text is cleared, so a recycled row drops the previous doctor's hospital.
			viewHolder.name.setText(ddbean.getDepartment() != null
					&& ddbean.getDepartment().getHospital() != null ? ddbean
					.getDepartment().getHospital().getName() : "");
			viewHolder.job.setText(ddbean.getJob());
			// The photo path is appended to ApiClient.baseUrl to form the full URL.
			asyncloadImage(viewHolder.item_imageview, ApiClient.baseUrl
					+ ddbean.getPhotoUrl());
		} catch (Exception e) {
		}
		return convertView;
	}
	
	/**
	 * Starts an asynchronous load into the given view with this adapter's options. The loader
	 * tracks the latest URI per ImageView, so a reused view ends up with the image of its current
	 * item.
	 */
	private void asyncloadImage(ImageView imageView, String uri) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
	 /**
     * 清空内存中的图片缓存
     */
    public void clearMemoryCache() {
        // Clears the singleton's whole memory cache, including bitmaps cached for other adapters.
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void clearDiscCache() {
        // Deletes the singleton's disk-cached files, so later displays download their images
        // again.
        ImageLoader.getInstance().clearDiscCache();
    }
	class ViewHolder {
		TextView item_name;
		ImageView item_imageview;
		TextView job;
		TextView specialty;
		TextView name;
		TextView department;
	}
}
