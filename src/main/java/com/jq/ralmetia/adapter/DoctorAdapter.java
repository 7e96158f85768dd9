/*
 * Binds DoctorBean items into rows with the name, job, specialty, bracketed department, hospital
 * and a photo. The photo is fetched through the shared Universal Image Loader instance from
 * ApiClient.baseUrl joined with the doctor's photo path. Each row's views are found once and kept
 * in a DoctorViewHolder tag, so recycled rows skip the lookups. Any exception while binding is
 * swallowed, so one bad item cannot stop the list from drawing.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorAdapter extends ArrayAdapter<DoctorBean> {

	private LayoutInflater inflater;
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public DoctorAdapter(Context context, List<DoctorBean> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Photos are cached on disk but not in memory and decoded as RGB_565. The no_doctor
		// drawable stands in while loading, on failure and for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)

				.showImageForEmptyUri(R.drawable.no_doctor)
				.showImageOnFail(R.drawable.no_doctor)
				.showStubImage(R.drawable.no_doctor).build();
	}

	/**
	 * Goes through the ImageLoader singleton with this adapter's display options. The imageLoader
	 * field refers to the same instance.
	 */
	private void loadImage(ImageView nodeImageView, String url) {
		ImageLoader.getInstance().displayImage(url,
				nodeImageView, displayOptions);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		DoctorViewHolder holder;
		if (view == null) {
			holder = new DoctorViewHolder(this);
			view = inflater.inflate(R.layout.item_find3, null);
			holder.name = (TextView) view.findViewById(R.id.item_name);
			holder.job = (TextView) view.findViewById(R.id.job);
			holder.specialty = (TextView) view.findViewById(R.id.specialty);
			holder.hospitalName = (TextView) view.findViewById(R.id.name);
			holder.department = (TextView) view.findViewById(R.id.department);
			holder.photo = (ImageView) view.findViewById(R.id.item_imageview);
			view.setTag(holder);
		} else {
			holder = (DoctorViewHolder) view.getTag();
		}

		// The item is read from the adapter's backing list at this position, so the list must not
		// change between a count change and this call.
		DoctorBean dm = getItem(position);
		// Fields set before a failure stay set, and later ones keep the recycled row's values. The
		// photo loads last, so any earlier failure skips it.
		try {
			holder.name.setText(dm.getName());
			holder.job.setText(dm.getJob());
			// The specialty is shown behind the label 擅长:, so a null specialty reads as that label
			// followed by "null".
			holder.specialty.setText("擅长:" + dm.getSpecialty());
			// A missing department or hospital leaves its field empty.
			holder.department.setText(dm.getDepartment() != null
					? "【" + dm.getDepartment().getName() + "】" : "");
			holder.hospitalName.setText(dm.getDepartment() != null
					&& dm.getDepartment().getHospital() != null
					? dm.getDepartment().getHospital().getName() : "");
			holder.job.setText(dm.getJob());
			// The URL is joined by plain string concatenation, so a null photo path becomes
			// baseUrl followed by "null" rather than an empty URI.
			loadImage(holder.photo,
					ApiClient.baseUrl
							+ dm.getPhotoUrl());
		} catch (Exception e) {
		}

		return view;
	}

}
