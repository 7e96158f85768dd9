/*
 * Fetches doctors through ApiClient on a worker thread. Back on the UI thread, it replaces
 * XtDoctorActivity's doctor list with the result and refreshes the adapter, the count label and
 * the list state. The loading dialog is created on first use and kept on the activity, so later
 * runs reuse it.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class LoadDoctorsTask2 extends AsyncTask<String, Void, List<DoctorBean>> {
	final XtDoctorActivity activity;
	
	LoadDoctorsTask2(XtDoctorActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Needs at least nine params, passed in order to searchDoctors; fewer throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected List<DoctorBean> requestDoctors(String... params){
		ApiClient client = new ApiClient(activity);
		return client
				.searchDoctors(params[0],params[1],params[2],params[3],params[4],params[5],params[6],params[7],params[8]);
	}

	protected void showDoctors(List<DoctorBean> list){
		// A null result leaves the current list untouched, but the loading indicators below are
		// still stopped.
		if (list != null) {
			// The list is cleared and refilled, not appended to. With 7 results load-more is
			// turned off; with 10 it stays on.
			activity.doctors.clear();
			activity.doctors.addAll(list);
			// 数据不足10条时关闭加载更多
			activity.doctorList.setPullLoadEnable(activity.doctors
					.size() >= 10);
			activity.doctorAdapter.notifyDataSetChanged();
			activity.countView.setText("共"+activity.doctorAdapter.getCount()+"位医生");
		}
		activity.doctorList.stopLoading();
		activity.progressDialog.dismissLoading();
	}

	@Override
	protected List<DoctorBean> doInBackground(String... params) {
		return requestDoctors(params);
	}
	
	@Override
	protected void onPostExecute(List<DoctorBean> list) {
		showDoctors(list);
	}
	
	@Override
	protected void onPreExecute() {
		if (activity.progressDialog == null) {
			activity.progressDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new LoadDoctorsCancelListener(this));
		}
		activity.progressDialog.showLoading();
	}
}
