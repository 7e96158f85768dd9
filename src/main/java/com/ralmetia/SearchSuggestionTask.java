/*
 * Fills SearchActivity's suggestion list for a typed keyword. doInBackground picks the source: a
 * keyword containing "医院" searches hospitals in the local database, and any other keyword searches
 * doctors through the activity's ApiClient. onPostExecute then turns the results into display
 * names on the UI thread and refreshes the adapter. The choice is passed between the two steps
 * through the activity's pageIndex field.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.app.BaseApplication;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.database.ClientDatabaseHelper;

import java.util.Iterator;
import java.util.List;

class SearchSuggestionTask extends
		AsyncTask<String, Integer, List<?>> {
	final SearchActivity activity;

	SearchSuggestionTask(SearchActivity activity) {
		this.activity = activity;
	}

	protected List<?> loadSuggestions(String... params) {
		Object result = null;
		String keyword = params[0];
		// For example, "Central 医院" sets pageIndex to 2 and "Wang" sets it to 1.
		if (keyword.contains("医院")) {
			this.activity.pageIndex = 2;
		} else {
			this.activity.pageIndex = 1;
		}

		if (2 == this.activity.pageIndex) {
			// busy-wait until the application has set its database
			while (BaseApplication.instance.database == null) {
				;
			}

			ClientDatabaseHelper helper = new ClientDatabaseHelper(this.activity);
			result = helper.searchHospitals(keyword);
		} else {
			List doctors = this.activity.apiClient.searchDoctors("", "", "",
					keyword, "0", "1", "10", this.activity.userId, "0");
			result = doctors;
		}

		return (List) result;
	}

	protected void showSuggestions(List<?> p) {
		// A null result leaves the previous suggestions and the adapter untouched.
		if (p != null) {
			this.activity.suggestions.clear();
			Iterator iterator;
			switch (this.activity.pageIndex) {
				case 1:
					iterator = p.iterator();

					while (iterator.hasNext()) {
						DoctorBean doctor = (DoctorBean) iterator.next();
						this.activity.suggestions.add(doctor.getName());
					}
					break;
				case 2:
					iterator = p.iterator();

					while (iterator.hasNext()) {
						Hospital hospital = (Hospital) iterator.next();
						// A hospital name without "医院" gets " 医院" appended, so "Central" is listed
						// as "Central 医院".
						this.activity.suggestions.add(hospital.getName()
								.contains("医院") ? hospital.getName()
								: hospital.getName() + " 医院");
					}

					// pageIndex goes back to 1 after a hospital result, so a later read sees
					// doctor mode until the next keyword sets it again.
					this.activity.pageIndex = 1;
			}

			this.activity.suggestAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected List<?> doInBackground(String... params) {
		return this.loadSuggestions(params);
	}

	@Override
	protected void onPostExecute(List<?> p) {
		this.showSuggestions(p);
	}
}
