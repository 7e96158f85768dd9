/*
 * Fetches another page of consultations behind a cancellable dialog and merges it into the
 * activity's consults list. It uses the same dialog field as the first-page load. Before
 * appending, the merge removes the incomplete tail page, so the fetched list takes the place of
 * those trailing entries.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;

import com.jq.ralmetia.bean.UserInterrogation;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.List;

class ConsultMoreTask extends AsyncTask<String, Integer, List<UserInterrogation>> {

    final MyConsultActivity activity;
    ConsultMoreTask(MyConsultActivity consultActivity) {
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
        activity.loadingDialog = new LoadingDialog(activity, "正在获取列表，请稍等 …", new ConsultMoreCancelListener(this));
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(List<UserInterrogation> userInterrogations) {
        if (userInterrogations != null) {
            // Counts the entries past the last full page. pageSize must be nonzero, or the modulo
            // throws ArithmeticException.
            int sub = activity.consults.size()%activity.pageSize;
            int all = activity.consults.size();
            // Removes indices all-1 down to all-sub. For example, 23 entries with pageSize 10 give
            // sub 3, so indices 22, 21 and 20 are removed and 20 entries remain. When sub is 0,
            // nothing is removed.
            for (int i = all-1; i > all-sub-1; i--){
                activity.consults.remove(i);
            }
            activity.consults.addAll(userInterrogations);
            activity.consultAdapter.notifyDataSetChanged();
            activity.consultList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        // The list is hidden only when no consultations remain in consults.
        if (activity.consults.size() == 0){
            activity.consultList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }

        activity.loadingDialog.dismissDialog();
        activity.consultList.stopLoading();

    }
}
