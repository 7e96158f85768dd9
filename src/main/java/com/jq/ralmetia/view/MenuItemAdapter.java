package com.jq.ralmetia.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;

/**
 * Rows come from menu.items, with one row per string.
 */
final class MenuItemAdapter extends BaseAdapter {

	final DropDownMenu menu;

	MenuItemAdapter(DropDownMenu dm) {
		menu = dm;
	}

	@Override
	public int getCount() {
		return menu.items.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An item's id is its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		// Rows are recycled. A holder is created only when a new row is inflated.
		if (convertView == null) {
			convertView = menu.inflater.inflate(R.layout.pomenu_item, null);
			holder = new MenuViewHolder(this);
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.label = (TextView) convertView.findViewById(R.id.textView);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		// Only the first three positions get an icon here. Later rows keep whatever icon the
		// inflated or recycled view had.
		if (position == 0) {
			holder.icon.setImageResource(R.drawable.sbjs_s);
		} else if (1 == position) {
			holder.icon.setImageResource(R.drawable.yy_home_ksys);
		} else if (2 == position) {
			holder.icon.setImageResource(R.drawable.home_tab_jouyi_press);
		}
		holder.label.setText(menu.items.get(position));
		return convertView;
	}

}
