/*
 * Loads the first page of family doctors for FamilyDoctorActivity off the UI thread. The shared
 * loading dialog is shown first, nine strings go to ApiClient.searchDoctors, and the result
 * replaces the list.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class FamilyDoctorLoadTask extends
		AsyncTask<String, Integer, List<DoctorBean>> {
	final FamilyDoctorActivity activity;

	FamilyDoctorLoadTask(FamilyDoctorActivity activity) {
		this.activity = activity;
	}

	protected List<DoctorBean> loadDoctors(String... param) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.searchDoctors(param[0], param[1], param[2], param[3],
				param[4], param[5], param[6], param[7], param[8]);
	}

	protected void showDoctors(List<DoctorBean> doctors) {
		// The dialog is hidden and the list's loading state is stopped whether or not data came
		// back.
		activity.loadingDialog.hideLoading();
		if (doctors != null) {

			activity.doctors.clear();
			activity.doctors.addAll(doctors);
			// Pull-to-load-more is on only when a full page came back.
			activity.doctorList.setPullLoadEnable(activity.doctors.size() >= activity.pageSize);
			activity.doctorAdapter.notifyDataSetChanged();
			// Here the count is the adapter's item count rather than a server total.
			activity.numText.setText("共" + activity.doctorAdapter.getCount()
					+ "位医生");
		} else {
			((TextView) (activity.findViewById(R.id.empty)))
					.setText("没有家庭医生");
		}
		activity.doctorList.stopLoading();
	}

	@Override
	protected List<DoctorBean> doInBackground(String... params) {
		return loadDoctors(params);
	}

	@Override
	protected void onPostExecute(List<DoctorBean> result) {
		showDoctors(result);
	}

	@Override
	protected void onPreExecute() {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity,
					 "正在发送请求，请稍等 …",  new FamilyDoctorLoadCancelListener(this));
		}
		activity.loadingDialog.showLoading();
	}
}
