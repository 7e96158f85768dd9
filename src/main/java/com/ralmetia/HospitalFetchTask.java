/*
 * Fetches hospitals for SelectHospitalActivity in the background and hands them to the database
 * helper. It loads them into loadedHospitals and gives each a distance from the current location.
 * A non-null return makes showHospitals rebuild the shown list from loadedHospitals, ordered by
 * status with equal statuses nearest first, then refresh the adapter and count. A null return
 * shows an error toast instead. Either way the shared loading dialog is dismissed and the refresh
 * stopped.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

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

// 根据参数到服务器上查询医院并更新列表
class HospitalFetchTask extends AsyncTask<String, Object, List<Hospital>> {
			private final SelectHospitalActivity activity;

			HospitalFetchTask(SelectHospitalActivity activity) {
				this.activity = activity;
			}

	        @Override
			protected List<Hospital> doInBackground(String... params) {
				// Execute must be given at least four strings, which are passed to
				// searchHospitalList in order.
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
						// US symbols keep '.' as the separator so DistanceComparator2 can parse
						// the text back.
						df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
						String distance = df.format(DistanceUtil.getDistance(
								cLatLng, ownLatLng) * 0.001);
						activity.loadedHospitals.get(i).setDistance(distance);
						activity.dbHelper.saveHospital(activity.loadedHospitals.get(i));
					}
					// Returns the activity's shown list. onPostExecute only tests it for null, and
					// after showHospitals refills it, it reads the total from its first element.
					return activity.hospitals;
				} else {
					return null;
				}
			}

	        @Override
			protected void onPostExecute(List<Hospital> result) {
				showHospitals(result);
			}

			protected void showHospitals(List<Hospital> result) {
				if (result != null) {
					activity.hospitals.clear();
					activity.hospitals.addAll(activity.loadedHospitals);
					// 根据距离重新排序
					Collections.sort(activity.hospitals, new DistanceComparator2(activity));
					Collections.sort(activity.hospitals, new StatusComparator(activity));
					activity.listView.setPullLoadEnable(activity.hospitals
							.size() >= 10);
					activity.hospitalAdapter.notifyDataSetChanged();
					if (result.size() > 0) {
						// The total shown is the first hospital's getSize(), not the list length.
						activity.numText.setText("共" + result.get(0).getSize() + "家医院");
					} else {
						activity.numText.setText("共0家医院");
					}
				} else {
					Toast.makeText(activity, "无法获取相关数据！",
							Toast.LENGTH_SHORT).show();
					activity.numText.setText("共0家医院");
				}
				activity.loadingDialog.dismiss();
				activity.stopRefresh();
			}

			@Override
			protected void onPreExecute() {
				// The dialog is built only once per activity, and later tasks reuse it with its
				// existing cancel listener.
				if (activity.loadingDialog == null) {
				activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …",
						new HospitalFetchCancelListener(this));
				}
				activity.loadingDialog.show();
			}

	    }
