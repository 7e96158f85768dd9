/*
 * Loads the user's followed hospitals off the UI thread through ApiClient, then fills the
 * fragment's shared attentionList with them. onPostExecute passes the result to showAttentions.
 * showAttentions works out each hospital's distance from the fragment's current location, notifies
 * the adapter, and switches the header, count and empty-state views. The task reads and writes
 * fields owned by the fragment, so it must run while that fragment is attached to its activity.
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

class AttentionHospitalTask extends AsyncTask<String, Object, List<UserAttention>> {
		private final AttentionHospital fragment;

		AttentionHospitalTask(AttentionHospital fragment) {
			this.fragment = fragment;
		}

		@Override
		protected List<UserAttention> doInBackground(String... params) {
			// The four parameters are passed through in order, so execute must be given at least
			// four strings.
			return new ApiClient(fragment.getActivity()).getAttentionList(params[0], params[1], params[2], params[3]);
		}

		@Override
		protected void onPostExecute(List<UserAttention> result) {
			showAttentions(result);
		}

		@Override
		protected void onPreExecute() {
		}

		// 把结果显示到界面上
		protected void showAttentions(List<UserAttention> result) {
			// A null result leaves the earlier list in place, and the visibility and pull-load
			// code below still runs against it.
			if (result != null) {
				fragment.attentionList.clear();
				fragment.attentionList.addAll(result);
				double latitude = 0;
				double longitude = 0;
				LatLng latLng = fragment.getCurrentLocation();
				for (UserAttention attention : result) {
					latitude = 0;
					try {
						latitude = Double.parseDouble(attention.getHospital().getLatitude());
						longitude = Double.parseDouble(attention.getHospital().getLongitude());
					} catch (Exception e) {
						longitude = 0;
						// A hospital whose coordinates do not parse gets no new distance and is
						// skipped.
						continue;
					}
					LatLng cLatLng = fragment.convertCoordinate(new LatLng(latitude, longitude));
					DecimalFormat df = new DecimalFormat("#0.0");
					// The 0.001 factor turns DistanceUtil's metres into kilometres shown with one
					// decimal, e.g. 1234.0 m gives "1.2".
					String distance = df.format(DistanceUtil.getDistance(
							cLatLng, latLng) * 0.001);
					attention.getHospital().setDistance(distance);
				}
				fragment.adapter.notifyDataSetChanged();
			}
			if (fragment.attentionList.size() > 0) {
				fragment.yesGzLayout.setVisibility(View.VISIBLE);
				// The total shown comes from the first item's getSize(), not from the list length.
				fragment.countText.setText("共" + fragment.attentionList.get(0).getSize() + "家医院");
			} else {
				// The network message is only written when the list is empty.
				if (!NetUtils.hasNetwork(fragment.getActivity())) {
					((TextView) fragment.getActivity().findViewById(R.id.viewpagert))
							.setText("当前网络不可用，请检查网络设置!");
					fragment.getActivity().findViewById(R.id.tip).setVisibility(View.GONE);
				}
				fragment.yesGzLayout.setVisibility(View.GONE);
				fragment.countText.setText("共0家医院");
			}

			// 设置listView
			fragment.listView.setPullLoadEnable(fragment.attentionList.size() >= 10);
			fragment.listView.stopRefresh();
		}

	}
