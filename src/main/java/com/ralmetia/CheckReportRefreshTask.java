/*
 * Silently reloads the user's reports for pull-to-refresh: no loading dialog, the same
 * getMyReports call as CheckReportQueryTask, and on a null result the old list and views are kept
 * unchanged.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.CheckUseReport;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

/**
 * 刷新体检报告异步任务
 */
class CheckReportRefreshTask extends AsyncTask<String, Integer, List<CheckUseReport>> {

    ReportActivity activity;

    CheckReportRefreshTask(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<CheckUseReport> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        return ac.getMyReports(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onPostExecute(List<CheckUseReport> result) {
        if (result != null) {
            activity.reports.clear();
            activity.reports.addAll(result);
            activity.reportAdapter.notifyDataSetChanged();
        }

        // Runs for null results too, so the refresh indicator ends even when the old list is kept.
        activity.reportList.stopRefresh();
    }
}
