/*
 * Loads doctor time slots for OrderInfoActivity with regDoctorTimes and appends them to
 * activity.doctorTimes behind a cancellable loading dialog, then refreshes timesAdapter.
 * DoctorTimeTask preselects a slot, but this task does not, and it leaves orderBean and
 * timesSelected alone. A non-"00" errorcode toasts the server message, and a null result toasts
 * "获取时间段失败!".
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class TimeSlotTask extends AsyncTask<String, Object, JsonBean> {

    final OrderInfoActivity activity;
    TimeSlotTask(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        ApiClient api = new ApiClient(activity);
        // execute must supply five strings, and they are passed on in the same order.
        JsonBean result = api.regDoctorTimes(params[0], params[1], params[2], params[3], params[4]);
        return result;
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        showTimeSlots(result);
    }

    private void showTimeSlots(JsonBean result) {
        // The dialog is dismissed first so it closes on every path.
        activity.loadingDialog.dismissLoading();
        if (result != null) {
            if ("00".equals(result.getErrorcode())) {
                // Slots are appended, never replacing doctorTimes, so earlier entries stay unless the
                // list is cleared before the task runs.
                activity.doctorTimes.addAll(result.getDoctorTimes()
                                .getRegDoctorTimes()
                );
                activity.timesAdapter.notifyDataSetChanged();
                // The empty check runs on the whole list after appending. If 3 earlier slots
                // remain and none come back, size is 3 and no toast appears.
                if (activity.doctorTimes.size() == 0) {
                    Toast
                            .makeText(activity, "没有查到时间段!",
                                    Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "获取时间段失败!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在获取预约时间段，请稍等 …", new TimeSlotCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
