/*
 * Submits a recovered password for RePawYzActivity through ApiClient.updateUserPassWord, using the
 * first three arguments, behind a cancellable loading dialog. On errorcode "00" it clears the
 * login flag and the "user" and "new" stores, sends a broadcast, logs out of chat and starts
 * HomeActivity in a new task. Errorcode "09" shows a network toast, and any other code shows the
 * server message. A null result only dismisses the dialog.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.jq.ralmetia.bean.JsonBean;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 找回密码提交
 *
 */
class ResetPasswordTask extends AsyncTask<String,Void,JsonBean> {
    private final RePawYzActivity activity;

    ResetPasswordTask(RePawYzActivity activity) {
        this.activity = activity;
    }

    protected JsonBean sendRequest(String... p) {
        ApiClient client = new ApiClient(activity);

       // Fewer than three arguments throws on the background thread.
       return client.updateUserPassWord(p[0], p[1], p[2]);
    }

    protected void handleResult(JsonBean result) {
        activity.loadingDialog.dismiss();
        if (result != null) {
            if ("00".equals(result.getErrorcode())) {
                // Local login state is wiped before the broadcast, chat logout and navigation, in
                // the same order as in ChangePasswordTask.
                DensityUtil.isLogin=false;
                PrefsHelper.getStore("user").clear(activity);
                PrefsHelper.getStore("new").clear(activity);

                Intent intent = new Intent();
                intent.setAction("com.jq.ralmetia");
                activity.sendBroadcast(intent);

                EMChatManager.getInstance().logout();
                Intent intent2=new Intent(activity,HomeActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent2);
                Toast.makeText(activity, "修改密码成功!", Toast.LENGTH_SHORT).show();
            } else if("09".equals(result.getErrorcode())) {
                Toast.makeText(activity, "请检查网络!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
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
        activity.loadingDialog = new LoadingDialog(activity, "正在修改密码，请稍等 …，请稍等 …",new ResetPasswordCancelListener(this));
        activity.loadingDialog.show();
    }
}
