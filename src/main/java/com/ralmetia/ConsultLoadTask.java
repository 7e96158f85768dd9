/*
 * Fetches the user's consultation list in the background behind a cancellable dialog. It then
 * replaces the activity's consults list with the result, instead of appending to it, and switches
 * between showing the list and showing the empty layout.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.jq.ralmetia.bean.UserInterrogation;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class ConsultLoadTask extends AsyncTask<String, Integer, List<UserInterrogation>> {
    final MyConsultActivity activity;

    ConsultLoadTask(MyConsultActivity consultActivity) {
        this.activity = consultActivity;
    }

    @Override
    protected List<UserInterrogation> doInBackground(String... params) {
        return new ApiClient(activity).getUserInterrogations(
                params[0], params[1], params[2]);
    }

    @Override
    protected void onPreExecute() {
        //这里指定了取消显示对话框后将调用 loadingTask 的cancel(true)方法取消异步任务的执行
        activity.loadingDialog = new LoadingDialog(activity, "正在获取列表，请稍等 …", new ConsultCancelListener(this));
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(List<UserInterrogation> userInterrogations) {
        if (userInterrogations != null) {
            activity.consults.clear();
            activity.consults.addAll(userInterrogations);
            // Pull-to-load is offered only with at least 10 entries: 9 entries leave it off, and
            // 10 turn it on.
            activity.consultList.setPullLoadEnable(activity.consults.size() >= 10);
            activity.consultAdapter.notifyDataSetChanged();
            activity.consultList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        // A non-null empty list is first shown by the block above and then hidden here. A null
        // result keeps the old entries but still shows the empty layout.
        if (userInterrogations == null || userInterrogations.size() == 0){
            activity.consultList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }

        activity.loadingDialog.dismissDialog();
        activity.consultList.stopLoading();

    }
}
