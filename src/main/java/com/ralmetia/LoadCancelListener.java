/*
 * Cancel handler for CollectLoadTask's loading dialog, cancelling the task with interruption
 * allowed.
 */
package com.ralmetia;

import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.view.CancelListener;

class LoadCancelListener implements CancelListener {
	final CollectLoadTask task;

	LoadCancelListener(CollectLoadTask t) {
		task = t;
	}

	@Override
	public void onCancel() {
		// A cancelled AsyncTask does not call onPostExecute, so showArticles never runs. With no
		// network, this branch sets the hint, stops the refresh and dismisses the dialog in its
		// place.
		task.cancel(true);
		if (!NetUtils.hasNetwork(task.activity)) {
			TextView tv = (TextView) task.activity.findViewById(R.id.no_net);
			String hint = "当前网络不可用，请检查网络设置!";
			tv.setHint(hint);
			task.activity.listView.stopRefresh();
			task.activity.loadingDialog.dismiss();
		}
	}
}
