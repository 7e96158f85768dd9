/*
 * When a hospital is picked on the report screen, records its id and reloads check reports for it
 * with CheckReportLoadTask.
 */
package com.ralmetia;

import android.view.View;
import android.widget.AdapterView;

class HospitalSelectListener implements AdapterView.OnItemSelectedListener {

    ReportActivity activity;

    HospitalSelectListener(ReportActivity activity) {
        this.activity = activity;
    }

    //医院选择监听器
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.hospitals directly, so the spinner's adapter must list
        // hospitals in the same order.
        activity.hospitalId = activity.hospitals.get(position).getHospitalId() + "";
        new CheckReportLoadTask(activity).execute("10", activity.userId, activity.filterHospital, "1", activity.hospitalId + "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
