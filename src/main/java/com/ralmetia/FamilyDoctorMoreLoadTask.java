/*
 * Appends a further page of family doctors to FamilyDoctorActivity's list without a dialog, using
 * the same nine-parameter search.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class FamilyDoctorMoreLoadTask extends
		AsyncTask<String, Integer, List<DoctorBean>> {
	final FamilyDoctorActivity activity;

	FamilyDoctorMoreLoadTask(FamilyDoctorActivity activity) {
		this.activity = activity;
	}

	protected List<DoctorBean> loadDoctors(String... param) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.searchDoctors(param[0], param[1], param[2], param[3],
				param[4], param[5], param[6], param[7], param[8]);
	}

	protected void appendDoctors(List<DoctorBean> doctors) {
		if (doctors != null) {
			// 去掉上一页不满的部分，再追加新数据
			int diff = activity.doctors.size() % activity.pageSize;
			int from = activity.doctors.size() - 1;
			for (int i = from; i > from - diff; i--) {
				activity.doctors.remove(i);
			}
			activity.doctors.addAll(doctors);

			activity.doctorAdapter.notifyDataSetChanged();
			activity.numText.setText("共" + activity.doctorAdapter.getCount()
					+ "位医生");
		}
		// Loading is stopped even when the request returned null.
		activity.doctorList.stopLoading();
	}

	@Override
	protected List<DoctorBean> doInBackground(String... params) {
		return loadDoctors(params);
	}

	@Override
	protected void onPostExecute(List<DoctorBean> result) {
		appendDoctors(result);
	}

	@Override
	protected void onPreExecute() {

	}
}
