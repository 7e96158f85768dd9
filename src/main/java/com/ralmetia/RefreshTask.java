package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.jq.ralmetia.bean.DoctorBean;

import java.util.List;

/**
 * Reloads the home screen's doctor list (page params[0]) once the city picker returns, then has
 * the handler size the list and restart the search timers.
 */
class RefreshTask extends AsyncTask<String, Void, List<DoctorBean>> {
	final ShouYeActivity activity;

	RefreshTask(ShouYeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<DoctorBean> doInBackground(String... params) {
		return activity.hospitalRequest.searchDoctors("", "", "", "", activity.sortType, params[0],
				activity.pageSize, activity.userId, activity.ghFlag);
	}

	@Override
	protected void onPostExecute(List<DoctorBean> doctors) {
		activity.doctors.clear();
		if (doctors != null) {
			activity.doctors.addAll(doctors);
		}
		activity.doctorAdapter.notifyDataSetChanged();
		activity.empty.setVisibility(activity.doctors.isEmpty() ? View.VISIBLE : View.GONE);
		activity.uiHandler.sendEmptyMessage(1);
	}
}
