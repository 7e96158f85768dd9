/*
 * Runs one search for SearchActivity. It stores the keyword, then searches doctors through the
 * activity's ApiClient. For keywords containing 医院 it instead searches the local hospital database
 * once a location is known. activity.pageIndex carries the chosen mode from doInBackground to
 * onPostExecute. onPostExecute loads doctors or distance-sorted hospitals into the activity's
 * lists and sets the matching adapter on suggestList. The loading dialog is shown before and
 * dismissed after, and allowSuggest is set true at the end.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.util.RecordStore;
import com.jq.ralmetia.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

class SearchTask extends AsyncTask<String, Object, List<?>> {
		private final SearchActivity activity;

		SearchTask(SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		protected List<?> doInBackground(String... params) {
			// Execute must be given at least one string, the keyword.
			String keywords = params[0];
			new RecordStore(activity);
			RecordStore.saveKeyword(keywords);
			if ((keywords.contains("医院"))) {
				activity.pageIndex = 2;
			} else {
				activity.pageIndex = 1;
			}
			List<?> result = null;
			switch (activity.pageIndex) {
			case 1:
				result = activity.apiClient.searchDoctors("", "", "", keywords, "0",
						"1", "10", activity.userId, "0");
				break;
			case 2:
				// 等待定位结果
				while (BaseApplication.instance.location == null && !isCancelled()) {
				}
				ClientDatabaseHelper hospitalDbHelper = new ClientDatabaseHelper(
						activity);
				result = hospitalDbHelper.searchHospitals(keywords);
				break;
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(List<?> result) {
			// The dialog is dismissed first, on every outcome including a null result.
			activity.loadingDialog.dismiss();
			if (result != null) {
				LatLng gpslatLng = null;
				LatLng latLng = null;
				DecimalFormat df = null;
				String distance = null;

				switch (activity.pageIndex) {
				case 1:
					activity.doctors.clear();
					activity.doctors.addAll((List) result);
					activity.suggestList.setAdapter(activity.doctorAdapter);
					break;
				case 2:
					activity.hospitals.clear();
					BDLocation location = BaseApplication.instance.location;
					// With no location yet, message 0 goes to the handler and the last saved
					// location from prefs is used. Values that do not parse stay 0.
					if (location == null) {
						 activity.handler.sendEmptyMessage(0);
						 location = new BDLocation();
						 double temp1 = 0;
						 double temp2 = 0;
						// 如果获取当前位置失败，从最近定位中获取数据
						 try {
							 temp1 = Double.parseDouble(PrefsHelper.getPrefs("lastLocation").get(activity, "longitude"));
							 temp2 = Double.parseDouble(PrefsHelper.getPrefs("lastLocation").get(activity,"latitude"));
						 } catch (NumberFormatException e) {
						 }
						 location.setLongitude(temp1);
						 location.setLatitude(temp2);
					}
					double latitude = location.getLatitude();
					double longitude = location.getLongitude();

					gpslatLng = new LatLng(latitude, longitude);
					// The user's point and each hospital's point both go through convertGpsToBd09,
					// so distances are measured between points converted the same way.
					latLng = activity.convertGpsToBd09(gpslatLng);
					double myLatitude = 0.0;
					double myLongitude = 0.0;
					for (Hospital hospital : (List<Hospital>) result) {

						try {
							myLatitude = Double.parseDouble(hospital.getLatitude());
							myLongitude = Double.parseDouble(hospital.getLongitude());
						} catch (Exception e) {
						}
						gpslatLng = new LatLng(myLatitude, myLongitude);
						gpslatLng = activity.convertGpsToBd09(gpslatLng);
						// "#.0" drops the leading zero below one kilometre, e.g. 500 m prints as
						// ".5", which Double.parseDouble still reads.
						df = new DecimalFormat("#.0");
						distance = df.format(DistanceUtil.getDistance(gpslatLng,
								latLng) * 0.001);
						hospital.setDistance(distance);
					}
					Collections.sort((List<Hospital>) result,
							new HospitalDistanceComparator2(
									activity));
					activity.hospitals.addAll((List<Hospital>) result);
					activity.suggestList.setAdapter(activity.hospitalAdapter);
					// pageIndex is reset here, and doInBackground sets it again on the next
					// search.
					activity.pageIndex = 1;
					break;
				}
			} else {
				Toast.makeText(activity, "查不到相当的信息！",
						Toast.LENGTH_SHORT).show();
			}
			activity.allowSuggest = true;
		}

		@Override
		protected void onPreExecute() {
			LoadingDialog.setBusy(true);
			// An existing dialog is reused. Only a newly built one gets a cancel listener bound to
			// this task.
			activity.loadingDialog = activity.loadingDialog != null ? activity.loadingDialog
					: new LoadingDialog(activity, "正在加载数据，请稍等 …",
							new SearchCancelListener(this));
			activity.loadingDialog.show();
		}
	}
