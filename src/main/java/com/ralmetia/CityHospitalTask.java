/*
 * Searches a city's hospitals through ApiClient on a background thread. It stores them through the
 * activity's database helper and its loadedHospitals list, and stamps each with a distance from
 * the current location. On the UI thread the shown hospitals list is then refilled from
 * loadedHospitals, sorted nearest first and counted. showCityHospitals dismisses the loading
 * dialog and stops the refresh whether or not the search returned data.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class CityHospitalTask extends AsyncTask<String, Object, List<Hospital>> {
		private final SelectHospitalCityIdActivity activity;

		CityHospitalTask(SelectHospitalCityIdActivity activity) {
			this.activity = activity;
		}

	    @Override
		protected List<Hospital> doInBackground(String... params) {
			// Execute must be given at least four strings, which are passed to searchHospitalList
			// in order.
			List<Hospital> result = new ApiClient(activity).searchHospitalList(params[0], params[1], params[2], params[3]);
			if (result != null) {
				// 把搜索到的医院信息保存到本地
		    	activity.dbHelper.replaceHospitals(result);
		    	activity.loadedHospitals.clear();
		    	activity.loadedHospitals.addAll(result);
		    	double latitude = 0;
				double longitude = 0;
				LatLng ownLatLng = activity.getCurrentLocation();
				DecimalFormat df = null;
				for (int i = 0; i < activity.loadedHospitals.size(); i++) {
					latitude = 0;
					try {
						latitude = Double.parseDouble(activity.loadedHospitals.get(i).getLatitude());
						longitude = Double.parseDouble(activity.loadedHospitals.get(i).getLongitude());
					} catch (Exception e) {
						longitude = 0;
					}
					LatLng cLatLng = activity.convertGpsToBd(new LatLng(latitude, longitude));
					// Locale.US keeps '.' as the decimal separator so the comparator's parseDouble
					// can read the value, e.g. 1234.0 m prints as "1.2".
					df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
					String distance = df.format(DistanceUtil.getDistance(
							cLatLng, ownLatLng) * 0.001);
					activity.loadedHospitals.get(i).setDistance(distance);
					activity.dbHelper.saveHospital(activity.loadedHospitals.get(i));
				}
				return result;
			} else {
				return null;
			}
		}
        @Override
		protected void onPostExecute(List<Hospital> result) {
			showCityHospitals(result);
		}

		protected void showCityHospitals(List<Hospital> result) {
			if (result != null) {
				// The shown list is rebuilt on the UI thread, where its adapter is notified.
				activity.hospitals.clear();
				activity.hospitals.addAll(activity.loadedHospitals);
				// 医院按距离排序
				Collections.sort(activity.hospitals, new CityDistanceComparator(activity));
				// The empty-state text is changed only after a non-null result.
				activity.noNetText.setText("该城市尚未开通，敬请期待!");
				activity.hospitalAdapter.notifyDataSetChanged();
				// The count is the adapter's item count after the refresh, not a server total.
				activity.numText.setText("共" + activity.hospitalAdapter.getCount() + "家医院");
			}


			// This runs even when the result is null, enabling load-more only at ten or more shown
			// hospitals.
			activity.listView.setPullLoadEnable(activity.hospitals.size() >= 10);

			activity.loadingDialog.dismiss();
			activity.stopRefresh();
		}

		@Override
		protected void onPreExecute() {
			// The dialog is created for each task, so its cancel listener is bound to this task.
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …",
					new CityHospitalCancelListener(this));
			activity.loadingDialog.show();
		}
	}
