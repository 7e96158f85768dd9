/*
 * Loads departments from the server behind a cancellable loading dialog and collects each
 * department's hospital, skipping any whose id is already in the activity's hospitalIds. Each new
 * hospital gets its distance from the current location in kilometres. On the main thread the new
 * hospitals are then appended, all hospitals are resorted by distance, and the department list is
 * replaced. An empty or null result hides the list and the more button instead.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;
import com.jq.ralmetia.view.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class LoadDepartmentsTask extends AsyncTask<String, Void, List<Department>> {
	final DaoZhenRusultActivity activity;
	/**
	 * Filled on the worker thread and read only in onDepartmentsLoaded, which runs after
	 * doInBackground has finished.
	 */
	private final List<Hospital> loadedHospitals = new ArrayList<Hospital>();

	LoadDepartmentsTask(DaoZhenRusultActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.setCancelEnabled(true);
		// The listener gives the dialog a way to cancel this task.
		activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …",
				new DepartmentsCancelListener(LoadDepartmentsTask.this));

		activity.loadingDialog.showLoading();
	}

	protected List<Department> loadDepartments(String... params) {
		ApiClient client = new ApiClient(activity);
		// Expects at least four arguments, passed in order to searchDepartments.
		List<Department> result = client.searchDepartments(params[0],
				params[1], params[2], params[3]);
		if (result != null && result.size() > 0) {
			LatLng currentLocation = activity.getCurrentLocation();
			for (Department item : result) {
				if (item.getHospital() != null
						&& !activity.hospitalIds.contains(item.getHospital()
								.getHospitalId())) {
					loadedHospitals.add(item.getHospital());
					// The id is recorded right away, so a later department of the same hospital in
					// this result is skipped.
					activity.hospitalIds.add(item.getHospital().getHospitalId());
					Hospital hospital = item.getHospital();
					double poi_lat = 0;
					double poi_long = 0;
					// A coordinate that fails to parse stays 0; a latitude that parsed is kept
					// even when the longitude fails.
					try {
						poi_lat = Double.parseDouble(hospital.getLatitude());
						poi_long = Double.parseDouble(hospital.getLongitude());
					} catch (Exception e) {
					}
					LatLng poiLocation = activity.convertFromGps(new LatLng(poi_lat, poi_long));

					DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
					// The distance is treated as metres, hence * 0.001. For example, 2345 m gives
					// 2.345 and "#0.0" yields "2.3". Locale.US keeps '.' as the decimal separator,
					// so HospitalDistanceComparator can parse the value back.
					hospital.setDistance(df.format(DistanceUtil.getDistance(poiLocation, currentLocation) * 0.001));
					
				}

			}
		}
		return result;
	}

	@Override
	protected List<Department> doInBackground(String... params) {
		return loadDepartments(params);
	}

	@Override
	protected void onPostExecute(List<Department> departments) {
		onDepartmentsLoaded(departments);
	}

	protected void onDepartmentsLoaded(List<Department> departments) {
		if (departments != null && departments.size() > 0) {
			activity.hospitals.addAll(loadedHospitals);
			Collections.sort(activity.hospitals, new HospitalDistanceComparator(activity));
			activity.departments.clear();
			activity.departments.addAll(departments);
			ViewUtils.updateListViewHeight(activity.resultList);
			activity.resultAdapter.notifyDataSetChanged();
		} else {
			activity.moreButton.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.GONE);
		}
		// The dialog is dismissed on both branches, whether or not results came back.
		activity.loadingDialog.dismissLoading();
	}

}
