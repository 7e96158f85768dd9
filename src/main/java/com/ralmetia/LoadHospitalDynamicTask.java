/*
 * Loads hospital dynamics off the UI thread and replaces the activity's dynamics list with them.
 * onPreExecute shows the dialog, doInBackground calls ApiClient.getHospitalDynamics with three
 * arguments, and showHospitalDynamics updates the list or writes a no-network hint.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.HospitalDynamic;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class LoadHospitalDynamicTask extends
		AsyncTask<String, Void, List<HospitalDynamic>> {

	final HpDynamicActivity activity;

	LoadHospitalDynamicTask(HpDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is made once and then reused, so its cancel listener stays bound to the task
		// that created it.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity, "正在获取医院动态，请稍等 …",
					new HospitalDynamicCancelListener(this));
		}
		activity.loadingDialog.show();
	}

	@Override
	protected List<HospitalDynamic> doInBackground(String... params) {
		return requestHospitalDynamics(params);
	}

	@Override
	protected void onPostExecute(List<HospitalDynamic> result) {
		showHospitalDynamics(result);
	}

	protected List<HospitalDynamic> requestHospitalDynamics(String... params) {
		List<HospitalDynamic> result = null;
		ApiClient client = new ApiClient(activity);
		result = client.getHospitalDynamics(params[0], params[1], params[2]);
		return result;
	}

	protected void showHospitalDynamics(List<HospitalDynamic> result) {
		if (result != null) {
			activity.dynamics.clear();
			activity.dynamics.addAll(result);
			// Loading more is enabled only when at least ten items came back; 7 items disable it.
			activity.listView.setPullLoadEnable(activity.dynamics.size() >= 10);
			activity.adapter.notifyDataSetChanged();
		} else {
			if (!NetUtils.hasNetwork(activity)) {
				TextView no_net = (TextView) activity.findViewById(R.id.no_net);
				no_net.setHint("当前网络不可用，请检查网络设置!");
			}
		}
		// Both run on every outcome, including a null result with network present.
		activity.loadingDialog.dismiss();
		activity.listView.stopRefresh();
	}
}
