/*
 * Loads a given hospital's departments for a province and city in the background behind a
 * cancellable loading dialog, filters out departments with no hospital, sorts them by pinyin name
 * and opens SuggestRoomActivity. If the lookup returns null, it hands over to DepartmentQueryTask
 * with fixed arguments instead of showing an error.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.CancelListener;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DepartmentSearchTask extends AsyncTask<String, Void, List<Department>> {

    final ZnQuestionActivity activity;

    DepartmentSearchTask(ZnQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Department> doInBackground(String... params) {
        return queryDepartments(params);
    }

    protected List<Department> queryDepartments(String... params) {
        ApiClient api = new ApiClient(activity);
        // Params are hospital id, disease type, province and city, in that order; at least four
        // are required.
        String hospitalId = params[0];
        String diseaseType = params[1];
        String fixedProvince = params[2];
        String fixedCity = params[3];
        List<Department> departments = api.getNearHospitalDepartments(hospitalId, diseaseType, fixedProvince,
                fixedCity);
        return departments;
    }

    @Override
    protected void onPostExecute(List<Department> result) {
        handleDepartments(result);
    }

    protected void handleDepartments(List<Department> result) {
        activity.loadingDialog.dismissDialog();
        if (result == null) {

            // The fallback's own onPreExecute shows a new dialog after this one was dismissed
            // above, and its results open SuggestRoomActivity with "gh" set to "1".
            new DepartmentQueryTask(activity).execute("54", "1", "200", "1");

            return;
        }

        // 去除医院为空的科室
        for (int i = result.size() - 1; i >= 0; i--) {
            if (result.get(i).getHospital() != null) {
                continue;
            }
            result.remove(i);
        }

        ArrayList<Department> departments = new ArrayList<Department>();
        departments.addAll(result);
        Collections.sort(departments, new DepartmentNameComparator2(this));
        Intent intent = new Intent(activity, SuggestRoomActivity.class);
        intent.putExtra("departments", departments);
        // "0" marks the list as coming from this hospital lookup.
        intent.putExtra("gh", "0");
        activity.startActivity(intent);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelAllowed(true);
        CancelListener listener = new DepartmentSearchCancelListener(this);
        activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", listener);
        activity.loadingDialog.showDialog();
    }

}
