/*
 * Fetches another page of hospital products off the UI thread through
 * ApiClient.searchHospitalProducts with four execute arguments, appends it to the activity's
 * products list, and ends the list refresh on every outcome.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.HospitalProduct;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadMoreHospitalProductTask extends
		AsyncTask<String, Void, List<HospitalProduct>> {
	
	final HpProductActivity activity;
	
	LoadMoreHospitalProductTask(HpProductActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {

	}

	@Override
	protected List<HospitalProduct> doInBackground(String... params) {
		return requestMoreProducts(params);
	}

	@Override
	protected void onPostExecute(List<HospitalProduct> result) {
		appendProducts(result);
	}

	protected List<HospitalProduct> requestMoreProducts(String... params) {
		List<HospitalProduct> result = null;
		ApiClient client = new ApiClient(activity);
		result = client.searchHospitalProducts(params[0], params[1], params[2],
				params[3]);
		return result;
	}

	protected void appendProducts(List<HospitalProduct> result) {
		if (result != null) {
			// 去掉末尾不满一页的数据，再追加新加载的一页
			int r = activity.products.size() % activity.pageSize;
			int size = activity.products.size();
			// 35 products with pageSize 10 give r 5, so k runs 34 down to 30, leaving 30 before
			// the new page is added; removing from the end keeps lower indices valid.
			for (int k = size - 1; k > (size - r) - 1; k--) {
				activity.products.remove(k);
			}
			activity.products.addAll(result);
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.stopRefresh();
	}

}
