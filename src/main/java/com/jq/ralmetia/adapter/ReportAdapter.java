/*
 * Lists CheckUseReport items with creation time, check name and a report status line. getView
 * reuses rows through a ReportViewHolder tag and turns the status code into display text.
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

public class ReportAdapter extends ArrayAdapter<CheckUseReport> {
	
	private LayoutInflater inflater;
	
	public ReportAdapter(Context context, List<CheckUseReport> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder;
		if (convertView == null) {
			holder = new ReportViewHolder(this);
			convertView = inflater.inflate(R.layout.item_report, null);
			holder.createTimeView = (TextView) convertView.findViewById(R.id.createTime);
			holder.checkNameView = (TextView) convertView.findViewById(R.id.checkName);
			holder.reportStatusView = (TextView) convertView.findViewById(R.id.reportStatus);
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}
		CheckUseReport item = getItem(position);
		holder.createTimeView.setText(item.getCreateTime());
		holder.checkNameView.setText(item.getCheckName());
		// Status "1" shows the report-issued text and "0" the not-yet-issued text. Any other
		// value, including null, clears the field, and calling equals on the literal means a null
		// status does not throw.
		if ("1".equals(item.getReportStatus())) {
			holder.reportStatusView.setText("已出报告");
		} else if ("0".equals(item.getReportStatus())) {
			holder.reportStatusView.setText("未出报告");
		} else {
			holder.reportStatusView.setText("");
		}
		return convertView;
	}
	
}
