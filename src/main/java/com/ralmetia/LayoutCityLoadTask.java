/*
 * Fetches city data for LayoutCityActivity off the UI thread and fills its lists. districtList
 * gets the single current city, hotCityList the released cities, and the province adapter the
 * involved ones. The three grids are then resized to fit their content. A null reply shows a toast
 * instead, and the loading dialog is dismissed either way.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.CityList;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class LayoutCityLoadTask extends AsyncTask<String, String, CityList> {

	final LayoutCityActivity activity;

	LayoutCityLoadTask(LayoutCityActivity activity) {
		this.activity = activity;
	}

	/**
	 * Requires one argument, the city name, as sent by LayoutCityLocationReceiver.
	 */
	protected CityList requestCity(String... args) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.getCity(args[0]);
	}

	protected void showCityData(CityList cityList) {
		if (cityList != null) {
			activity.districtList.clear();
			activity.districtList.add(cityList.getCity());
			activity.hotCityList.clear();
			activity.hotCityList.addAll(cityList.getReleased());
			activity.provinceList.clear();
			activity.provinceAdapter.addAll(cityList.getInvolved());
			activity.hotCityAdapter.notifyDataSetChanged();
			activity.provinceAdapter.notifyDataSetChanged();
			activity.districtAdapter.notifyDataSetChanged();
			LayoutCityActivity.setGridViewHeight(activity.hotCityGrid);
			LayoutCityActivity.setGridViewHeight(activity.provinceGrid);
			LayoutCityActivity.setGridViewHeight(activity.districtGrid);
		} else {
			Toast.makeText(activity, "无法获取相关数据！", Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismissDialog();
	}

	@Override
	protected CityList doInBackground(String... params) {
		return this.requestCity(params);
	}

	@Override
	protected void onPostExecute(CityList result) {
		this.showCityData(result);
	}

	protected void onPreExecute() {
		// The dialog is created once and reused, so its cancel listener stays bound to the first
		// task that ran.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …",
					new LayoutCityCancelListener(this));
		}
		activity.loadingDialog.showDialog();
	}

}
