/*
 * Submits real-name profile data for RegisterEditActivity through ApiClient.updateUserData, behind
 * a cancellable loading dialog, and leaves the screen via onBackPressed on success. The status
 * comes from the returned User's JsonBean. "00" toasts success, other codes toast the server
 * message, and a null User only dismisses the dialog.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 提交真实姓名
 *
 */
class SubmitRealNameTask extends AsyncTask<String,Void,User> {
    private final RegisterEditActivity activity;

    SubmitRealNameTask(RegisterEditActivity activity) {
        this.activity = activity;
    }

    protected User submitRealName(String... p) {
        ApiClient client = new ApiClient(activity);

       // At least seven strings are required, in the positional order that VerifyIdCardTask passes
       // them.
       return client.updateUserData(p[0], p[1], p[2], p[3], p[4], p[5],p[6]);
    }

    protected void handleSubmitResult(User result) {
        activity.loadingDialog.dismiss();
        if (result != null) {
            if ("00".equals(result.getJsonBean().getErrorcode())) {
                Toast.makeText(activity, "准实名认真成功！", Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            } else {
                Toast.makeText(activity, result.getJsonBean().getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected User doInBackground(String... p) {
        return submitRealName(p);
    }

    @Override
    protected void onPostExecute(User r) {
        handleSubmitResult(r);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelable(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在提交，请稍等 …",new SubmitRealNameCancelListener(this));
        activity.loadingDialog.show();
    }
}
