/*
 * Turns a tap on a schedule row into an appointment order, with the tapped GhTableBean's slot
 * state deciding the path. A non-empty state other than 约满 builds an OrderBean from the activity's
 * doctor and the slot, adding age and patient name from the "user" preferences. It then opens
 * OrderInfoActivity with the order under the key "OrderBean". The state 约满 only toasts that the
 * slot is full.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.jq.ralmetia.bean.GhTableBean;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.PrefsHelper;

class DoctorScheduleClickListener implements OnItemClickListener {
	final DoctorItemFragmentActivity activity; 
	DoctorScheduleClickListener(DoctorItemFragmentActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		GhTableBean ghTableBean = (GhTableBean) ((Adapter) arg0.getAdapter())
				.getItem(position);
		// An empty state matches neither branch, so the tap does nothing.
		if (!"".equals(ghTableBean.getYnH())&&!"约满".equals(ghTableBean.getYnH())) {
			OrderBean order = new OrderBean();
			// Hospital name, take address and period status are filled only when the department
			// has a hospital; otherwise they stay unset.
			if (activity.doctor.getDepartment().getHospital() != null) {

				order.setHospital(activity.doctor.getDepartment().getHospital().getName());
				// Appending "" turns a null address into the text "null" rather than leaving the
				// field null.
				order.setTakeAddress(activity.doctor.getDepartment().getHospital()
						.getAddress()
						+ "");
				order.setPeriodStatus(activity.doctor.getDepartment().getHospital()
						.getPeriodStatus());
			}
			order.setVisitAddress(activity.doctor.getDepartment().getDepartAddr() + "");
			order.setRoom(activity.doctor.getDepartment().getName());

			order.setName(activity.doctor.getName());
			// The time reads date, a space, getYdate and getZdate run together, a space, then
			// getSdate.
			order.setTime(ghTableBean.getDate() + " "
					+ ghTableBean.getYdate() + ghTableBean.getZdate()+" "
					+ ghTableBean.getSdate());
			order.setNumSourceTime(ghTableBean.getNumSourceTime());
			order.setMoney(ghTableBean.getConsultationFee() + "");

			order.setType("专家门诊");
			order.setDoctorId(activity.doctor.getDoctorId() + "");
			order.setHospitalId(activity.doctor.getHospitalId() + "");

			order.setUserId("");
			order.setHpCount("1");

			order.setPoAllPrice(ghTableBean.getConsultationFee() + "");
			order.setDepartmentId(activity.doctor.getDepartmentId() + "");
			order.setPoState("0");
			order.setPoPayType("");
			order.setPoType("3");
			order.setObjectId(ghTableBean.getSourceId());
			order.setAge(PrefsHelper.getInstance("user").getString(activity.getActivity(), "age"));
			order.setPeople(PrefsHelper.getInstance("user").getString(activity.getActivity(),
					"patientName"));

			Intent orderInfo = new Intent(activity.getActivity(),
					OrderInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderBean", order);
			orderInfo.putExtras(bundle);
			activity.getActivity().startActivity(orderInfo);
		}else if ("约满".equals(ghTableBean.getYnH())){
			Toast.makeText(activity.getActivity(), "已经约满", Toast.LENGTH_SHORT).show();
		}
	}
}
