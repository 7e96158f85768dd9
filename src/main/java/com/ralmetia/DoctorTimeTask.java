/*
 * Loads bookable time slots for OrderInfoActivity with regDoctorTimes and preselects the first one
 * returned. Its name goes to timesText, its number and name go into orderBean, and timesSelected
 * becomes true. TimeSlotTask makes the same request, but only this task checks for a null or empty
 * list. onPreExecute closes any earlier dialog before making a new one, and applyDoctorTimes
 * closes it first on every path. A non-"00" errorcode shows the server message, and a null result
 * shows "获取时间段失败!".
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class DoctorTimeTask extends AsyncTask<String, Object, JsonBean> {

    final OrderInfoActivity activity;

    DoctorTimeTask(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        ApiClient api = new ApiClient(activity);
        // execute must supply five strings, and they are passed on in the same order.
        JsonBean result = api.regDoctorTimes(params[0], params[1], params[2],
                params[3], params[4]);
        return result;
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        applyDoctorTimes(result);
    }

    private void applyDoctorTimes(JsonBean result) {
        activity.loadingDialog.dismissLoading();
        if (result != null) {
            if ("00".equals(result.getErrorcode())) {
                // A null or empty slot list shows "没有查到时间段!" and leaves doctorTimes, the order and
                // timesSelected untouched.
                if (result.getDoctorTimes().getRegDoctorTimes() != null
                        && result.getDoctorTimes().getRegDoctorTimes().size() > 0) {
                    // Slots are appended to whatever doctorTimes already holds. The preselected
                    // slot is the first of this response, not necessarily the first row of the
                    // list: with 4 rows already present, it sits at index 4.
                    activity.doctorTimes.addAll(result
                            .getDoctorTimes().getRegDoctorTimes()
                    );
                    activity.timesAdapter.notifyDataSetChanged();
                    activity.timesText.setText(result
                            .getDoctorTimes()
                            .getRegDoctorTimes().get(0)
                            .getTimestypeNoName());
                    // These orderBean fields are what OrderInfoTask later submits with
                    // saveProductOrderWithResult.
                    activity.orderBean.setTimestypeNo(result
                            .getDoctorTimes()
                            .getRegDoctorTimes().get(0)
                            .getTimestypeNo());
                    activity.orderBean.setTimestypeNoName(result
                            .getDoctorTimes()
                            .getRegDoctorTimes().get(0)
                            .getTimestypeNoName());
                    activity.timesSelected = true;

                } else {
                    Toast
                            .makeText(activity,
                                    "没有查到时间段!",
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
        if (activity.loadingDialog != null) {
            // The old dialog is dismissed before the field is overwritten, because afterwards
            // nothing holds it to close it.
            activity.loadingDialog.dismissLoading();
        }
        activity.loadingDialog = new LoadingDialog(activity, "正在获取预约时间段，请稍等 …", new DoctorTimeCancelListener(this));
        activity.loadingDialog.showLoading();
    }
}
