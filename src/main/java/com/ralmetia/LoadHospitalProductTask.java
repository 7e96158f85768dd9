/*
 * Searches hospital products off the UI thread through ApiClient.searchHospitalProducts with four
 * execute arguments and, on a non-null result, replaces the activity's products list and refreshes
 * its adapter; no dialog is shown.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadHospitalProductTask extends
		AsyncTask<String, Void, List<HospitalProduct>> {
	
	final HpProductActivity activity;
	
	LoadHospitalProductTask(HpProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {

	}

	@Override
	protected List<HospitalProduct> doInBackground(String... params) {
		return requestProducts(params);
	}

	@Override
	protected void onPostExecute(List<HospitalProduct> result) {
		showProducts(result);
	}

	protected List<HospitalProduct> requestProducts(String... params) {
		List<HospitalProduct> result = null;
		ApiClient client = new ApiClient(activity);
		result = client.searchHospitalProducts(params[0], params[1], params[2],
				params[3]);
		return result;
	}

	protected void showProducts(List<HospitalProduct> result) {
		if (result != null) {
			activity.products.clear();
			activity.products.addAll(result);
			// Ten or more items enable loading more; fewer, such as 4, disable it.
			activity.listView.setPullLoadEnable(activity.products.size() >= 10);
			activity.adapter.notifyDataSetChanged();
		}
		// Runs even on a null result, so the list's refresh always ends.
		activity.listView.stopRefresh();
	}

}
