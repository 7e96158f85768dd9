/*
 * Searches doctors off the main thread with nine positional arguments, then on the main thread
 * replaces the activity's doctor list. It switches between the list view with its more button and
 * the empty layout. It then resizes the list to its content, notifies the adapter and starts the
 * activity's timers, whether or not any doctors came back.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;

import java.util.List;

class LoadDoctorsTask extends AsyncTask<String, Void, List<DoctorBean>> {
    final ConsultActivity activity;

    LoadDoctorsTask(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected List<DoctorBean> loadDoctors(String... params) {
        ApiClient client = new ApiClient(activity);
        // Arguments are passed through by position, so callers must supply at least nine strings;
        // fewer throws ArrayIndexOutOfBoundsException on the worker thread.
        return client.searchDoctors(params[0], params[1], params[2], params[3], params[4], params[5], params[6],
                params[7], params[8]);
    }

    @Override
    protected List<DoctorBean> doInBackground(String... params) {
        return loadDoctors(params);
    }

    @Override
    protected void onPostExecute(List<DoctorBean> consults) {
        showDoctors(consults);
    }

    protected void showDoctors(List<DoctorBean> doctors) {
        // Clearing first means a null or empty result shows an empty list rather than the previous
        // doctors.
        activity.doctors.clear();
        if (doctors != null && doctors.size() > 0) {
            activity.doctors.clear();
            activity.doctors.addAll(doctors);
            ViewUtils.updateListViewHeight(activity.doctorListView);
            activity.doctorListView.setVisibility(View.VISIBLE);
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        } else {
            activity.doctorListView.setVisibility(View.GONE);
            activity.moreButton.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        activity.doctorAdapter.notifyDataSetChanged();
        activity.startTimers();
    }
}
