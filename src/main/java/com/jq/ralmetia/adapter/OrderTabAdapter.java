/*
 * Draws tab labels from a string array. The tab at selectedPosition gets a visible bottom view and
 * the highlight color; the others hide that view and use the normal color.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;

public class OrderTabAdapter extends ArrayAdapter<String> {
	/**
	 * Read on every getView, so a change shows only once the rows are drawn again, for example
	 * after notifyDataSetChanged.
	 */
	public int selectedPosition = 0;

	public OrderTabAdapter(Context context, String[] names) {
		super(context, 0, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderTabViewHolder holder;
		if (convertView == null) {
			holder = new OrderTabViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_order_tab, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.bottomView = (TextView) convertView
					.findViewById(R.id.bottom);
			holder.dividerView = (ImageView) convertView
					.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else
			holder = (OrderTabViewHolder) convertView.getTag();

		holder.nameView.setText(getItem(position));

		// The last tab hides its divider with INVISIBLE, which keeps its space; with 4 tabs, only
		// position 3 hides it.
		holder.dividerView.setVisibility(position == getCount() - 1 ? View.INVISIBLE
				: View.VISIBLE);
		if (selectedPosition == position) {
			holder.bottomView.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(getContext().getResources().getColor(
					R.color.color_dingbu));
		} else {
			holder.bottomView.setVisibility(View.INVISIBLE);
			holder.nameView.setTextColor(getContext().getResources().getColor(
					R.color.ed));
		}

		return convertView;
	}
}
