/*
 * Fetches another page of hospital dynamics off the UI thread with ApiClient.getHospitalDynamics,
 * appends it to the activity's list, then ends the list refresh whatever the result.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.HospitalDynamic;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadMoreHospitalDynamicTask extends
		AsyncTask<String, Void, List<HospitalDynamic>> {

	final HpDynamicActivity activity;
	
	LoadMoreHospitalDynamicTask(HpDynamicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {

	}

	@Override
	protected List<HospitalDynamic> doInBackground(String... params) {
		return requestMoreHospitalDynamics(params);
	}

	@Override
	protected void onPostExecute(List<HospitalDynamic> result) {
		appendHospitalDynamics(result);
	}

	protected List<HospitalDynamic> requestMoreHospitalDynamics(String... params) {
		List<HospitalDynamic> result = null;
		ApiClient client = new ApiClient(activity);
		result = client.getHospitalDynamics(params[0], params[1], params[2]);
		return result;
	}

	protected void appendHospitalDynamics(List<HospitalDynamic> result) {
		if (result != null) {
			// 去掉末尾不满一页的数据，再追加新加载的一页
			int r = activity.dynamics.size() % activity.pageSize;
			int size = activity.dynamics.size();
			// With 23 items and pageSize 10, r is 3 and k runs 22, 21, 20, leaving 20 items; r of
			// 0 removes nothing.
			for (int k = size - 1; k > (size - r) - 1; k--) {
				activity.dynamics.remove(k);
			}
			activity.dynamics.addAll(result);
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.stopRefresh();
	}

}
