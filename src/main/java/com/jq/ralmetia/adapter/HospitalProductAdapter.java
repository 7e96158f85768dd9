/*
 * Lists HospitalProduct items with name, abstract, original price struck through, discounted price
 * and a picture. Each bind loads the picture by starting a new ImageFileLoadTask with the cache
 * directory passed to the constructor. Every bound ImageView is also recorded in a list, so
 * recycleImages can later hand each one to BitmapUtil.recycleImageView.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.net.ImageFileLoadTask;
import com.jq.ralmetia.io.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HospitalProductAdapter extends ArrayAdapter<HospitalProduct> {

	private LayoutInflater inflater;
	private File cacheDir;
	/**
	 * getView adds the row's ImageView on every call, so a view that is bound several times
	 * appears in the list several times.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	public HospitalProductAdapter(Context context,
			List<HospitalProduct> objects, File cacheDir) {
		super(context, 0, objects);
		this.cacheDir = cacheDir;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void loadImage(ImageView view, String url) {
		// Starts a new ImageFileLoadTask for this view and cache directory on each call, passing
		// the full URL.
		new ImageFileLoadTask(view, cacheDir).execute(url);
	}
	
	/**
	 * Passes every ImageView recorded by getView to BitmapUtil.recycleImageView; the list itself
	 * is left as it is.
	 */
	public void recycleImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			BitmapUtil.recycleImageView(imageViews.get(i));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		if (convertView == null) {
			holder = new ArticleViewHolder(this);
			convertView = inflater.inflate(R.layout.item_product, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.hpName);
			holder.dateView = (TextView) convertView.findViewById(R.id.hpAbstract);
			holder.clickView = (TextView) convertView.findViewById(R.id.hpPrice);
			holder.descView = (TextView) convertView.findViewById(R.id.hpDisPrice);
			holder.imageView = (ImageView) convertView.findViewById(R.id.hqPic);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		HospitalProduct item = getItem(position);
		holder.titleView.setText(item.getHpName());
		holder.dateView.setText(item.getHpAbstract());
		holder.clickView.setText(item.getHpPrice()+"元");
		// ORs the strike-through flag into the paint's existing flags, so other flags already set
		// stay on. The prices are shown as "<price>元".
		holder.clickView.getPaint().setFlags(holder.clickView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.descView.setText(item.getHpDisPrice()+"元");
		String url = item.getHqPic();
		imageViews.add(holder.imageView);
		loadImage(holder.imageView, ApiClient.baseUrl + url);
		return convertView;
	}
	
}
