/*
 * Requests an SMS code for params[0] with sendSmsCode behind a cancellable loading dialog. On
 * errorcode "00", it opens RePawYzActivity with the trimmed user name and password inputs and the
 * server message, then toasts "验证码已发送". Any other errorcode toasts "验证码发送失败", and a null result
 * only closes the dialog.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

class SendCodeTask extends AsyncTask<String, Object, JsonBean> {
    final RePawActivity activity;

    SendCodeTask(RePawActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在获取验证码，请稍等 …", new SendCodeCancelListener(this));
        activity.loadingDialog.showLoading();
    }

    @Override
    protected JsonBean doInBackground(String... params) {
        ApiClient apiClient = new ApiClient(activity);
        return apiClient.sendSmsCode(params[0]);
    }

    @Override
    protected void onPostExecute(JsonBean result) {
        handleSendCode(result);
    }

    private void handleSendCode(JsonBean json) {
        activity.loadingDialog.dismissLoading();
        if (json != null) {
            if ("00".equals(json.getErrorcode())) {
                Intent it = new Intent(activity, RePawYzActivity.class);
                // Both fields are read when the response arrives, so edits made while the request
                // ran are the ones passed on.
                it.putExtra("userName", activity.userNameInput.getText()
                        .toString().trim());
                it.putExtra("paw", activity.passwordInput.getText().toString()
                        .trim());
                // The server message is forwarded under "msg" to the next screen.
                it.putExtra("msg", json.getMsg());
                activity.startActivity(it);
                Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
