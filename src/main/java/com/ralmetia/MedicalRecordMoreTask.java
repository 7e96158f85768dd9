/*
 * Loads a further page of history cases without any dialog and merges it into the activity's case
 * list. A null result shows a toast instead. The list's loading state is stopped in both cases.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.CaseBean;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class MedicalRecordMoreTask extends AsyncTask<String, Integer, List<CaseBean>> {
    final MedicalRecordActivity activity;

    MedicalRecordMoreTask(MedicalRecordActivity medicalRecordActivity) {
        this.activity = medicalRecordActivity;
    }

    @Override
    protected List<CaseBean> doInBackground(String... params) {
        return new ApiClient(activity).getHistoryCases(params[0],params[1],params[2]);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(List<CaseBean> caseBeen) {
        if (caseBeen != null) {
           // Drops the entries beyond the last full page before appending. For example, 15 cases
           // with pageSize 10 removes the last 5. A pageSize of zero would throw.
           int sub = activity.caseList.size()%activity.pageSize;
            int all = activity.caseList.size();
            for (int i = all-1; i > all-sub-1; i--){
                activity.caseList.remove(i);
            }
            activity.caseList.addAll(caseBeen);
            activity.caseAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(activity,"无法加载更多您的病历！",Toast.LENGTH_SHORT).show();
        }
        activity.listView.stopLoading();
    }
}
