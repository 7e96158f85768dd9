/*
 * Fetches the next page of departments in the background and appends it to the activity's list on
 * the UI thread, refreshing the adapter and the letter index.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadMoreDepartmentsTask extends
		AsyncTask<String, Void, List<Department>> {
	private final SelectRoomActivity activity;
	LoadMoreDepartmentsTask(SelectRoomActivity act){
		this.activity=act;
	}
	@Override
	protected List<Department> doInBackground(String... params) {
		return loadMoreDepartments(params);
	}

	protected List<Department> loadMoreDepartments(String... params) {
		ApiClient client = new ApiClient(activity);
		return client.searchDepartments(params[0], params[1], params[2],
				params[3]);
	}

	@Override
	protected void onPostExecute(List<Department> result) {
		appendDepartments(result);
	}

	protected void appendDepartments(List<Department> result) {
		if (result != null) {
			// A partial last page is removed before appending so that it is not duplicated. For
			// example, 12 entries with pageSize 10 gives count 2, which removes indices 11 and 10.
			int count = activity.departments.size() % activity.pageSize;
			int maxSize = activity.departments.size();
			for (int i = maxSize - 1; i > maxSize - count - 1; i--) {
				activity.departments.remove(i);
			}
			activity.departments.addAll(result);
			activity.roomAdapter.notifyDataSetChanged();
			activity.letterIndicator.setData(activity.listView,
					activity.departments);
		}
		// The list view stops loading even when the result is null.
		activity.listView.stopLoading();
	}

	@Override
	protected void onPreExecute() {
		
	}
}
