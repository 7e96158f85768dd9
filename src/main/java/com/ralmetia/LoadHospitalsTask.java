/*
 * Loads WaitiingActivity's hospital list through ApiClient on a worker thread. On the UI thread it
 * refills the list, moves one hospital to the front and refreshes the adapter. The dialog and
 * pull-loading are stopped on both success and failure.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class LoadHospitalsTask extends
		AsyncTask<String, Void, List<Hospital>> {
	final WaitiingActivity activity;

	LoadHospitalsTask(WaitiingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs at least four params, passed in order to searchHospitalList.
	 */
	protected List<Hospital> requestHospitals(String... params) {
		ApiClient client = new ApiClient(activity);
		return client.searchHospitalList(params[0], params[1],params[2], params[3]);
	}
	
	protected void showHospitals(List<Hospital> list){
		if(list != null){
			activity.hospitals.clear();
			activity.hospitals.addAll(list);
			// 将编号为54的医院移到列表最前
			for(int i=0;i<activity.hospitals.size();i++){
				// Example: if the match sits at index 3, add(0, ...) shifts it to index 4, and
				// remove(i+1) drops that old copy. The break means only the first match is moved.
				if(activity.hospitals.get(i).getHospitalId() == 54){
					activity.hospitals.add(0,activity.hospitals.get(i));
					activity.hospitals.remove(i+1);
					break;
				}
			}
			activity.hospitalAdapter.notifyDataSetChanged();
			// Calls the activity's onClick with the refresh image, as if it were tapped. The flag
			// is then cleared, so this happens once for each time loaded is set true.
			if(activity.loaded){
				activity.onClick(activity.findViewById(R.id.refresh_image));
				activity.loaded = false;//第一次加载时刷新一下列表数据
			}
		}else{
			// 获取医院列表失败
			Toast.makeText(activity, "无法获取相关数据！", Toast.LENGTH_SHORT).show();
		}
		activity.loadingView.dismissLoading();
		activity.layoutAdder.stopLoading();
	}

	@Override
	protected List<Hospital> doInBackground(String... params) {
		return requestHospitals(params);
	}
	
	@Override
	protected void onPostExecute(List<Hospital> list) {
		showHospitals(list);
	}
	
	@Override
	protected void onPreExecute() {
		if (activity.loadingView == null) {
			activity.loadingView = new LoadingDialog(activity, "正在发送请求，请稍等 …", new HospitalLoadCancelListener(this));
		}
		activity.loadingView.showLoading();
	}
}
