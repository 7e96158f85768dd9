/*
 * Replaces the registration history list with one page from getAppointList, resizes the history
 * ListView to its rows and shows moreLayout only when the history is non-empty.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;

import java.util.List;

class RegisterRecordTask extends AsyncTask<String, Integer, List<RegisterRecord>> {

    ReservationActivity activity;

    RegisterRecordTask(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<RegisterRecord> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        return ac.getAppointList(params[0], params[1], params[2], params[3], params[4]);
    }

    @Override
    protected void onPostExecute(List<RegisterRecord> result) {
        // Cleared before the null check, so a failed call leaves the history empty and moreLayout
        // hidden; the adapter is notified only on success.
        activity.historyRecords.clear();

        if (result != null) {
            activity.historyRecords.addAll(result);
            activity.historyAdapter.notifyDataSetChanged();
            ViewUtils.setListViewHeight(activity.historyList);
        }

        activity.moreLayout.setVisibility(activity.historyRecords.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
