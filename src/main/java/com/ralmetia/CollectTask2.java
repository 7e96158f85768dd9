/*
 * Sends a collect-or-cancel request off the UI thread while a cancellable loading dialog is shown,
 * then reports the outcome on the activity. onPreExecute stores the dialog in the activity's
 * field, and onPostExecute reads it back from there to dismiss it.
 */
package com.ralmetia;

import android.app.Activity;
import android.os.AsyncTask;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

class CollectTask2 extends AsyncTask<String, Integer, JsonBean> {
    final MessageDetailsActivity activity;

    CollectTask2(MessageDetailsActivity messageDetailsActivity) {
        this.activity = messageDetailsActivity;
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        // The three execute arguments go to the API in the order given, so callers must pass at
        // least three.
        return new ApiClient(activity).collectNewsOrCancel(params[0],params[1],params[2]);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在收藏，请稍等 …", new CollectCancelListener2(this));
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(JsonBean jsonBean) {
        if(jsonBean != null){
            // Errorcode "00" takes the success branch: the toast view is built once and reused,
            // and RESULT_OK is set for the caller.
            if ("00".equals(jsonBean.getErrorcode())){
                if(activity.loadingView == null) {
                    activity.loadingView = new ToastDialog(activity, "");
                }
                activity.loadingView.setMessage(jsonBean.getMsg());
                activity.loadingView.show();
                activity.setResult(Activity.RESULT_OK);
            } else if("已收藏".equals(jsonBean.getMsg())){
                activity.deleteDialog.show();
            }
        }
        // Runs for null and unmatched results as well, so the dialog closes on every path that
        // reaches onPostExecute.
        activity.loadingDialog.dismissDialog();
    }
}
