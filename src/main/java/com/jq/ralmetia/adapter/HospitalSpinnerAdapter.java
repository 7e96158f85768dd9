/*
 * Hospital list adapter for a spinner, with a typed getHospital accessor that getItem and getView
 * both go through. Each row shows the hospital's name in spinner_item and is reused through a
 * HospitalSpinnerViewHolder tag.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Hospital;

import java.util.List;

public class HospitalSpinnerAdapter extends BaseAdapter {
	
	private List<Hospital> hospitals;
	private LayoutInflater inflater;
	
	public HospitalSpinnerAdapter(Context context, List<Hospital> list) {
		hospitals = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Typed lookup for callers; a position outside the list throws IndexOutOfBoundsException.
	 */
	public Hospital getHospital(int position) {
		return hospitals.get(position);
	}
	
	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getHospital(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalSpinnerViewHolder holder = null;
		// Only a new row inflates the layout and looks up its name view. A recycled row takes the
		// holder back from its tag.
		if(convertView == null) {
			holder = new HospitalSpinnerViewHolder(this);
			convertView = inflater.inflate(R.layout.spinner_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (HospitalSpinnerViewHolder) convertView.getTag();
		}
		// A null name shows as the text null because of the appended empty string.
		holder.nameView.setText(getHospital(position).getName() + "");
		return convertView;
	}

}
