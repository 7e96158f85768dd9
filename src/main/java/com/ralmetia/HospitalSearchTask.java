package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Looks up recommended hospitals, stores them, and fills the activity's suggestion list sorted by
 * distance from the current position.
 */
class HospitalSearchTask extends AsyncTask<String, Integer, List<Hospital>> {
	final ReservationActivity activity;

	HospitalSearchTask(ReservationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs three strings in params, all passed to getRecommendHospitals. A null reply leaves the
	 * suggestion list empty and returns null.
	 */
	protected List<Hospital> searchHospitals(String... params) {
		ApiClient apiClient = new ApiClient(this.activity);
		List hospitals = apiClient.getRecommendHospitals(params[0], params[1],
				params[2]);
		// The activity's list is cleared in showSearchResults whatever the reply, so a failed lookup
		// also drops the previous suggestions.
		if (hospitals != null) {
			this.activity.service.replaceHospitals(hospitals);
			List<Hospital> found = new ArrayList<Hospital>(hospitals);
			LatLng sLatLng = this.activity.getCurrentLatLng();

			// The bound comes from found but the index reads hospitals; both hold the
			// same items because found is copied from hospitals.
			for (int i = 0; i < found.size(); ++i) {
				// an unparsable latitude leaves both coordinates at 0
				double dLat;
				double dLng;
				try {
					dLat = Double.parseDouble(((Hospital) hospitals.get(i))
							.getLatitude());
					try {
						dLng = Double.parseDouble(((Hospital) hospitals.get(i))
								.getLongitude());
					} catch (Exception e) {
						dLng = 0.0D;
					}
				} catch (Exception e) {
					dLat = 0.0D;
					dLng = 0.0D;
				}

				LatLng hLatLng = this.activity.convertCoordinate(new LatLng(
						dLat, dLng));
				// Metres to kilometres with one decimal, e.g. 1234 m gives "1.2".
				DecimalFormat df = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
				String distance = df.format(DistanceUtil.getDistance(hLatLng,
						sLatLng) * 0.001D);
				found.get(i)
						.setDistance(distance);
				// Every hospital is saved once without a distance and then updated with one.
				this.activity.service
						.saveHospital(found.get(i));
			}

			Collections.sort(found,
					new DistanceComparator(this.activity));
			// The activity's own list is refilled from this one on the UI thread.
			return found;
		} else {
			return null;
		}
	}

	/**
	 * A null result shows a toast saying no hospital was found. An empty list still refreshes the
	 * view.
	 */
	protected void showSearchResults(List<Hospital> p) {
		this.activity.suggestHospitals.clear();
		if (p != null) {
			this.activity.suggestHospitals.addAll(p);
			this.activity.suggestAdapter.notifyDataSetChanged();
			ViewUtils.adjustListViewHeight(this.activity.suggestList);
			this.activity.scrollView.smoothScrollTo(0, 0);
		} else {
			this.activity.suggestAdapter.notifyDataSetChanged();
			Toast.makeText(this.activity, "没有找到医院！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected List<Hospital> doInBackground(String... params) {
		return this.searchHospitals(params);
	}

	@Override
	protected void onPostExecute(List<Hospital> p) {
		this.showSearchResults(p);
	}
}
