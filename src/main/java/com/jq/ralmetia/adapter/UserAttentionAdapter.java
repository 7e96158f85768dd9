/*
 * Binds followed-doctor entries into rows with the name, job, specialty, department, hospital, a
 * follower count and a round photo. The photo is loaded from ApiClient.baseUrl joined with the
 * doctor's photo path. Views are looked up once per row and kept in a UserAttentionViewHolder tag.
 * Both branches of each bind set all seven views, so recycled rows carry nothing over. Images go
 * through the shared Universal Image Loader singleton.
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
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists followed doctors. Entries without a doctor are shown as an empty row.
 */
public class UserAttentionAdapter extends ArrayAdapter<UserAttention> {

	private LayoutInflater inflater;
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions;
	public UserAttentionAdapter(Context context, List<UserAttention> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Photos are cached in memory and on disk and decoded as RGB_565. The no_doctor drawable
		// shows while loading, on failure and for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.no_doctor)
				.showImageOnFail(R.drawable.no_doctor)
				.showStubImage(R.drawable.no_doctor)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	private void loadImage(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView,
				displayOptions);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		UserAttentionViewHolder holder;
		if (view == null) {
			holder = new UserAttentionViewHolder(this);
			view = inflater.inflate(R.layout.item_find, null);
			holder.name = (TextView) view.findViewById(R.id.item_name);
			holder.job = (TextView) view.findViewById(R.id.job);
			holder.specialty = (TextView) view.findViewById(R.id.specialty);
			holder.hospitalName = (TextView) view.findViewById(R.id.name);
			holder.department = (TextView) view.findViewById(R.id.department);
			// The cast needs item_find to declare an XCRoundImageView for this id, or inflating a
			// new row throws ClassCastException.
			holder.photo = (XCRoundImageView) view.findViewById(R.id.item_imageview);
			holder.attentionNum = (TextView) view.findViewById(R.id.attentionNum);
			view.setTag(holder);
		} else {
			holder = (UserAttentionViewHolder) view.getTag();
		}

		// getDoctor() needs a non-null UserAttention at this position. Only the doctor it returns
		// may be null.
		DoctorBean dm = getItem(position).getDoctor();
		// With a null doctor the row's text is cleared and the placeholder photo is shown.
		if (dm != null) {
			holder.name.setText(dm.getName());
			holder.job.setText(dm.getJob());
			holder.specialty.setText("擅长:" + dm.getSpecialty());
			// A missing department or hospital leaves its field empty.
			holder.department.setText(dm.getDepartment() != null
					? "【" + dm.getDepartment().getName() + "】" : "");
			holder.hospitalName.setText(dm.getDepartment() != null
					&& dm.getDepartment().getHospital() != null
					? dm.getDepartment().getHospital().getName() : "");
			// The follower count gets the label 人 已关注 appended, so 12 gives "12人 已关注".
			holder.attentionNum.setText(dm.getAttentionNum() + "人 已关注");
			loadImage(holder.photo, ApiClient.baseUrl + dm.getPhotoUrl());
		} else {
			holder.name.setText("");
			holder.job.setText("");
			holder.specialty.setText("");
			holder.department.setText("");
			holder.hospitalName.setText("");
			holder.attentionNum.setText("");
			// The null URL shows the no_doctor empty-URI image, which replaces the photo left from
			// the recycled row.
			loadImage(holder.photo, null);
		}

		return view;
	}

}
