/*
 * Loads the department list in the background behind a cancellable loading dialog. On the UI
 * thread it replaces the activity's departments with the result and refreshes the adapter and the
 * letter index.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class LoadDepartmentsTask2 extends
		AsyncTask<String, Void, List<Department>> {
	private final SelectRoomActivity activity;
	LoadDepartmentsTask2(SelectRoomActivity act){
		this.activity=act;
	}
	@Override
	protected List<Department> doInBackground(String... params) {
		return loadDepartments(params);
	}

	/**
	 * The parameters go to searchDepartments in order, and at least four are required.
	 */
	protected List<Department> loadDepartments(String... params) {
		ApiClient client = new ApiClient(activity);
		return client.searchDepartments(params[0], params[1], params[2],
				params[3]);
	}

	@Override
	protected void onPostExecute(List<Department> result) {
		showDepartments(result);
	}

	protected void showDepartments(List<Department> result) {
		// A null or empty result keeps the departments that were shown before.
		if (result != null && result.size() > 0) {
			activity.departments.clear();
			activity.departments.addAll(result);
			activity.roomAdapter.notifyDataSetChanged();
			activity.letterIndicator.setData(activity.listView,
					activity.departments);
		} 
		// The spinner and dialog are closed and LoadingDialog's active flag is cleared, whatever
		// the result.
		activity.listView.stopLoading();
		activity.loadingDialog.dismissDialog();
		LoadingDialog.setActive(false);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog = new LoadingDialog(
				activity, "正在发送请求，请稍等 …",
				new LoadDepartmentsCancelListener(this));
		activity.loadingDialog.showDialog();
	}
	
}
