/*
 * Searches departments by disease type, keyword, province and city in the background behind a
 * cancellable loading dialog, then drops departments without a hospital, sorts the rest by pinyin
 * name and opens SuggestRoomActivity with them. It runs on its own or as DepartmentSearchTask's
 * fallback; onPreExecute installs the dialog that handleDepartments dismisses.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.CancelListener;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DepartmentQueryTask extends AsyncTask<String, Void, List<Department>> {

    final ZnQuestionActivity activity;

    DepartmentQueryTask(ZnQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Department> doInBackground(String... params) {
        return queryDepartments(params);
    }

    protected List<Department> queryDepartments(String... params) {
        ApiClient client = new ApiClient(activity);
        // execute must pass at least four strings in this order; fewer throw
        // ArrayIndexOutOfBoundsException on the background thread.
        String diseaseType = params[0];
        String keyword = params[1];
        String fixedProvince = params[2];
        String fixedCity = params[3];
        List<Department> list = client.searchDepartments(diseaseType, keyword, fixedProvince, fixedCity);
        return list;
    }

    @Override
    protected void onPostExecute(List<Department> result) {
        handleDepartments(result);
    }

    protected void handleDepartments(List<Department> result) {
        activity.loadingDialog.dismissDialog();
        if (result == null) {
            Toast.makeText(activity, "没有查到有关科室", Toast.LENGTH_SHORT).show();
            return;
        }

        // 去除医院为空的科室
        for (int i = result.size() - 1; i >= 0; i--) {
            if (result.get(i).getHospital() != null) {
                continue;
            }
            result.remove(i);
        }

        // The ArrayList copy is passed through putExtra's Serializable overload.
        ArrayList<Department> departments = new ArrayList<Department>();
        departments.addAll(result);
        Collections.sort(departments, new DepartmentQueryComparator(this));
        Intent intent = new Intent(activity, SuggestRoomActivity.class);
        intent.putExtra("departments", departments);
        // "1" marks results from this keyword query; DepartmentSearchTask sends "0".
        intent.putExtra("gh", "1");
        activity.startActivity(intent);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelAllowed(true);
        // Any dialog still held in the shared field is dismissed before the field is overwritten,
        // so its reference is not lost while it is showing.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissDialog();
        }
        CancelListener listener = new DepartmentQueryCancelListener(this);
        activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", listener);
        activity.loadingDialog.showDialog();
    }

}
