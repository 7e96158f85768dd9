/*
 * Handles report-loading results for ReportActivity on the UI thread. What 0 builds a per-hospital
 * list from the loaded reports and sets up the hospital spinner for a preselected hospitalId. It
 * then filters by that id and stops the loading view. What 1 opens LoginTwoActivity for a result
 * with request code 201.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jq.ralmetia.bean.CheckUseReport;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.User;

class ReportHandler extends Handler {
    private final ReportActivity activity;

    ReportHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // reportCache keeps the first report of each hospital. selectedMap records which
                // hospital ids have been seen, keyed by the id as a string.
                activity.reportCache.clear();
                activity.selectedMap.clear();
                int firstPosition = -1;
                for (int i = 0; i < activity.reports.size(); i++) {
                    if (activity.selectedMap.get("" + activity.reports.get(i).getHospital().getHospitalId()) == null) {
                        activity.reportCache.add(activity.reports.get(i));
                        activity.selectedMap.put("" + activity.reports.get(i).getHospital().getHospitalId(), true);
                    }
                    // firstPosition is the index in reports of the first report for hospitalId.
                    // With hospital ids 5, 7, 5, 9 and hospitalId "7", the cache holds 5, 7, 9 and
                    // firstPosition is 1.
                    if (!activity.hospitalId.equals("")&&
                            activity.hospitalId.equals(""+activity.reports.get(i).getHospital().getHospitalId())&&(firstPosition==-1)){
                        firstPosition=i;
                    }
                }
                if (!activity.hospitalId.equals("") && activity.selectedMap.containsKey(activity.hospitalId)) {
                    activity.hospitalSpinner.setAdapter(activity.hospitalAdapter);
                    activity.hospitalSpinner.setSelection(firstPosition);
                    activity.hospitalSpinner.setClickable(false);
                } else if (!activity.hospitalId.equals("") && !activity.selectedMap.containsKey(activity.hospitalId)) {
                    CheckUseReport nullReport = new CheckUseReport();
                    nullReport.setHospital(new Hospital(activity.hospitalName));
                    User fixUser = new User();
                    nullReport.setUser(fixUser);
                    activity.reportCache.add(0, nullReport);
                    activity.hospitalSpinner.setSelection(0);
                    activity.hospitalSpinner.setClickable(false);
                    Toast.makeText(activity, "此医院没有您的计录!", Toast.LENGTH_SHORT).show();
                }
                activity.filterByHospital(activity.hospitalId);
                activity.layoutAdder.stopLoading();
                break;
            case 1:
                Intent intent=new Intent(activity,LoginTwoActivity.class);
                activity.startActivityForResult(intent, 201);
                break;
            default:
                break;
        }
    }
}
