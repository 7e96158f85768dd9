/*
 * Cancels the dynamics load and, only when no network is available, writes the no-network hint,
 * ends the list refresh and dismisses the activity's dialog.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class HospitalDynamicCancelListener implements CancelListener {

	final LoadHospitalDynamicTask task;
	
	HospitalDynamicCancelListener(LoadHospitalDynamicTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		task.cancel(true);
		if (!NetUtils.hasNetwork(task.activity)) {
			// Requires R.id.no_net in the activity's layout.
			TextView no_net = (TextView) task.activity.findViewById(R.id.no_net);
			no_net.setHint("当前网络不可用，请检查网络设置!");
			task.activity.listView.stopRefresh();
			task.activity.loadingDialog.dismiss();
		}
	}

}
