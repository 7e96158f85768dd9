/*
 * Re-requests a verification code for RegisterYzActivity through ApiClient.sendCode behind a
 * cancellable loading dialog. On errorcode "00" it marks the code valid, keeps the response msg as
 * expectedCode and sends message 1 to countdownHandler. Otherwise it sends message 2 and toasts a
 * failure. A null result only dismisses the dialog.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class RegisterResendCodeTask extends AsyncTask<String,Void,JsonBean> {
    private final RegisterYzActivity activity;

    RegisterResendCodeTask(RegisterYzActivity activity) {
        this.activity = activity;
    }

    protected JsonBean sendRequest(String... p) {
        ApiClient client = new ApiClient(activity);

       // Only p[0] is used, but at least one argument is required.
       return client.sendCode(p[0]);
    }

    protected void handleResult(JsonBean result) {
        activity.loadingDialog.dismiss();
        if (result != null) {
            if ("00".equals(result.getErrorcode())) {
                activity.codeValid = true;
                activity.expectedCode = result.getMsg();
                Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
                // In RegisterCountdownHandler, what 1 calls startCountdown.
                activity.countdownHandler.sendEmptyMessage(1);
            } else {
                activity.countdownHandler.sendEmptyMessage(2);
                Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected JsonBean doInBackground(String... p) {
        return sendRequest(p);
    }

    @Override
    protected void onPostExecute(JsonBean r) {
        handleResult(r);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelable(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在重新获取验证码，请稍等 …",new RegisterResendCancelListener(this));
        activity.loadingDialog.show();
    }
}
