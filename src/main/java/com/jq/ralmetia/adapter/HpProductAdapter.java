/*
 * Fills product rows from item_product with name, abstract, crossed-out original price and
 * discounted price, and starts one ImageFileLoadTask per bind to load the picture from
 * ApiClient.baseUrl plus the product's picture path. Each getView call records the row's ImageView
 * in ls, and recycleBitmapCaches later hands every recorded view to BitmapUtil.recycleImageView.
 */
package com.jq.ralmetia.adapter;

import com.jq.ralmetia.net.ApiClient;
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
import com.jq.ralmetia.io.BitmapUtil;
import com.jq.ralmetia.net.ImageFileLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Product list adapter; each row's picture is fetched by its own ImageFileLoadTask using the given
 * cache directory.
 */
public class HpProductAdapter extends ArrayAdapter<HospitalProduct> {
	private LayoutInflater mLayoutInflater;
	/**
	 * Grows by one entry on every getView call, in call order; a reused row is appended again each
	 * time it is bound, so one view can appear several times.
	 */
	private List<ImageView> ls = new ArrayList<ImageView>();
	/**
	 * Directory passed unchanged to every ImageFileLoadTask this adapter creates.
	 */
	private File cache;
	public HpProductAdapter(Context context, List<HospitalProduct> arrayList,File cache) {
		super(context, 0, arrayList);
		this.cache = cache;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_product, null);
			viewHolder.hpName = (TextView) convertView.findViewById(R.id.hpName);
			viewHolder.hpAbstract = (TextView) convertView
					.findViewById(R.id.hpAbstract);
			viewHolder.hpPrice = (TextView) convertView.findViewById(R.id.hpPrice);
			viewHolder.hpDisPrice = (TextView) convertView.findViewById(R.id.hpDisPrice);
			viewHolder.hqPic = (ImageView) convertView.findViewById(R.id.hqPic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HospitalProduct ddbean = getItem(position);
		viewHolder.hpName.setText(ddbean.getHpName());
		viewHolder.hpAbstract.setText(ddbean.getHpAbstract());
		// Both prices get the literal suffix 元, so a price of 120 renders as "120元".
		viewHolder.hpPrice.setText(ddbean.getHpPrice()+"元");
		// OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags crosses out the original price
		// while keeping any flags already set; repeating it on a reused row changes nothing.
		viewHolder.hpPrice.getPaint().setFlags(viewHolder.hpPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.hpDisPrice.setText(ddbean.getHpDisPrice()+"元");
		
		String fileurl = ddbean.getHqPic();
		ls.add(viewHolder.hqPic);// 加入图片队列
			// The picture path is appended to ApiClient.baseUrl with no separator added, so any
			// slash must come from one of the two strings; a new task starts on every bind,
			// including re-binds of a reused row.
			asyncloadImage(viewHolder.hqPic,ApiClient.baseUrl + fileurl);
		
		return convertView;
	}

	// 异步载入图片
		private void asyncloadImage(final ImageView iv_header, final String path) {
			// The task gets the target view and the cache directory; execute passes the full URL
			// as its single argument.
			ImageFileLoadTask task = new ImageFileLoadTask(iv_header,cache);
			task.execute(path);
			
		}
	class ViewHolder {
		private ImageView hqPic;
		private TextView hpName;
		private TextView hpAbstract;
		private TextView hpPrice;
		private TextView hpDisPrice;
	}

	// 回收Adapter生成的图片
	public void recycleBitmapCaches() {
		// Walks ls by index, so a view listed several times is passed to recycleImageView once per
		// entry; the list is not cleared afterwards.
		for (int del = 0; del < ls.size(); del++) {
			ImageView target = ls.get(del);
			BitmapUtil.recycleImageView(target);
		}
	}

}
