/*
 * Cancels a LoadHospitalsTask from its loading dialog. Because cancel(true) is used, AsyncTask
 * skips onPostExecute, so showHospitals does not run.
 */
package com.ralmetia;

import android.view.View;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class HospitalLoadCancelListener implements CancelListener {
	final LoadHospitalsTask task;
	
	HospitalLoadCancelListener(LoadHospitalsTask task){
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
		// The content is hidden, the empty view shown and the spinner made unclickable only when
		// there is no network.
		if (!NetUtils.hasNetwork(task.activity)) {// 如果没有网络，则提示网络设置
			task.activity.emptyText.setHint("当前网络不可用，请检查网络设置!");
			task.activity.contentLayout.setVisibility(View.GONE);
			task.activity.emptyLayout.setVisibility(View.VISIBLE);
			task.activity.hospitalSpinner.setClickable(false);
		}
	}
}
