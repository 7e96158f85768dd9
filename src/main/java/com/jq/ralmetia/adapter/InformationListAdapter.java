/*
 * List adapter for article entries showing title, publish date, click count and icon, with an edit
 * mode that adds a checkbox per row. Selection is kept as id strings in selectedIds:
 * SelectClickListener toggles them, and getView reads them to tick each checkbox.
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
import com.jq.ralmetia.bean.Information.ArticleListEntity;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.List;

public class InformationListAdapter extends ArrayAdapter<ArticleListEntity> {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * Read only in getView, so a change shows only as rows are next bound.
	 */
	public boolean editMode = false;
	/**
	 * Ids are stored as getId() + "" strings, matching the lookup in getView.
	 */
	public ArrayList<String> selectedIds = new ArrayList<String>();
	
	public InformationListAdapter(Context context, List<ArticleListEntity> objects) {
		super(context, 0, objects);
		displayOptions =  new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageForEmptyUri(R.drawable.default_image)
		.showImageOnFail(R.drawable.default_image)
		.showStubImage(R.drawable.default_image)
		.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformationViewHolder holder = null;
		if (convertView == null) {
			holder = new InformationViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_information, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.dateView = (TextView) convertView.findViewById(R.id.pubdate);
			holder.clickView = (TextView) convertView.findViewById(R.id.click);
			holder.listIcon = (ImageView) convertView.findViewById(R.id.list_ico);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.vid_img);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (InformationViewHolder) convertView.getTag();
		}
		// Any exception while binding is swallowed, so a failed row may keep text from the view it
		// was recycled from.
		try {
			ArticleListEntity item = getItem(position);
			holder.titleView.setText(item.getTitle());
			holder.dateView.setText(item.getPubdate());
			// For example, a click count of 12 shows as 12点击.
			holder.clickView.setText(item.getClick() + "点击");
			imageLoader.displayImage(item.getList_ico(), holder.listIcon, displayOptions);
			holder.checkBox.setChecked(selectedIds.contains(item.getId() + ""));
			// A new listener is set on every bind, so the checkbox acts on the item now at this
			// position and not the one first bound to the recycled row.
			holder.checkBox.setOnClickListener(new SelectClickListener(this, item));
		} catch (Exception e) {
			
		} 
		// Outside the try, so the checkbox follows editMode even when binding failed.
		holder.checkBox.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
		return convertView;
	}
	
}
