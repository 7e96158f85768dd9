/*
 * Loads one page of hospitals for a city and merges it into loadedHospitals, computing distances
 * and storing each hospital in the local database. It then shows the merged list, sorted, on the
 * UI thread. The merge and the database writes happen in loadHospitals, which runs on the
 * background thread. showHospitals only touches views, the shown list and the handler.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;

import java.util.Collections;
import java.util.List;

class LoadHospitalTask2 extends AsyncTask<String, Void, List<Hospital>> {
	private final SelectHospitalCityIdActivity activity;

	LoadHospitalTask2(SelectHospitalCityIdActivity act) {
		this.activity = act;
	}

	@Override
	protected List<Hospital> doInBackground(String... params) {
		return loadHospitals(params);
	}

	protected List<Hospital> loadHospitals(String... params) {
		ApiClient client = new ApiClient(activity);
		List<Hospital> hospitals = client.searchHospitalList(params[0],
				params[1], params[2], params[3]);
		if (hospitals != null) {
			// The fetched page goes to replaceHospitals before the merge. Below, every loaded
			// hospital, not just the new ones, is saved again with its fresh distance.
			activity.dbHelper.replaceHospitals(hospitals);
			// A trailing partial page is dropped first: 15 entries with pageSize 10 removes
			// indices 14 down to 10.
			int count = activity.loadedHospitals.size() % activity.pageSize;
			int maxSize = activity.loadedHospitals.size();
			for (int i = maxSize - 1; i > maxSize - count - 1; i--) {
				activity.loadedHospitals.remove(i);
			}
			activity.loadedHospitals.addAll(hospitals);
			LatLng cur = activity.getCurrentLocation();
			for (int i = 0; i < activity.loadedHospitals.size(); i++) {
				double latitude = 0;
				double longitude = 0;
				// 添加距离
				try {
					latitude = Double.parseDouble(activity.loadedHospitals
							.get(i).getLatitude());
					longitude = Double.parseDouble(activity.loadedHospitals
							.get(i).getLongitude());
				} catch (Exception ex) {
					// unparsable coordinates stay 0
				}
				// Coordinates are converted with convertGpsToBd before measuring, and the scaled
				// product is formatted with %.1f in the default locale.
				String dis = String.format("%.1f", DistanceUtil.getDistance(
						activity.convertGpsToBd(new LatLng(latitude, longitude)), cur)*0.001);
				activity.loadedHospitals.get(i).setDistance(dis);
				activity.dbHelper.saveHospital(activity.loadedHospitals.get(i));
			}
			return hospitals;
		} else {
			return hospitals;
		}
	}

	@Override
	protected void onPostExecute(List<Hospital> result) {
		showHospitals(result);
	}

	protected void showHospitals(List<Hospital> hos) {
		if (hos != null) {
			// Equal sizes post message 3 and skip copying and sorting; the shown list is rebuilt on
			// the UI thread, where its adapter is notified.
			if (activity.hospitals.size() == activity.loadedHospitals.size()) {
				activity.handler.sendEmptyMessage(3);
			} else {
				activity.hospitals.clear();
				activity.hospitals.addAll(activity.loadedHospitals);
				Collections.sort(activity.hospitals, new CityDistanceComparator(activity));
			}
			activity.noNetText.setText("该城市尚未开通，敬请期待!");
			activity.hospitalAdapter.notifyDataSetChanged();
			activity.numText.setText("共" + activity.hospitalAdapter.getCount()
					+ "家医院");
		}
		// Pull-to-load is enabled from ten shown hospitals upward, and this check runs even when
		// the load returned null.
		if (activity.hospitals.size() >= 10) {
			activity.listView.setPullLoadEnable(true);
		} else {
			activity.listView.setPullLoadEnable(false);
		}
		activity.stopRefresh();
	}

	@Override
	protected void onPreExecute() {

	}
}
