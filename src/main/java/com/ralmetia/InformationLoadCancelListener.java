/*
 * Cancels the running InformationLoadTask from its loading dialog. When no network is available,
 * it also sets a no-network hint in the empty view, finishes the shared refresh view and dismisses
 * the dialog.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class InformationLoadCancelListener implements CancelListener {
	
	final InformationLoadTask task;
	
	InformationLoadCancelListener(InformationLoadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel() {
		task.cancel(true);
		if (!NetUtils.hasNetwork(task.activity)) {
			((TextView)task.activity.emptyView.findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
			InformationActivity.refreshView.finishRefresh();
			task.activity.refreshController.dismissDialog();
		}
	}

}
