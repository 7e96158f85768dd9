/*
 * Adapter that shows a list of Hospital objects, one name per row in the spinner_item layout. Rows
 * are recycled through a HospitalViewHolder stored as the view's tag.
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

/**
 * 医院adapter
 * 
 */
public class HospitalAdapter extends BaseAdapter {
	/**
	 * The caller's list is held, not copied, so changes to it show after the adapter is notified.
	 */
	private List<Hospital> hospitals;
	private LayoutInflater inflater;
	
	public HospitalAdapter(Context context, List<Hospital> list) {
		hospitals = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
    @Override
    public int getCount() {
        return hospitals.size();
    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is only the position, so ids do not stay with a hospital when the list
        // changes.
        return position;
    }
    
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalViewHolder holder = null;
		if(convertView == null) {
			holder = new HospitalViewHolder(this);
			convertView = inflater.inflate(R.layout.spinner_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (HospitalViewHolder) convertView.getTag();
		}
		// Appending an empty string turns a null name into the text null instead of throwing.
		holder.nameView.setText(hospitals.get(position).getName() + "");
		return convertView;
	}
	
}
