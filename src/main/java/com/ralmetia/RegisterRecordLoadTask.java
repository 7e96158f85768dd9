/*
 * Loads the user's registration records into the reservation screen's shared records list; when
 * there are none, it starts RegisterRecordTask for the history list and HospitalSearchTask for
 * hospitals in the saved city. onPreExecute shows the activity's loading dialog, creating it only
 * if none exists yet, and onPostExecute refreshes the adapter, dismisses the dialog and stops the
 * refresh.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.TextView;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.bean.RegisterRecord;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class RegisterRecordLoadTask extends AsyncTask<String, Integer, List<RegisterRecord>> {

    ReservationActivity activity;

    RegisterRecordLoadTask(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity, "正在获取数据，请稍等 …", new RegisterRecordLoadCancelListener(this));
        }
        activity.loadingDialog.showLoading();
    }

    @Override
    protected List<RegisterRecord> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        return ac.getAppointList(params[0], params[1], params[2], params[3], params[4]);
    }

    @Override
    protected void onPostExecute(List<RegisterRecord> result) {
        //清空数据
        activity.records.clear();

        // The list was cleared before this check, so a failed call also empties the list on
        // screen.
        if (result != null) {
            activity.records.addAll(result);
            if (activity.records.size() == 0) {
                // An empty result while offline only sets the no-network hint; with a network it
                // starts the same two tasks as a null result.
                if (!NetUtils.hasNetwork(activity)) {
                    TextView textView = (TextView) activity.findViewById(R.id.no_net);
                    textView.setHint("当前网络不可用，请检查网络设置!");
                } else {
                    new RegisterRecordTask(activity).execute(activity.userId, "", "2", "1", activity.pageNo + "");
                    new HospitalSearchTask(activity).execute(PrefsHelper.getPrefs("showCity").getString(activity, "city_name"), "1", "2");
                }
            }
        } else {
            //查询不到数据
            new RegisterRecordTask(activity).execute(activity.userId, "", "2", "1", activity.pageNo + "");
            // A null result starts both tasks without checking connectivity.
            new HospitalSearchTask(activity).execute(PrefsHelper.getPrefs("showCity").getString(activity, "city_name"), "1", "2");
        }

        activity.recordAdapter.notifyDataSetChanged();

        activity.loadingDialog.dismissLoading();
        activity.recordList.stopRefresh();
    }
}
