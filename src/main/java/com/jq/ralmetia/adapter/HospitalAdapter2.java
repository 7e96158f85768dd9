/*
 * Binds followed-hospital entries into rows with the name, level, address, distance, an
 * open-status marker and a photo. The photo is loaded from ApiClient.baseUrl joined with the
 * hospital's photo path. Each row's views are looked up once and kept in a HospitalViewHolder2
 * tag. Every bind either fills all six views or clears all six, so nothing from a recycled row
 * carries over.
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
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.net.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists followed hospitals taken from UserAttention entries. Entries with no hospital get a
 * cleared row.
 */
public class HospitalAdapter2 extends ArrayAdapter<UserAttention> {

	private LayoutInflater inflater;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public HospitalAdapter2(Context context, List<UserAttention> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Images are cached on disk only and decoded as RGB_565. The loadingz drawable covers the
		// stub, failure and empty-URI cases.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.loadingz)
				.showImageOnFail(R.drawable.loadingz)
				.showStubImage(R.drawable.loadingz)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		HospitalViewHolder2 holder;
		if (view == null) {
			holder = new HospitalViewHolder2(this);
			view = inflater.inflate(R.layout.item_find_yy, null);
			holder.name = (TextView) view.findViewById(R.id.item_name_yy);
			holder.level = (TextView) view.findViewById(R.id.text_msg_yy);
			holder.address = (TextView) view.findViewById(R.id.text_msg2_yy);
			holder.photo = (ImageView) view.findViewById(R.id.item_imageview_yy);
			holder.distance = (TextView) view.findViewById(R.id.distance);
			holder.alive = (TextView) view.findViewById(R.id.alive);
			view.setTag(holder);
		} else {
			holder = (HospitalViewHolder2) view.getTag();
		}

		// Calling getHospital() here needs a non-null UserAttention at this position. Only the
		// hospital it returns may be null.
		Hospital dm = getItem(position).getHospital();
		
		// A null hospital clears the row, so a recycled view does not keep its earlier contents.
		if (dm != null) {
			holder.name.setText(dm.getName());
			// Level and distance are joined as text. A level of 3 reads "3医院" and a distance of
			// 2.5 reads "2.5km".
			holder.level.setText(dm.getLevel()+"医院");
			holder.address.setText(dm.getAddress());
			holder.distance.setText(dm.getDistance()+"km");
			// Status 1 hides the alive label but keeps its space, since INVISIBLE still takes part
			// in layout. Any other status shows it.
			holder.alive.setVisibility(dm.getStatus()==1?View.INVISIBLE:View.VISIBLE);
			imageLoader.displayImage(ApiClient.baseUrl
					+ dm.getPhotoUrl(), holder.photo,
					displayOptions);

		} else {
			holder.name.setText("");
			holder.level.setText("");
			holder.address.setText("");
			holder.distance.setText("");
			holder.alive.setVisibility(View.INVISIBLE);
			// With a null URI the loader shows the loadingz empty-URI image, which replaces any
			// photo left over from the recycled row.
			imageLoader.displayImage(null, holder.photo, displayOptions);
		}

		return view;
	}

}
