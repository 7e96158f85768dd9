/*
 * Runs the first page of a doctor search for DoctorActivity off the UI thread. onPreExecute shows
 * the shared loading dialog, and doInBackground passes nine strings to ApiClient.searchDoctors.
 * onPostExecute replaces the list, sets paging and the count label, hides the dialog and calls
 * onLoadFinished.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class DoctorLoadTask extends AsyncTask<String, Integer, List<DoctorBean>> {
	final DoctorActivity activity;
	DoctorLoadTask(DoctorActivity activity)
	{
		this.activity = activity;
	}
	protected List<DoctorBean> loadDoctors(String... param) {
		ApiClient apiClient = new ApiClient(activity);
		// At least nine parameters are required; fewer throw ArrayIndexOutOfBoundsException on the
		// background thread.
		return apiClient.searchDoctors(param[0], param[1], param[2], param[3],
				param[4], param[5], param[6], param[7], param[8]);
	}

	protected void showDoctors(List<DoctorBean> doctors) {
		if (doctors != null) {

			activity.doctors.clear();
			activity.doctors.addAll(doctors);
			// With ghType "1" paging stays off; otherwise 10 or more results enable pull-to-load,
			// so 7 results leave it off.
			if (TextUtils.equals("1", activity.ghType))
				activity.listView.setPullLoadEnable(false);
			else
				activity.listView.setPullLoadEnable(activity.doctors
						.size() >= 10);

			activity.doctorAdapter.notifyDataSetChanged();

			// The total shown comes from the first bean's getSize(), not from the list length.
			if (doctors.size() > 0)
				activity.countText.setText("共" + doctors.get(0).getSize()
						+ "位医生");
			else
				activity.countText.setText("共0位医生");
		} else {
			activity.countText.setText("共0位医生");
		}
		activity.loadingDialog.hideLoading();
		activity.onLoadFinished();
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
					 "正在发送请求，请稍等 …",  new DoctorLoadCancelListener(this));
		}
		activity.loadingDialog.showLoading();
	}
}
