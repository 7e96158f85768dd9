/*
 * Lists articles from item_information with title, publish date, click count and an icon shown
 * through Universal Image Loader, plus a checkbox for picking articles. The selection lives in ids
 * as string forms of article ids rather than in the views, so reused rows rebuild their checked
 * state from it on each bind. isShow decides whether the checkboxes appear; both fields are
 * public, so callers switch the mode and read the selection directly.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Information;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends ArrayAdapter<Information.ArticleListEntity> {

	/**
	 * Images are kept neither in memory nor on disk and are decoded as RGB_565 (2 bytes per pixel
	 * instead of 4 for ARGB_8888); default_image is shown while loading, for an empty URI and on
	 * failure.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(false)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_image)
			.showImageOnFail(R.drawable.default_image)
			.showStubImage(R.drawable.default_image).build();
	/**
	 * ImageLoader.getInstance returns the library's process-wide singleton, which must have been
	 * configured with init before displayImage works.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Read on every getView, so a change shows only once the rows are bound again.
	 */
	public boolean isShow = false;
	/**
	 * Ids are stored as text built by ""+id, so an id of 42 becomes "42"; contains and remove then
	 * compare by String equality.
	 */
	public ArrayList<String> ids = new ArrayList<String>();
	public InformationAdapter(Context context, List<Information.ArticleListEntity> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_information, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.pubdate = (TextView) convertView.findViewById(R.id.pubdate);
			viewHolder.click = (TextView) convertView.findViewById(R.id.click);
			viewHolder.list_ico = (ImageView) convertView.findViewById(R.id.list_ico);
			viewHolder.vid_img = (ImageView)convertView.findViewById(R.id.vid_img);
			viewHolder.checkbox=(CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		try {
			final Information.ArticleListEntity article = getItem(position);
			viewHolder.title.setText(article.getTitle());
			viewHolder.pubdate.setText(article.getPubdate());
			// The count gets the literal suffix 点击, so 15 renders as "15点击".
			viewHolder.click.setText(article.getClick()+"点击");
			imageLoader.displayImage(article.getList_ico(), viewHolder.list_ico, options);
			// A reused checkbox still holds the previous article's state, so it is reset from ids
			// on every bind.
			viewHolder.checkbox.setChecked(this.ids.contains(""+article.getId()));
			// A new listener replaces the reused one on each bind and captures this row's article,
			// so a click toggles the correct id; the click itself flips the box, keeping it in
			// step with ids.
			viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!ids.contains(""+article.getId())){
						ids.add(""+article.getId());
					}else{
						ids.remove(""+article.getId());
					}
				}
			});
		} catch (Exception e) {
			
		}

		// Set outside the try, so visibility follows isShow even when binding the item's data
		// throws.
		viewHolder.checkbox.setVisibility(isShow ? View.VISIBLE:View.GONE);
		
		return convertView;
		
		
	}

	class ViewHolder {
		TextView title;
		TextView pubdate;
		TextView click;
		ImageView list_ico;
		ImageView vid_img;
		CheckBox checkbox;
	}
	
	
	

}
