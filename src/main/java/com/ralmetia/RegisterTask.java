/*
 * Registers a user off the UI thread. On success it records the phone in the "used" preferences
 * and opens RegisterEditActivity with the new userId. onPreExecute replaces the activity's loading
 * dialog, and doInBackground calls ApiClient.registerUser with the first three arguments.
 * onPostExecute passes the User to handleRegisterResult, where the embedded JsonBean carries the
 * status. A null User only dismisses the dialog.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

class RegisterTask extends AsyncTask<String,Void,User> {
    private final RegisterPawActivity activity;

    RegisterTask(RegisterPawActivity activity) {
        this.activity = activity;
    }

    protected User sendRegister(String... p) {
        ApiClient client = new ApiClient(activity);

       return client.registerUser(p[0],p[1],p[2]);
    }

    protected void handleRegisterResult(User result) {
        activity.loadingDialog.dismiss();
        if (result != null) {
            if ("00".equals(result.getJsonBean().getErrorcode())) {

                String ts = PrefsHelper.getStore("used").get(activity, "used");
                // "used" holds a comma-separated list with the newest phone first. With "A"
                // stored, registering "B" saves "B,A". An empty list stores just the trimmed
                // phone, and a phone already listed leaves the list unchanged.
                if(!TextUtils.isEmpty(ts) && !ts.contains(activity.phone)){
                    ts = (activity.phone)+","+ts;
                    PrefsHelper.getStore("used").put(activity, "used", ts);
                }else if(TextUtils.isEmpty(ts) || !ts.contains(activity.phone.trim())){
                    PrefsHelper.getStore("used").put(activity, "used", activity.phone.trim());
                }
                // "def" is set to the trimmed phone on every successful registration.
                PrefsHelper.getStore("used").put(activity, "def", (activity.phone.trim()));
                //注册成功进入资料提交页面
                Intent intent = new Intent(activity, RegisterEditActivity.class);
				intent.putExtra("userId", result.getUserId());
                PrefsHelper.getStore("user").put(activity, "userId", result.getUserId() + "");
				activity.startActivity(intent);
                Toast.makeText(activity, "注册成功!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, result.getJsonBean().getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected User doInBackground(String... p) {
        return sendRegister(p);
    }

    @Override
    protected void onPostExecute(User r) {
        handleRegisterResult(r);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelable(true);
        // Any earlier dialog is dismissed before the field is overwritten, so it is not left on
        // screen.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog = new LoadingDialog(activity, "正在注册，请稍等 …",new RegisterCancelListener(this));
        activity.loadingDialog.show();
    }
}
