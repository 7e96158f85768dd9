/*
 * Shows a list of strings, each with a delete icon. Tapping the icon reports the row position to
 * the OnItemDeleteListener2 given at construction. The adapter does not remove the item itself, so
 * the listener must change the list and notify the adapter.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UsedItemAdapter extends ArrayAdapter<String> {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Package-visible because DeleteClickListener reads it on each tap.
	 */
	OnItemDeleteListener2 listener;

	public UsedItemAdapter(Context context, List<String> objects,
			OnItemDeleteListener2 listener) {
		super(context, 0, objects);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UsedItemViewHolder holder;
		if (view == null) {
			holder = new UsedItemViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_used,
					null);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.delete = (ImageView) view.findViewById(R.id.del);
			view.setTag(holder);
		} else {
			holder = (UsedItemViewHolder) view.getTag();
		}
		String name = getItem(position);
		holder.name.setText(name);
		// A fresh DeleteClickListener is attached on every bind, so a recycled row reports its
		// current position rather than the one it was first created for.
		holder.delete.setOnClickListener(new DeleteClickListener(this, position));
		return view;
	}

	 /**
	  * A null observer is dropped here instead of reaching the framework's DataSetObservable,
	  * which throws on null.
	  */
	 @Override
	 public void unregisterDataSetObserver(DataSetObserver observer) {
	 if (observer != null) {
	 super.unregisterDataSetObserver(observer);
	 }
	 }

}
