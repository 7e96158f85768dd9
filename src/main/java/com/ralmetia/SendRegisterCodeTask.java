/*
 * Sends an SMS code for RegisterActivity through ApiClient.sendSmsCode, using the first argument,
 * behind a cancellable loading dialog. On errorcode "00" it opens RegisterYzActivity with the
 * trimmed phone input as "userName" and the response msg as "msg". Any other code shows a fixed
 * failure toast, and a null result only dismisses the dialog.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 发送验证码
 *
 */
class SendRegisterCodeTask extends AsyncTask<String,Void,JsonBean> {
    private final RegisterActivity activity;

    SendRegisterCodeTask(RegisterActivity activity) {
        this.activity = activity;
    }

    protected JsonBean sendRequest(String... p) {
        ApiClient client = new ApiClient(activity);

       return client.sendSmsCode(p[0]);
    }

    protected void handleResult(JsonBean result) {
        activity.loadingDialog.dismiss();
        if (result != null) {
            if ("00".equals(result.getErrorcode())) {
                Intent intent=new Intent(activity,RegisterYzActivity.class);
                // The phone is read from the input again when the result arrives, not taken from
                // the arguments passed to execute.
                intent.putExtra("userName", activity.phoneInput.getText().toString().trim());
                intent.putExtra("msg",result.getMsg());
                activity.startActivity(intent);
                Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
            } else {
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
        activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …",new SendRegisterCodeCancelListener(this));
        activity.loadingDialog.show();
    }
}
