/*
 * Lists Department entries by name and shows a letter header above a row whenever the head
 * character from PinyinUtil.getHeadChar differs from that of the row before. The list reads as
 * lettered sections only if the data is already sorted by those heads. Header visibility is worked
 * out again on every bind, so recycled views never keep a stale header.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.util.PinyinUtil;

import java.util.List;

public class RoomAdapter extends ArrayAdapter<Department> {

	private LayoutInflater mLayoutInflater;

	public RoomAdapter(Context context, List<Department> arrayList) {
		super(context, 0, arrayList);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_find2, null);
			viewHolder.item_name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.section = (TextView) convertView.findViewById(R.id.section);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Department ddbean = getItem(position);
		viewHolder.item_name.setText(ddbean.getName());
		String section = PinyinUtil.getHeadChar(getItem(position).getName());
		// Row 0 always shows its header; later rows compare with the previous item, so heads "a",
		// "a", "b" show "A" on row 0 and "B" on row 2 only.
		if (0 == position) {
			viewHolder.section.setText(section.toUpperCase());
			viewHolder.section.setVisibility(View.VISIBLE);
		} else {
			// The previous item's head is computed again on each bind, so each row after the first
			// costs two getHeadChar calls.
			String lastSection = PinyinUtil.getHeadChar(getItem(position - 1).getName());
			if (section.equals(lastSection)) {
				viewHolder.section.setVisibility(View.GONE);
			} else {
				viewHolder.section.setText(section.toUpperCase());
				viewHolder.section.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView item_name;
		TextView section;
	}
}
