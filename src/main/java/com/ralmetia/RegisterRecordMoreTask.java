/*
 * Fetches another page of registration history with getAppointList, appends it to the activity's
 * history list and resizes the history ListView to fit its rows. No dialog is shown, and
 * afterwards upExpandLayout is visible only when more than one history record exists.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.ViewUtils;

import java.util.List;

/**
 * 获取更多挂号记录异步任务
 */
class RegisterRecordMoreTask extends AsyncTask<String, Integer, List<RegisterRecord>> {

    ReservationActivity activity;

    RegisterRecordMoreTask(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<RegisterRecord> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        return ac.getAppointList(params[0], params[1], params[2], params[3], params[4]);
    }

    @Override
    protected void onPostExecute(List<RegisterRecord> result) {
        if (result != null) {

            // The trailing partial page is dropped before appending: 23 records with pageSize 10
            // gives count 3, indices 22 to 20 are removed and 20 remain; with 20 records nothing
            // is removed. pageSize must be nonzero.
            int count = activity.historyRecords.size() % activity.pageSize;

            //从记录的最后一条开始往前移除count条
            int size = activity.historyRecords.size();
            for (int i = size - 1; i > size - count - 1; i--) {
                activity.historyRecords.remove(i);
            }

            activity.historyRecords.addAll(result);

            activity.historyAdapter.notifyDataSetChanged();
            ViewUtils.setListViewHeight(activity.historyList);
        }

        if (activity.historyRecords.size() > 1) {
            activity.upExpandLayout.setVisibility(View.VISIBLE);
        } else {
            activity.upExpandLayout.setVisibility(View.GONE);
        }
    }
}
