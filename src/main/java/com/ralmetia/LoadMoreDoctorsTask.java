/*
 * Fetches another page of doctors on a worker thread and appends it to XtDoctorActivity's list,
 * after first dropping any trailing partial page. It shows no dialog; only the list's loading
 * state is stopped.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadMoreDoctorsTask extends AsyncTask<String, Void, List<DoctorBean>> {
	final XtDoctorActivity activity;
	
	LoadMoreDoctorsTask(XtDoctorActivity activity){
		this.activity = activity;
	}
	
	protected List<DoctorBean> requestMoreDoctors(String... params){
		ApiClient client = new ApiClient(activity);
		return client
				.searchDoctors(params[0],params[1],params[2],params[3],params[4],params[5],params[6],params[7],params[8]);
	}

	protected void appendDoctors(List<DoctorBean> list){
		if (list != null) {
			// 上次拉出的数据长度可能不等于pageSize
			int size = activity.doctors.size() % activity.pageSize;
			int length = activity.doctors.size();
			// 删除最后的size个元素
			for (int i = length - 1; i > length - size - 1; i--) {
				activity.doctors.remove(i);
			}
			activity.doctors.addAll(list);
			activity.doctorAdapter.notifyDataSetChanged();
			activity.countView.setText("共"+activity.doctorAdapter.getCount()+"位医生");
		}
		// Runs even when the result is null.
		activity.doctorList.stopLoading();
	}

	@Override
	protected List<DoctorBean> doInBackground(String... params) {
		return requestMoreDoctors(params);
	}
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected void onPostExecute(List<DoctorBean> list) {
		appendDoctors(list);
	}
}
