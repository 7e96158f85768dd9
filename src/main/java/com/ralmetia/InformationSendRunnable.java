/*
 * On the UI thread, either starts a load for the current category or rebroadcasts its cached
 * items. With no cached entry for currentPosition, or while InformationActivity.isRefreshing is
 * true, it sets the static categoryId and requestType and runs InformationLoadTask; otherwise it
 * sends the position, cached list and action 0.
 */
package com.ralmetia;

import android.content.Intent;

import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.LoadingDialog;

import java.io.Serializable;

class InformationSendRunnable implements Runnable {
	
	final InformationBroadcastRunnable task;
	
	InformationSendRunnable(InformationBroadcastRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.activity.informationMap.get(task.activity.currentPosition) == null
				|| InformationActivity.isRefreshing == true) {
			InformationActivity.categoryId = task.activity.categories.get(
					task.activity.currentPosition).getId()
					+ "";
			InformationActivity.requestType = "";
			LoadingDialog.setCancelable(true);
			// Seven arguments in order: request type, category id, page, page size, screen width,
			// screen height and density, all as strings.
			new InformationLoadTask(task.activity).execute(
					InformationActivity.requestType,
					InformationActivity.categoryId, task.activity.page + "",
					task.activity.pageSize + "", DensityUtil.screenWidth(task.activity) + "",
					DensityUtil.screenHeight(task.activity) + "", DensityUtil.getScreenDensity()
							+ "");
			return;
		}
		Intent intent = new Intent("Information");
		intent.putExtra("position", task.activity.currentPosition);
		intent.putExtra(
				"Information",
				(Serializable) task.activity.informationMap
						.get(task.activity.currentPosition));
		intent.putExtra("action", 0);
		task.activity.sendBroadcast(intent);
	}

}
