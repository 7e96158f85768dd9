/*
 * Requests a new verification code for params[0] in the background behind a cancellable loading
 * dialog. On success it stores the returned code on the activity and sends handler message 1; on
 * failure it sends message 2.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.CancelListener;
import com.jq.ralmetia.view.LoadingDialog;

class ResendCodeTask extends AsyncTask<String, Void, JsonBean> {

    final YibaoMainActivity2 activity;

    ResendCodeTask(YibaoMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        return requestCode(params);
    }

    protected JsonBean requestCode(String... params) {
        ApiClient api = new ApiClient(activity);
        return api.sendCode(params[0]);
    }

    @Override
    protected void onPostExecute(JsonBean bean) {
        handleResult(bean);
    }

    protected void handleResult(JsonBean bean) {
        activity.loadingDialog.dismissDialog();
        // A null response only closes the dialog: no toast and no handler message follow.
        if (bean == null) {
            return;
        }

        // Only an error code of exactly "00" counts as success; codeValid and verifyCode are set
        // from the response before the handler receives message 1.
        if ("00".equals(bean.getErrorcode())) {
            activity.codeValid = true;
            activity.verifyCode = bean.getMsg();
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
            Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelAllowed(true);
        CancelListener listener = new ResendCodeCancelListener(this);
        activity.loadingDialog = new LoadingDialog(activity, "正在重新获取验证码，请稍等 …", listener);
        activity.loadingDialog.showDialog();
    }

}
