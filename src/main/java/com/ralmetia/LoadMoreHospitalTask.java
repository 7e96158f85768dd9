/*
 * Fetches the next page of hospitals for SelectHospitalActivity in the background. It trims any
 * partial last page from loadedHospitals, appends the new page, and recomputes and saves every
 * loaded hospital's distance. On the UI thread, if the shown list is already as long as
 * loadedHospitals, it asks the activity handler for the no-more toast. Otherwise it rebuilds and
 * re-sorts the shown list. The refresh is stopped even when the fetch returned null.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;

import java.util.Collections;
import java.util.List;

// 加载更多医院，在原始结果上添加分页数目的新结果，然后显示到界面上
class LoadMoreHospitalTask extends AsyncTask<String, Object, List<Hospital>> {
		private final SelectHospitalActivity activity;

		LoadMoreHospitalTask(SelectHospitalActivity activity) {
			this.activity = activity;
		}

		@Override
		protected List<Hospital> doInBackground(String... params) {
			List<Hospital> result = new ApiClient(activity).searchHospitalList(params[0], params[1], params[2], params[3]);

			if (result != null) {
				activity.dbHelper.replaceHospitals(result);
				// 去掉末尾不满一页的记录，再追加新的一页
				int remainder = activity.loadedHospitals.size() % activity.pageSize;
				int size = activity.loadedHospitals.size();
				for (int i = size - 1; i > size - remainder - 1 ; i--)
					activity.loadedHospitals.remove(i);
				activity.loadedHospitals.addAll(result);
				double latitude = 0;
				double longitude = 0;
				LatLng ownLatLng = activity.getCurrentLocation();
				// Every loaded hospital, old and new, gets its distance recomputed and saved.
				for (int i = 0; i < activity.loadedHospitals.size(); i++) {
					latitude = 0;
					try {
						latitude = Double.parseDouble(activity.loadedHospitals.get(i).getLatitude());
						longitude = Double.parseDouble(activity.loadedHospitals.get(i).getLongitude());
					} catch (Exception e) {
						longitude = 0;
					}
					LatLng cLatLng = activity.convertGpsToBd(new LatLng(latitude, longitude));
					String distance = String.format("%.1f", DistanceUtil.getDistance(
							cLatLng, ownLatLng) * 0.001);
					activity.loadedHospitals.get(i).setDistance(distance);
					activity.dbHelper.saveHospital(activity.loadedHospitals.get(i));
				}
				return result;
			} else {
				return result;
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(List<Hospital> result) {
			showMoreHospitals(result);
		}

		protected void showMoreHospitals(List<Hospital> result) {
			if (result != null) {
				// Equal sizes mean loadedHospitals gained no rows over the shown list, so message
				// 3 shows the no-more toast and the list is left as is.
				if (activity.hospitals.size() == activity.loadedHospitals.size()) {
					activity.handler.sendEmptyMessage(3);
				} else {
					activity.hospitals.clear();
					activity.hospitals.addAll(activity.loadedHospitals);
					// 根据距离重新排序
					Collections.sort(activity.hospitals, new DistanceComparator2(activity));
					// The stable status sort keeps equal statuses in the distance order set just
					// before.
					Collections.sort(activity.hospitals, new StatusComparator(activity));
				}
				activity.hospitalAdapter.notifyDataSetChanged();
				if (result.size() > 0) {
					// The total shown is the first fetched hospital's getSize(), not a list
					// length.
					activity.numText.setText("共" + result.get(0).getSize() + "家医院");
				} else {
					activity.numText.setText("共0家医院");
				}
			}
			activity.stopRefresh();
		}

	}
