/*
 * Fetches a further page of doctors for DoctorActivity and appends it, with no loading dialog,
 * using the same nine parameters for ApiClient.searchDoctors.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class DoctorMoreLoadTask extends AsyncTask<String, Integer, List<DoctorBean>> {
	final DoctorActivity activity;
	DoctorMoreLoadTask(DoctorActivity activity)
	{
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
			int from = activity.doctors.size()-1;
			for (int i = from; i > from - diff; i--) {
				activity.doctors.remove(i);
			}
			activity.doctors.addAll(doctors);

			activity.countText.setText("共" + activity.doctorAdapter.getCount() + "位医生");
			// A total not divisible by 10 means the latest page came back short, so a "no more"
			// toast is shown.
			if (activity.doctors.size() % 10 != 0) {
				Toast.makeText(activity, "没有更多的了",
						Toast.LENGTH_SHORT).show();
			}
			activity.doctorAdapter.notifyDataSetChanged();
			if (doctors.size() > 0)
				activity.countText.setText("共" + doctors.get(0).getSize()
						+ "位医生");
			else
				activity.countText.setText("共0位医生");
		} else {
			activity.countText.setText("共0位医生");
		}
		activity.onLoadFinished();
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
