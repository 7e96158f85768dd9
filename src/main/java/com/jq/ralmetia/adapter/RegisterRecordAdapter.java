/*
 * Binds registration records into rows showing the hospital, fee, department, doctor, creation
 * time, source date, patient name and a state label. Each row also has two markers, a history
 * label and a "more" area. Which marker shows depends on the record's order state, its position
 * and the previous record's state. A tap on "more" goes through RegisterRecordClickListener to the
 * OnMoreClickListener given at construction. Row order matters, since each row compares itself
 * with the one above and with the end of the list.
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

public class RegisterRecordAdapter extends ArrayAdapter<RegisterRecord> {

	private LayoutInflater inflater;
	/**
	 * Package-visible so RegisterRecordClickListener can call it. It is not checked for null
	 * before use.
	 */
	OnMoreClickListener listener;

	public RegisterRecordAdapter(Context context,
			List<RegisterRecord> objects, OnMoreClickListener listener) {
		super(context, 0, objects);
		this.listener = listener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Reuses row views through a tag-held holder. Fields are cleared before binding and any
	 * exception while binding is swallowed, so a row with a null nested object shows blanks.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		RegisterRecordViewHolder holder;
		if (view == null) {
			holder = new RegisterRecordViewHolder(this);
			view = inflater.inflate(R.layout.item_reservation_reg, null);

			holder.hospitalName = (TextView) view.findViewById(R.id.hospitalName);
			holder.money = (TextView) view.findViewById(R.id.money);
			holder.roomName = (TextView) view.findViewById(R.id.roomName);
			holder.doctorName = (TextView) view.findViewById(R.id.doctorName);
			holder.doctorJob = (TextView) view.findViewById(R.id.doctorJob);
			holder.createTime = (TextView) view.findViewById(R.id.poCreateTime);
			holder.payTime = (TextView) view.findViewById(R.id.poPayTime);
			holder.userName = (TextView) view.findViewById(R.id.UserName);
			holder.state = (TextView) view.findViewById(R.id.poState);
			holder.more=(LinearLayout) view.findViewById(R.id.more);
			holder.history=(TextView) view.findViewById(R.id.history);
			view.setTag(holder);
		} else {
			holder = (RegisterRecordViewHolder) view.getTag();
		}

		RegisterRecord dm = getItem(position);
		holder.hospitalName.setText("");
		holder.money.setText("");
		holder.roomName.setText("");
		holder.doctorName.setText("");
		holder.createTime.setText("");
		holder.payTime.setText("");
		holder.userName.setText("");
		holder.state.setText("");
		// Both markers start hidden, so if binding fails partway neither one is left showing from
		// a recycled row.
		holder.more.setVisibility(View.GONE);
		holder.history.setVisibility(View.GONE);
		try {
			holder.hospitalName.setText(dm.getHospital().getName());
			// The price is formatted to two decimals in the default locale, so 25 becomes
			// "25.00元".
			holder.money.setText(String.format("%.2f",
					dm.getProductOrder().getPoAllPrice())
					+ "元");
			holder.roomName.setText(dm.getDepartmentName());
			holder.doctorName.setText(dm.getDoctorName());

			holder.createTime.setText(dm.getCreateTime());

			// Appending "" makes any source-date value into text, and a null one shows as "null".
			holder.payTime.setText((dm.getSourceDate()) + "");
			holder.userName.setText(dm.getUser().getPatientName());
			
			//做一些判断，用于显示历史记录
			if(8<=dm.getProductOrder().getPoState()&&position==0){
				//显示一个项目集合，只在第一个显示
				holder.more.setVisibility(View.GONE);
            	holder.history.setVisibility(View.VISIBLE);
			}else if(1>=dm.getProductOrder().getPoState()&&position==getCount()-1){
				//最后一个，且状态不大于1
				holder.more.setVisibility(View.VISIBLE);
            	holder.history.setVisibility(View.GONE); 
            	holder.more.setOnClickListener(new RegisterRecordClickListener(this));
			}else if(position>0&&Math.abs(dm.getProductOrder().getPoState()-getItem(position-1).getProductOrder().getPoState())>1){
				//中间某个位置的系列断掉了，显示一个
				holder.more.setVisibility(View.GONE);
            	holder.history.setVisibility(View.VISIBLE);
            }else{
            	//中间的情况，都不显示
            	holder.more.setVisibility(View.GONE);
            	holder.history.setVisibility(View.GONE);
            }

			// A state of 9 reads 已取消 and 8 reads 已过期. Every other state, 0 and 1 included, reads
			// 成功.
			if (9 == dm.getProductOrder()
					.getPoState()) {
				holder.state.setText("已取消");
			} else if (8 == dm.getProductOrder()
					.getPoState()) {
				holder.state.setText("已过期");
			} else {
				holder.state.setText("成功");
			}

		} catch (Exception e) {
		}

		return view;
	}
}
