/*
 * Binds UserInterrogation entries into consultation rows: start time, doctor details, labels for
 * the consultation type and state, and the doctor photo loaded through Universal Image Loader.
 * Each bind blanks the text fields, then fills them inside a try block and finally loads the photo
 * from ApiClient.baseUrl joined with the doctor's photo path. On any exception it loads a null uri
 * instead, which the display options turn into the no_doctor placeholder. clearMemoryCache and
 * clearDiscCache forward to the shared loader's caches.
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
import com.jq.ralmetia.bean.UserInterrogation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInterrogationAdapter extends ArrayAdapter<UserInterrogation> {

	private LayoutInflater mLayoutInflater;
	// 异步加载图片
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// Bitmap缓存
	public static Map<String, Bitmap> gridviewBitmapCaches = new HashMap<String, Bitmap>();

	// 图片显示选项
	DisplayImageOptions options;

	public UserInterrogationAdapter(Context context, List<UserInterrogation> arrayList) {
		super(context, 0, arrayList);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.no_doctor).showImageOnFail(R.drawable.no_doctor).showStubImage(R.drawable.no_doctor).build();
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_my_consult, null);
			viewHolder.startTime = (TextView) convertView.findViewById(R.id.startTime);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.hospital_name = (TextView) convertView.findViewById(R.id.hospital_name);
			viewHolder.specialty = (TextView) convertView.findViewById(R.id.specialty);
			viewHolder.msg = (TextView) convertView.findViewById(R.id.msg);
			viewHolder.consult_image = (ImageView) convertView.findViewById(R.id.consult_image);
			viewHolder.interrogationType = (TextView) convertView.findViewById(R.id.interrogationType);
			viewHolder.state = (TextView) convertView.findViewById(R.id.state);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final UserInterrogation ddbean = getItem(position);
		// Blanking first keeps a recycled row from showing the previous entry's text when a later
		// step throws.
		viewHolder.startTime.setText("");
		viewHolder.name.setText("");
		viewHolder.job.setText("");
		viewHolder.hospital_name.setText("");
		viewHolder.specialty.setText("");
		viewHolder.interrogationType.setText("");
		viewHolder.state.setText("");
		try {
			viewHolder.startTime.setText(ddbean.getStartTime());
			viewHolder.name.setText(ddbean.getDoctor().getName());
			// A null job makes trim throw, which skips every field after this one and the photo
			// load.
			viewHolder.job.setText(ddbean.getDoctor().getJob().trim());
			viewHolder.hospital_name.setText(ddbean.getDoctor().getDepartment().getHospital().getName());
			viewHolder.specialty.setText(ddbean.getDoctor().getSpecialty());

			// Concatenating with "" compares the string form, so a value of 2 becomes "2" and gets
			// the phone label; null becomes "null" and, like any other value, gets the no-item
			// label.
			if ("1".equals(ddbean.getInterrogationType() + "")) {
				viewHolder.interrogationType.setText("图文咨询");
			} else if ("2".equals(ddbean.getInterrogationType() + "")) {
				viewHolder.interrogationType.setText("电话咨询");
			} else if ("3".equals(ddbean.getInterrogationType() + "")) {
				viewHolder.interrogationType.setText("视频咨询");
			} else {
				viewHolder.interrogationType.setText("无咨询项");
			}
			// Only states 0, 1 and 9 have a label. Any other state gets an empty label.
			if ("0".equals(ddbean.getState() + "")) {
				viewHolder.state.setText("未开始");
			} else if ("1".equals(ddbean.getState() + "")) {
				viewHolder.state.setText("进行中");
			} else if ("9".equals(ddbean.getState() + "")) {
				viewHolder.state.setText("结束");
			} else {
				viewHolder.state.setText("");
			}
			// The image is loaded last, so an exception in any step above skips it. no_doctor is
			// then shown.
			asyncloadImage(viewHolder.consult_image, ApiClient.baseUrl + ddbean.getDoctor().getPhotoUrl());
		} catch (Exception e) {
			asyncloadImage(viewHolder.consult_image, null);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView consult_image;
		TextView startTime;
		TextView name;
		TextView job;
		TextView hospital_name;
		TextView specialty;
		TextView msg;
		TextView interrogationType;
		TextView state;
	}

	/**
	 * 从缓存中或者URL异步加载图片
	 * 
	 * @param imageView
	 * @param uri
	 */
	private void asyncloadImage(ImageView imageView, final String uri) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	/**
	 * The loader is a shared singleton, so this clears cached images for every user of it, not
	 * only this adapter.
	 */
	public void clearMemoryCache() {
		imageLoader.clearMemoryCache();
	}

	public void clearDiscCache() {
		imageLoader.clearDiscCache();
	}
}
