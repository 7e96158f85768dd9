/*
 * Shows HospitalWaitNum entries as rows with doctor name, room number and room address. It extends
 * BaseAdapter and answers count, item and id itself by reading the caller's list directly, since
 * it holds only the reference it was given.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.HospitalWaitNum;

import java.util.List;

public class HospitalWaitAdapter extends BaseAdapter {

	private Context context;
	private List<HospitalWaitNum> hospitalWaitNums;

	public HospitalWaitAdapter(Context context, List<HospitalWaitNum> hospitalWaitNums) {
		this.context = context;
		this.hospitalWaitNums = hospitalWaitNums;
	}
	
	@Override
	public int getCount() {
		// The count comes straight from the stored list; a null list passed to the constructor
		// fails here.
		return hospitalWaitNums.size();
	}

	@Override
	public Object getItem(int index) {
		return hospitalWaitNums.get(index);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalWaitViewHolder holder;
		if (convertView == null) {
			holder = new HospitalWaitViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_waiting, null);
			holder.doctorNameView = (TextView) convertView.findViewById(R.id.doctorName);
			holder.roomNameView = (TextView) convertView.findViewById(R.id.roomName);
			holder.roomAddressView = (TextView) convertView.findViewById(R.id.roomAdr);
			convertView.setTag(holder);
		} else {
			holder = (HospitalWaitViewHolder) convertView.getTag();
		}
		HospitalWaitNum item = hospitalWaitNums.get(position);
		// A null entry leaves the row's three texts as they were, so a recycled row shows the
		// previous entry's values.
		if(item!=null){
			holder.doctorNameView.setText(item.getDoctorName());
			holder.roomNameView.setText(item.getDepartmentNum());
			holder.roomAddressView.setText(item.getDepartmentAddress());
		}
		return convertView;
	}

}
