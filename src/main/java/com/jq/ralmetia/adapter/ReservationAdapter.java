/*
 * Binds RegisterRecord entries into registration rows and decides for each row whether to show a
 * "more" button or a "history" marker, using the order state codes of that row and the row before
 * it. Every bind first blanks all texts and hides both extras, then fills them inside one try
 * block. A record with a missing nested object therefore leaves the remaining fields blank, not
 * stale from a recycled view. Clicks on "more" go to the OnItemChildClickListener given to the
 * constructor.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.RegisterRecord;

import java.util.List;

public class ReservationAdapter extends ArrayAdapter<RegisterRecord> {

	private LayoutInflater mLayoutInflater;
	private OnItemChildClickListener listener;

	public ReservationAdapter(Context context, List<RegisterRecord> arrayList, OnItemChildClickListener listener) {
		// Resource 0 is passed because getView inflates its own layout and never relies on the
		// default one.
		super(context, 0, arrayList);
		this.listener = listener;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_reservation_reg, null);
			viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.hospitalName);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			viewHolder.roomName = (TextView) convertView.findViewById(R.id.roomName);
			viewHolder.doctorName = (TextView) convertView.findViewById(R.id.doctorName);
			viewHolder.doctorJob = (TextView) convertView.findViewById(R.id.doctorJob);
			viewHolder.poCreateTime = (TextView) convertView.findViewById(R.id.poCreateTime);
			viewHolder.poPayTime = (TextView) convertView.findViewById(R.id.poPayTime);
			viewHolder.UserName = (TextView) convertView.findViewById(R.id.UserName);
			viewHolder.poState = (TextView) convertView.findViewById(R.id.poState);

			viewHolder.more = (LinearLayout) convertView.findViewById(R.id.more);
			viewHolder.history = (TextView) convertView.findViewById(R.id.history);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final RegisterRecord ddbean = getItem(position);
		viewHolder.hospitalName.setText("");
		viewHolder.money.setText("");
		viewHolder.roomName.setText("");
		viewHolder.doctorName.setText("");
		viewHolder.poCreateTime.setText("");
		viewHolder.poPayTime.setText("");
		viewHolder.UserName.setText("");
		viewHolder.poState.setText("");
		viewHolder.more.setVisibility(View.GONE);
		viewHolder.history.setVisibility(View.GONE);
		// Exceptions are swallowed; every step after a failing one is skipped, leaving the blanks
		// and hidden extras set above.
		try {
			viewHolder.hospitalName.setText(ddbean.getHospital().getName());
			viewHolder.money.setText(String.format("%.2f", ddbean.getProductOrder().getPoAllPrice()) + "元");
			viewHolder.roomName.setText(ddbean.getDepartmentName());
			viewHolder.doctorName.setText(ddbean.getDoctorName());
			viewHolder.poCreateTime.setText(ddbean.getCreateTime());
			viewHolder.poPayTime.setText(ddbean.getSourceDate() + "");
			viewHolder.UserName.setText(ddbean.getUser().getPatientName());

			// Checks run in order: a first row with state 8 or more shows history; a last row with
			// state 1 or less shows more; any other row shows history when its state differs from
			// the previous row's by more than one (previous 1, this 8 gives 7). Otherwise neither
			// shows.
			if (8 <= ddbean.getProductOrder().getPoState() && 0 == position) {
				viewHolder.more.setVisibility(View.GONE);
				viewHolder.history.setVisibility(View.VISIBLE);
			} else if (1 >= ddbean.getProductOrder().getPoState() && getCount() - 1 == position) {
				viewHolder.more.setVisibility(View.VISIBLE);
				viewHolder.history.setVisibility(View.GONE);
				// A new click listener is attached on each bind of the last row; the callback
				// carries no position or record.
				viewHolder.more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onItemChildClick();
					}
				});
			} else if (position > 0 && Math.abs(ddbean.getProductOrder().getPoState() - getItem(position - 1).getProductOrder().getPoState()) > 1) {
				viewHolder.more.setVisibility(View.GONE);
				viewHolder.history.setVisibility(View.VISIBLE);
			} else {
				viewHolder.more.setVisibility(View.GONE);
				viewHolder.history.setVisibility(View.GONE);
			}
			// State 9 gets the cancelled label, 8 the expired label, and every other state the
			// success label.
			if (9 == ddbean.getProductOrder().getPoState()) {
				viewHolder.poState.setText("已取消");
			} else if (8 == ddbean.getProductOrder().getPoState()) {
				viewHolder.poState.setText("已过期");
			} else {
				viewHolder.poState.setText("成功");
			}
		} catch (Exception e) {
		}
		return convertView;
	}

	class ViewHolder {
		TextView hospitalName;
		TextView roomName;
		TextView doctorName;
		TextView doctorJob;
		TextView poCreateTime;
		TextView poPayTime;
		TextView UserName;
		TextView money;
		TextView poState;
		TextView history;
		LinearLayout more;
	}

	public interface OnItemChildClickListener {
		void onItemChildClick();
	}
}
