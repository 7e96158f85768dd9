/*
 * Binds each CaseBean in the list to one row inflated from item_history_case, copying its visiting
 * name, visiting time, hospital, department and doctor into five TextViews. A ViewHolder stored as
 * the row's tag keeps those looked-up views, so a recycled row skips the findViewById calls.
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

public class HistoryCaseAdapter extends ArrayAdapter<CaseBean> {

	public HistoryCaseAdapter(Context context, List<CaseBean> objects) {
		// The layout resource id is 0 because getView below inflates its own layout, so the
		// superclass's default row creation is never reached.
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means the list has no row to reuse; only then is the layout inflated
		// and its views cached in a new holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_history_case, null);
			viewHolder.visitingName = (TextView) convertView.findViewById(R.id.visitingName);
			viewHolder.visitingTime = (TextView) convertView.findViewById(R.id.visitingTime);
			viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.hospitalName);
			viewHolder.departmentName = (TextView) convertView.findViewById(R.id.departmentName);
			viewHolder.doctorName = (TextView) convertView.findViewById(R.id.doctorName);
			convertView.setTag(viewHolder);
		} else {
			// A reused row always comes from this method, so its tag is the holder set above and
			// the cast holds.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is rewritten on each call, because a reused row still shows the previous
		// item's text.
		CaseBean caseBean = getItem(position);
		viewHolder.visitingName.setText(caseBean.getVisitingName());
		viewHolder.visitingTime.setText(caseBean.getVisitingTime());
		viewHolder.hospitalName.setText(caseBean.getHospitalName());
		viewHolder.departmentName.setText(caseBean.getDepartmentName());
		viewHolder.doctorName.setText(caseBean.getDoctorName());
		return convertView;
	}
	
	private class ViewHolder {
		TextView visitingName;
		TextView visitingTime;
		TextView hospitalName;
		TextView departmentName;
		TextView doctorName;
	}

}
