/*
 * Binds chat messages to rows of a layout the caller supplies. Each row has a doctor bubble and a
 * user bubble plus time, symptom and loading indicators. Type 0 shows the doctor side and type 1
 * the user side, and par picks the indicator. Images load through the shared ImageLoader, and
 * tapping them opens ShowImaDialog through ImagePreviewListener or FilePreviewListener.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Msg;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 消息列表adapter
 * 
 */
public class MsgAdapter extends ArrayAdapter<Msg> {
	
	/**
	 * Passed in as textViewResourceId but inflated here as the whole row, so it must contain every
	 * id looked up in getView.
	 */
	private int layoutId;
	DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Kept so the preview listeners can start ShowImaDialog from it.
	 */
	Context context;
	
	public MsgAdapter(Context context, int textViewResourceId, List<Msg> objects) {
		super(context, textViewResourceId, objects);
		layoutId = textViewResourceId;
		// No memory or disc caching and no placeholder drawables. IN_SAMPLE_INT decodes large
		// images downsampled by a whole-number factor.
		this.displayOptions =  new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		// Configures the process-wide ImageLoader singleton with a 3-thread pool and a
		// weak-reference memory cache. This reaches every caller of getInstance(), not just this
		// adapter.
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		configBuilder.threadPoolSize(3);
		configBuilder.memoryCache(new WeakMemoryCache());
        imageLoader.init(configBuilder.build());
        this.context = context;
	}

	/**
	 * Calls ImageLoader.getInstance() directly instead of using the imageLoader field; both are obtained the same way,
	 * and this adapter's options are applied.
	 */
	private void loadImage(ImageView iv, String path){
		ImageLoader.getInstance().displayImage(path, iv, displayOptions);
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Msg msg = getItem(position);
		MsgViewHolder holder = null;
		// Only a new row inflates the layout and looks up all its views. Recycled rows take them
		// from the holder in the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutId, null);
			holder = new MsgViewHolder(this);
			holder.sendLoadingLayout = (LinearLayout) convertView.findViewById(R.id.send_ll_loading);
			holder.sendPercentText = (TextView) convertView.findViewById(R.id.send_percentage);
			holder.sendProgressBar = (ProgressBar) convertView.findViewById(R.id.send_progressBar);
			holder.loadingLayout = (LinearLayout) convertView.findViewById(R.id.ll_loading);
			holder.percentageText = (TextView) convertView.findViewById(R.id.percentage);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.time_layout);
			holder.dayText = (TextView) convertView.findViewById(R.id.day);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.symptomLayout = (RelativeLayout) convertView.findViewById(R.id.symptom_layout);
			holder.sexText = (TextView) convertView.findViewById(R.id.sex);
			holder.ageText = (TextView) convertView.findViewById(R.id.age);
			holder.symptomText = (TextView) convertView.findViewById(R.id.symptom);
			holder.doctorLayout = (LinearLayout) convertView.findViewById(R.id.doctor_layout);
			holder.doctorText = (TextView) convertView.findViewById(R.id.doctor_content_text);
			holder.doctorImage = (ImageView) convertView.findViewById(R.id.doctor_content_img);
			holder.userLayout = (LinearLayout) convertView.findViewById(R.id.user_layout);
			holder.userText = (TextView) convertView.findViewById(R.id.user_content_text);
			holder.userImage = (ImageView) convertView.findViewById(R.id.user_content_img);
			holder.sendLoadingText = (TextView) convertView.findViewById(R.id.progressBar_send_ll_loading);
			holder.loadingText = (TextView) convertView.findViewById(R.id.progressBar_ll_loading);
			convertView.setTag(holder);
		} else {
			holder = (MsgViewHolder)convertView.getTag();
		}
		
		holder.doctorImage.setOnClickListener(new ImagePreviewListener(this));
		holder.userImage.setOnClickListener(new FilePreviewListener(this));
		
		// The time bar shows only when both day and time are present. Otherwise it is hidden, so a
		// recycled row does not keep another message's time.
		if(msg.getTime() != null && msg.getDay() != null) {
			holder.timeLayout.setVisibility(View.VISIBLE);
			holder.dayText.setText(msg.getDay());
			holder.timeText.setText(msg.getTime());
		} else {
			holder.timeLayout.setVisibility(View.GONE);
		}
		
		// The symptom block shows only when the message carries a symptom, with sex and age shown
		// as given.
		if(msg.getSymptom() == null) {
			holder.symptomLayout.setVisibility(View.GONE);
		} else {
			holder.symptomLayout.setVisibility(View.VISIBLE);
			holder.sexText.setText(msg.getSex());
			holder.ageText.setText(msg.getAge());
			holder.symptomText.setText(msg.getSymptom());
		}
		
		// Each branch sets all four indicators and both sides, because a recycled row keeps the
		// visibility of its last message. A type other than 0 or 1 leaves them, and the images, as
		// the recycled row had them.
		if(msg.getType() == 0) {
			// par 0 shows loadingLayout, par 2 shows loadingText, and any other value, such as 1,
			// hides all four indicators.
			if(msg.getPar() == 0) {
				holder.loadingLayout.setVisibility(View.VISIBLE);
				holder.sendLoadingLayout.setVisibility(View.GONE);
				holder.loadingText.setVisibility(View.GONE);
				holder.sendLoadingText.setVisibility(View.GONE);
			} else if(msg.getPar() == 2) {
				holder.loadingLayout.setVisibility(View.GONE);
				holder.sendLoadingLayout.setVisibility(View.GONE);
				holder.loadingText.setVisibility(View.VISIBLE);
				holder.sendLoadingText.setVisibility(View.GONE);
			} else {
				holder.loadingText.setVisibility(View.GONE);
				holder.loadingLayout.setVisibility(View.GONE);
				holder.sendLoadingLayout.setVisibility(View.GONE);
				holder.sendLoadingText.setVisibility(View.GONE);
			}
			
			holder.doctorLayout.setVisibility(View.VISIBLE);
			holder.userLayout.setVisibility(View.GONE);
			// A null text hides its TextView, so an image-only message shows just the image.
			if(msg.getDoctor_content_text() != null) {
				holder.doctorText.setText(msg.getDoctor_content_text());
				holder.doctorText.setVisibility(View.VISIBLE);
			} else {
				holder.doctorText.setVisibility(View.GONE);
			}
			if(msg.getDoctor_content_img() != null) {
				String doctor_content_img = msg.getDoctor_content_img();
				this.loadImage(holder.doctorImage, doctor_content_img);
				// The tag holds the same string given to the loader, and ImagePreviewListener
				// passes it to the preview as is.
				holder.doctorImage.setTag(doctor_content_img);
				holder.doctorImage.setVisibility(View.VISIBLE);
			} else {
				holder.doctorImage.setVisibility(View.GONE);
			}
		} else if(1 == msg.getType()) {
			// On the user side the same par values show the send variants instead: 0 shows
			// sendLoadingLayout and 2 shows sendLoadingText.
			if(msg.getPar() == 0) {
				holder.loadingLayout.setVisibility(View.GONE);
				holder.sendLoadingLayout.setVisibility(View.VISIBLE);
				holder.loadingText.setVisibility(View.GONE);
				holder.sendLoadingText.setVisibility(View.GONE);
			} else if(msg.getPar() == 2) {
				holder.loadingLayout.setVisibility(View.GONE);
				holder.sendLoadingLayout.setVisibility(View.GONE);
				holder.loadingText.setVisibility(View.GONE);
				holder.sendLoadingText.setVisibility(View.VISIBLE);
			} else {
				holder.sendLoadingText.setVisibility(View.GONE);
				holder.loadingLayout.setVisibility(View.GONE);
				holder.sendLoadingLayout.setVisibility(View.GONE);
				holder.loadingText.setVisibility(View.GONE);
			}
			
			holder.doctorLayout.setVisibility(View.GONE);
			holder.userLayout.setVisibility(View.VISIBLE);
			if(msg.getUser_content_text() != null) {
				holder.userText.setText(msg.getUser_content_text());
				holder.userText.setVisibility(View.VISIBLE);
			} else {
				holder.userText.setVisibility(View.GONE);
			}
			if(msg.getUser_content_img() != null) {
				String user_content_img = msg.getUser_content_img();
				imageLoader.displayImage("file://"+user_content_img, holder.userImage, displayOptions);
				holder.userImage.setTag(user_content_img);
				holder.userImage.setVisibility(View.VISIBLE);
			} else {
				holder.userImage.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
}
