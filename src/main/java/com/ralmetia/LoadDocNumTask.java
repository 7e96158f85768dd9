/*
 * Fetches the doctor's number sources off the UI thread with ApiClient.getNumSources and three
 * execute arguments, then stores them on the doctor and installs a new DocNumPagerAdapter if the
 * activity is still active.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.DocNumSourceType;
import com.jq.ralmetia.net.ApiClient;

import java.util.ArrayList;

class LoadDocNumTask extends
		AsyncTask<String, Void, ArrayList<DocNumSourceType>> {

	final HomeDoctorActivity activity;

	LoadDocNumTask(HomeDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected ArrayList<DocNumSourceType> doInBackground(String... params) {
		return loadDocNums(params);
	}

	@Override
	protected void onPostExecute(ArrayList<DocNumSourceType> result) {
		showDocNums(result);
	}

	protected ArrayList<DocNumSourceType> loadDocNums(String... params) {
		ApiClient client = new ApiClient(activity);
		ArrayList<DocNumSourceType> result = client.getNumSources(params[0],
				params[1], params[2]);
		return result;
	}

	protected void showDocNums(ArrayList<DocNumSourceType> result) {
		if (activity.active && result != null) {
			// setObj runs before the adapter is installed, so pages it builds get a doctor already
			// carrying the list.
			activity.doctor.setObj(result);
			activity.pagerAdapter = new DocNumPagerAdapter(LoadDocNumTask.this, activity
					.getSupportFragmentManager());
			activity.viewPager.setAdapter(activity.pagerAdapter);
		}
		// Runs whatever the result: message 0 goes to the handler, then page 1 is selected, or
		// page 2 when zxFlag is set.
		activity.handler.sendEmptyMessage(0);
		if(activity.zxFlag == null) {
			activity.viewPager.setCurrentItem(1);
		}else {
			activity.viewPager.setCurrentItem(2);				
		}
	}
}
