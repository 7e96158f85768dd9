/*
 * Lists photo albums. Each row shows a micro thumbnail that MediaStore builds from the album's
 * getBitmap id, plus the album name with its count in parentheses, for example "Camera ( 12 )".
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.PhotoAibum;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {

	private Context context;
	private List<PhotoAibum> albums;
	/**
	 * Kept as a field and overwritten on every getView, so it only holds meaning during that call.
	 */
	private PhotoAlbumViewHolder holder;

	public PhotoAlbumAdapter(List<PhotoAibum> albums, Context context) {
		this.albums = albums;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.albums.size();
	}

	@Override
	public Object getItem(int position) {
		return this.albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// The cast holds only if item_photoalbum's root view is a LinearLayout.
			convertView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.item_photoalbum, null);
			holder = new PhotoAlbumViewHolder();
			holder.coverView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
			convertView.setTag(holder);
		} else {
			holder = (PhotoAlbumViewHolder) convertView.getTag();
		}
		// Queries the content resolver on the calling thread for every bind. A null result leaves
		// the cover empty.
		Bitmap bm = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), albums.get(position).getBitmap(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		holder.coverView.setImageBitmap(bm);
		holder.nameView.setText(this.albums.get(position).getName() + " ( "
				+ this.albums.get(position).getCount() + " )");
		return convertView;
	}
}
