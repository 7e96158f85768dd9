/*
 * Refreshes the history part of the records list: it shows a new loading dialog, fetches a page
 * with getAppointList and rebuilds activity.records as its non-history entries followed by the
 * updated history. Afterwards it sets the offline hint when nothing is shown, enables load-more
 * only at ten or more records, dismisses the dialog and stops the refresh.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class RegisterRecordRefreshTask extends AsyncTask<String, Integer, List<RegisterRecord>> {

    ReservationActivity activity;

    RegisterRecordRefreshTask(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在获取数据，请稍等 …", new RegisterRecordRefreshCancelListener(this));
        activity.loadingDialog.showLoading();
    }

    @Override
    protected List<RegisterRecord> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        return ac.getAppointList(params[0], params[1], params[2], params[3], params[4]);
    }

    @Override
    protected void onPostExecute(List<RegisterRecord> result) {
        if (result != null) {

            // History entries are taken out first and appended back after the trim and merge, so
            // they are not added twice and end up after the other records.
            activity.records.removeAll(activity.historyRecords);

            // Same trim as RegisterRecordMoreTask: 15 history records with pageSize 10 drops the
            // last 5 before appending the result.
            int count = activity.historyRecords.size() % activity.pageSize;

            //从记录的最后一条开始往前移除count条
            int size = activity.historyRecords.size();
            for (int i = size - 1; i > size - count - 1; i--) {
                activity.historyRecords.remove(i);
            }

            activity.historyRecords.addAll(result);

            activity.records.addAll(activity.historyRecords);
            activity.recordAdapter.notifyDataSetChanged();
        }

        if ((activity.records.size() == 0) && !NetUtils.hasNetwork(activity)) {
            TextView textView = (TextView) activity.findViewById(R.id.no_net);
            textView.setHint("当前网络不可用，请检查网络设置!");
        }

        activity.recordList.setPullLoadEnable(activity.records.size() >= 10);

        activity.loadingDialog.dismissLoading();
        activity.recordList.stopRefresh();
    }
}
