/*
 * Feeds a photo grid with PhotoGridItem cells from one of two sources: the items list when it is
 * non-null, otherwise the album's bit list. getCount, getPhotoItem and getView all make the same
 * null check, and items is set only in the constructor, so the source stays fixed for the
 * adapter's life.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.jq.ralmetia.bean.PhotoAibum;
import com.jq.ralmetia.bean.PhotoItem;
import com.jq.ralmetia.view.PhotoGridItem;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

	private PhotoAibum album;
	private Context context;
	private ArrayList<PhotoItem> items;

	public PhotoGridAdapter(Context context, PhotoAibum album,
			ArrayList<PhotoItem> items) {
		this.context = context;
		this.album = album;
		this.items = items;
	}

	/**
	 * Items take precedence over the album. When items is null, album must be non-null for this to
	 * work.
	 */
	public PhotoItem getPhotoItem(int position) {
		if (null == this.items)
			return album.getBitList().get(position);
		else
			return this.items.get(position);
	}

	@Override
	public int getCount() {
		if (null == this.items)
			return album.getBitList().size();
		else
			return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPhotoItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridItem img = null;
		if (convertView == null) {
			img = new PhotoGridItem(context);
			// New cells fill their grid slot; FILL_PARENT is the older name for MATCH_PARENT.
			img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT));
		} else {
			img = (PhotoGridItem) convertView;
		}
		// Only cells taken from the album set their checked mark from the photo's isSelect; the
		// items branch sets only the bitmap.
		if (null == this.items) {
			img.setBitmap(MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), album
					.getBitList().get(position).getPhotoID(),
					MediaStore.Images.Thumbnails.MICRO_KIND, null));
			img.setChecked(album.getBitList().get(position).isSelect());
		} else {
			img.setBitmap(MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), this.items.get(position).getPhotoID(),
					MediaStore.Images.Thumbnails.MICRO_KIND, null));
		}
		return img;
	}
}
