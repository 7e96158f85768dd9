/*
 * Lists collected articles, each a CollectArticle wrapping a Newsdetail, showing title, abstract,
 * thumbnail, a video marker and a selection checkbox. The public ids list records the news-detail
 * ids whose checkbox the user has ticked. The public isShow flag shows or hides the checkboxes.
 * Both fields are read during binding, so a change to either appears only in rows bound after it.
 * Thumbnails load through the shared Universal Image Loader singleton, using ApiClient.baseUrl
 * followed by the article's picture path.
 */
package com.jq.ralmetia.adapter;

import com.jq.ralmetia.net.ApiClient;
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
import com.jq.ralmetia.bean.CollectArticle;
import com.jq.ralmetia.bean.Newsdetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectArticleAdapter extends ArrayAdapter<CollectArticle> {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Caches in memory and on disk, with default_image shown for an empty URI, a failed load and a
	 * load in progress.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_image)
			.showImageOnFail(R.drawable.default_image)
			.showStubImage(R.drawable.default_image).build();

	/**
	 * Selected news-detail ids, updated by the row checkbox listeners and read by callers.
	 */
	public ArrayList<Integer> ids = new ArrayList<Integer>();

	/**
	 * Checkboxes start hidden until a caller sets this to true.
	 */
	public boolean isShow = false;

	public CollectArticleAdapter(Context context, List<CollectArticle> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_article, null);
			viewHolder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			viewHolder.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);
			viewHolder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			viewHolder.vid_img = (ImageView) convertView
					.findViewById(R.id.vid_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CollectArticle article = getItem(position);

		final Newsdetail dynamic = article.getNewsdetail();
		// With no Newsdetail nothing in the row is set, so its views keep whatever they last
		// displayed.
		if (dynamic != null) {
			viewHolder.textView1.setText(dynamic.getNewsDetailTitle());
			viewHolder.textView2.setText(dynamic.getNewsDetailAbstract());
			// Only classify 2 shows the video marker. GONE removes the marker's space for every
			// other value.
			viewHolder.vid_img.setVisibility(2 == dynamic
					.getNewsDetailClassify() ? View.VISIBLE : View.GONE);
			ImageLoader.getInstance().displayImage(
					ApiClient.baseUrl + dynamic.getNewsDetailSpicture(),
					viewHolder.imageView1, options);
			// The checked state comes from ids on every bind, not from the view, so a recycled row
			// shows its current article's selection.
			viewHolder.checkbox.setChecked(ids.contains(dynamic
					.getNewsDetailId()));
			// A new listener replaces the old one on each bind and captures this row's Newsdetail.
			// A click toggles that id's membership in ids, matching the toggle the checkbox has
			// already shown.
			viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!ids.contains(dynamic.getNewsDetailId())) {
						ids.add(dynamic.getNewsDetailId());
					} else {
						ids.remove(dynamic.getNewsDetailId());
					}
				}
			});
			// The checkbox is bound even while hidden, so its state is already correct when isShow
			// turns it on.
			viewHolder.checkbox.setVisibility(isShow ? View.VISIBLE
					: View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		CheckBox checkbox;
		ImageView imageView1, vid_img;
		TextView textView1, textView2;
	}
}
