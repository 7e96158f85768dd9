/*
 * Loads the user's history cases behind a cancellable dialog and replaces the activity's case list
 * with them, or shows a toast when the result is null. The dialog is created only while the
 * activity holds none, so later runs reuse it together with the cancel listener it was built with.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.CaseBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class MedicalRecordLoadTask extends AsyncTask<String, Integer, List<CaseBean>> {
    final MedicalRecordActivity activity;

    MedicalRecordLoadTask(MedicalRecordActivity medicalRecordActivity) {
        this.activity = medicalRecordActivity;
    }

    @Override
    protected List<CaseBean> doInBackground(String... params) {
        return new ApiClient(activity).getHistoryCases(params[0], params[1], params[2]);
    }

    @Override
    protected void onPreExecute() {
        if (activity.loadingDialog == null) {
            //这里指定了取消显示对话框后将调用 loadingTask 的cancel(true)方法取消异步任务的执行
            activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new MedicalRecordCancelListener(this));
        }
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(List<CaseBean> caseBeen) {
        if (caseBeen != null) {
            activity.caseList.clear();
            activity.caseList.addAll(caseBeen);
            // Pull-to-load needs at least 10 cases: 9 leave it off.
            activity.listView.setPullLoadEnable(activity.caseList.size() >= 10);
            activity.caseAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(activity,"无法获取您的病历！",Toast.LENGTH_SHORT).show();
        }
        activity.loadingDialog.dismissDialog();
        activity.listView.stopLoading();
    }
}
