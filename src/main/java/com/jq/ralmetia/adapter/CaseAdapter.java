/*
 * Binds each CaseBean in a list to a history-case row for a list widget. getView inflates a row
 * only when the list gives no recycled view. It stores the looked-up TextViews in a CaseViewHolder
 * kept as the row's tag, and on reuse reads them back, so findViewById runs once per row view.
 * Each call then writes the item's five text fields.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.CaseBean;

import java.util.List;

public class CaseAdapter extends ArrayAdapter<CaseBean> {

	public CaseAdapter(Context context, List<CaseBean> objects) {
		// Resource id 0 is passed because getView is overridden and inflates its own layout, so
		// ArrayAdapter's built-in text-view inflation is never used.
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CaseViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_history_case, null);
			
			holder = new CaseViewHolder(this);
			holder.visitingNameView = (TextView) convertView.findViewById(R.id.visitingName);
			holder.visitingTimeView = (TextView) convertView.findViewById(R.id.visitingTime);
			holder.hospitalNameView = (TextView) convertView.findViewById(R.id.hospitalName);
			holder.departmentNameView = (TextView) convertView.findViewById(R.id.departmentName);
			holder.doctorNameView = (TextView) convertView.findViewById(R.id.doctorName);
			
			// The tag is how the else branch gets its holder back; a recycled view without this
			// tag would give a null holder.
			convertView.setTag(holder);
			
		} else {
			holder = (CaseViewHolder) convertView.getTag();
		}
		
		// getItem reads from the list given to the constructor. All five fields are overwritten on
		// every call, so a recycled row shows no text left over from its previous item.
		CaseBean item = getItem(position);
		holder.visitingNameView.setText(item.getVisitingName());
		holder.visitingTimeView.setText(item.getVisitingTime());
		holder.hospitalNameView.setText(item.getHospitalName());
		holder.departmentNameView.setText(item.getDepartmentName());
		holder.doctorNameView.setText(item.getDoctorName());
		return convertView;
		
	}

}
