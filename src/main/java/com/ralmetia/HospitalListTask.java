/*
 * Loads the hospital list in the background with ApiClient.searchHospitalList, stores it in the
 * activity's shared hospitals list and moves one hospital to the front. A loading dialog is shown
 * in onPreExecute and dismissed in onPostExecute; a null result keeps the old list and shows a
 * short toast.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class HospitalListTask extends AsyncTask<String, Integer, List<Hospital>> {

    ReportActivity activity;

    HospitalListTask(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // A new dialog is created for each task, so its cancel listener is bound to the
        // current task.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissLoading();
        }
        activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new HospitalListCancelListener(this));
        activity.loadingDialog.showLoading();
    }

    @Override
    protected List<Hospital> doInBackground(String... params) {
        ApiClient ac = new ApiClient(activity);
        return ac.searchHospitalList(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onPostExecute(List<Hospital> result) {
        if (result != null) {
            activity.hospitals.clear();
            activity.hospitals.addAll(result);

            //把编号为 54 的医院移到列表首位
            for (int i = 0; i < activity.hospitals.size(); i++) {
                // Moves the first match only: with ids [7, 54, 9], the entry at index 1 is
                // inserted at 0, giving [54, 7, 54, 9], then index 2 is removed, giving [54, 7,
                // 9].
                if (54 == activity.hospitals.get(i).getHospitalId()) {
                    activity.hospitals.add(0, activity.hospitals.get(i));
                    activity.hospitals.remove(i + 1);
                    break;
                }
            }
        } else {
            Toast.makeText(activity, "无法获取相关数据！", Toast.LENGTH_SHORT).show();
        }

        activity.hospitalAdapter.notifyDataSetChanged();
        activity.loadingDialog.dismissLoading();
    }
}
