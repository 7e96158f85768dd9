/*
 * Lists a user's UserInterrogation consultations with the start time, the doctor's name, job,
 * hospital and specialty, a consultation-type label, a state label and the doctor's photo. Each
 * bind first blanks the doctor fields and resets the photo. It then fills them by walking product
 * order, doctor, department and hospital inside one try block, so a missing link ends binding at
 * that point. All image calls use the shared Universal Image Loader singleton, whose memory cache
 * clearImageCache empties.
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
import com.jq.ralmetia.bean.UserInterrogation;
import com.jq.ralmetia.net.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterrogationAdapter extends ArrayAdapter<UserInterrogation> {

	private LayoutInflater inflater;
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions;
	public InterrogationAdapter(Context context, List<UserInterrogation> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// These options cache in memory as well as on disk and decode as RGB_565. The no_doctor
		// drawable shows while loading, on failure and for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)

				.showImageForEmptyUri(R.drawable.no_doctor)
				.showImageOnFail(R.drawable.no_doctor)
				.showStubImage(R.drawable.no_doctor).build();
	}
	private void loadImage(ImageView nodeImageView, String url) {
		ImageLoader.getInstance().displayImage(url, nodeImageView,
				displayOptions);
	}
	/**
	 * Empties the memory cache of the whole ImageLoader singleton, so images cached by the other
	 * adapters that share it are dropped as well.
	 */
	public void clearImageCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		InterrogationViewHolder holder;
		if (view == null) {
			holder = new InterrogationViewHolder(this);
			view = inflater.inflate(R.layout.item_my_consult, null);
			holder.startTime = (TextView) view.findViewById(R.id.startTime);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.job = (TextView) view.findViewById(R.id.job);
			holder.hospitalName = (TextView) view.findViewById(R.id.hospital_name);
			holder.specialty = (TextView) view.findViewById(R.id.specialty);
			holder.msg = (TextView) view.findViewById(R.id.msg);
			holder.image = (ImageView) view.findViewById(R.id.consult_image);
			holder.interrogationType = (TextView) view.findViewById(R.id.interrogationType);
			holder.state = (TextView) view.findViewById(R.id.state);
			view.setTag(holder);
		} else {
			holder = (InterrogationViewHolder) view.getTag();
		}

		UserInterrogation dm = getItem(position);
		// startTime is not blanked here and msg is never written, so the other seven views are the
		// ones reset on each bind.
		holder.name.setText("");
		holder.job.setText("");
		holder.hospitalName.setText("");
		holder.specialty.setText("");
		holder.interrogationType.setText("");
		holder.state.setText("");
		// Passing a null URL shows the no_doctor empty-URI image. A recycled row then never keeps
		// the previous doctor's photo while the new one loads or when binding fails.
		loadImage(holder.image, null);
		// Everything after the first failing call is skipped silently, and the rest of the row
		// stays blank.
		try {
			holder.startTime.setText(dm.getStartTime());
			holder.name.setText(dm.getProductOrder().getDoctor().getName());
			// trim() throws on a null job. The catch absorbs it, and hospital, specialty, type,
			// state and photo are then skipped.
			holder.job.setText(dm.getProductOrder().getDoctor().getJob().trim());
			holder.hospitalName.setText(dm.getProductOrder().getDoctor().getDepartment().getHospital().getName());
			holder.specialty.setText(dm.getProductOrder().getDoctor().getSpecialty());
			// The type is compared as text through +"". A value of 2 maps to 电话咨询, and anything
			// outside 1 to 3, null included since it becomes "null", gets 无咨询项.
			if("1".equals(dm.getInterrogationType()+"")){
				holder.interrogationType.setText("图文咨询");
			}else if("2".equals(dm.getInterrogationType()+"")){
				holder.interrogationType.setText("电话咨询");
			}else if("3".equals(dm.getInterrogationType()+"")){
				holder.interrogationType.setText("视频咨询");
			}else{
				holder.interrogationType.setText("无咨询项");
			}
			
			// There is no else. States other than 0, 1 and 9 leave the label blank, as it was
			// cleared above.
			if("0".equals(dm.getState()+"")){
				holder.state.setText("未开始");
			}else if("1".equals(dm.getState()+"")){
				holder.state.setText("进行中");
			}else if("9".equals(dm.getState()+"")){
				holder.state.setText("结束");
			}
			
			
			// Runs last, so any earlier failure leaves the placeholder photo in place.
			loadImage(holder.image, ApiClient.baseUrl + dm.getProductOrder().getDoctor()
					.getPhotoUrl());
			
			
		} catch (Exception e) {
		}

		return view;
	}

}
