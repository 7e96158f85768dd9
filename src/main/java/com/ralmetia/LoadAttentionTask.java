/*
 * Fetches one page of followed hospitals in the background and merges it into the fragment's
 * attentionList on the UI thread, filling in each new hospital's distance from the current
 * location. After the merge it shows the list layout and the total-count text. For an empty list
 * it shows the no-hospital state and, when there is no network, a no-network message. The list
 * view's loading state is stopped on every path, including a null result.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.net.ApiClient;

import java.text.DecimalFormat;
import java.util.List;

class LoadAttentionTask extends AsyncTask<String, Void, List<UserAttention>> {
	private final AttentionHospital fragment;
	LoadAttentionTask(AttentionHospital fragment){
		this.fragment=fragment;
	}
	@Override
	protected List<UserAttention> doInBackground(String... params) {
		return loadAttention(params);
	}

	protected List<UserAttention> loadAttention(String... params) {
		ApiClient client = new ApiClient(fragment.getActivity());
		// The four parameters go to getAttentionList in order, so fewer than four throws
		// ArrayIndexOutOfBoundsException.
		return client.getAttentionList(params[0], params[1], params[2],
				params[3]);
	}

	@Override
	protected void onPostExecute(List<UserAttention> result) {
		showAttention(result);
	}

	protected void showAttention(List<UserAttention> result) {
		if (result != null) {
			// A partial last page is dropped before appending, so the reloaded page replaces it.
			// With pageSize 10 and 23 entries, count is 3 and indices 22, 21 and 20 are removed.
			// pageSize must not be zero.
			int count = fragment.attentionList.size() % fragment.pageSize;
			int maxSize = fragment.attentionList.size();
			for (int i = maxSize - 1; i > maxSize - count - 1; i--) {
				fragment.attentionList.remove(i);
			}
			fragment.attentionList.addAll(result);
			LatLng cur = fragment.getCurrentLocation();
			for (UserAttention up : result) {
				double latitude = 0;
				double longitude = 0;
				// Unparsable coordinates get no distance; the one the server sent stays.
				try {
					latitude = Double.parseDouble(up.getHospital()
							.getLatitude());
					longitude = Double.parseDouble(up.getHospital()
							.getLongitude());
				} catch (Exception ex) {
					continue;
				}
				double distance;
				distance = DistanceUtil.getDistance(fragment.convertCoordinate(new LatLng(latitude, longitude)),cur);
				DecimalFormat df = new DecimalFormat("#0.0");
				// The distance is scaled by 0.001 and rounded to one decimal, so 1234 becomes
				// "1.2".
				String dis = df.format(distance*0.001);
				up.getHospital().setDistance(dis);
			}
			fragment.adapter.notifyDataSetChanged();
		}
		if (fragment.attentionList.size()>0){
			fragment.yesGzLayout.setVisibility(View.VISIBLE);
			if (result != null && !result.isEmpty()) {
				fragment.countText.setText("共" + result.get(0).getSize() + "家医院");
			}
		}else{
			if (!NetUtils.hasNetwork(fragment.getActivity())){
				TextView viewpager=(TextView) fragment.getActivity().findViewById(R.id.viewpagert);
				viewpager.setText("当前网络不可用，请检查网络设置!");
				fragment.getActivity().findViewById(R.id.tip).setVisibility(View.GONE);
			}
			fragment.yesGzLayout.setVisibility(View.GONE);
			fragment.countText.setText("共0家医院");
		}
		
		fragment.listView.stopLoading();
	}

	@Override
	protected void onPreExecute() {

	}
}
