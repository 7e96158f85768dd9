/*
 * Renders CheckUseReport items as item_report rows showing the creation time, the check name and a
 * label derived from the report status. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.CheckUseReport;

import java.util.List;

public class CheckUseReportAdapter extends ArrayAdapter<CheckUseReport> {

	private LayoutInflater mLayoutInflater;

	public CheckUseReportAdapter(Context context, List<CheckUseReport> arrayList) {
		super(context, 0, arrayList);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Only new rows are inflated and have their views looked up. Recycled rows take their
			// holder from the tag.
			convertView = mLayoutInflater
					.inflate(R.layout.item_report, null);
			viewHolder.createTime = (TextView) convertView
					.findViewById(R.id.createTime);
			viewHolder.checkName = (TextView) convertView
					.findViewById(R.id.checkName);
			viewHolder.reportStatus = (TextView) convertView
					.findViewById(R.id.reportStatus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CheckUseReport cur = getItem(position);
		// The creation time and check name are shown exactly as the bean returns them, with no
		// formatting.
		viewHolder.createTime.setText(cur.getCreateTime());
		viewHolder.checkName.setText(cur.getCheckName());
		
		// Only "1" and "0" have a label; any other value, null included, clears it. Comparing
		// from the literal keeps a null status from throwing.
		if ("1".equals(cur.getReportStatus())) {
			viewHolder.reportStatus.setText("已出报告");
		} else if ("0".equals(cur.getReportStatus())) {
			viewHolder.reportStatus.setText("未出报告");
		} else {
			viewHolder.reportStatus.setText("");
		}
		return convertView;
	}

	/**
	 * Caches the row's three text views so rebinding avoids findViewById.
	 */
	class ViewHolder {
		TextView createTime;
		TextView checkName;
		TextView reportStatus;
	}
}
