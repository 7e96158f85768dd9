/*
 * Logs the user in off the UI thread. On success it caches the returned profile in the "user"
 * preferences, records the typed login name in a comma-separated history under "used", sends a
 * broadcast and signals the activity's handler. A null result does nothing further. A non-success
 * errorcode hands a failure text to the handler as message what 2. The typed name is read from
 * userNameEdit when the task completes, so it reflects the field's content at that moment.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

class LoginTask2 extends AsyncTask<String, Integer, User> {
    final LoginTwoActivity activity;

    LoginTask2(LoginTwoActivity loginTwoActivity) {
        this.activity = loginTwoActivity;
    }

    @Override
    protected User doInBackground(String... params) {
        // Expects three execute arguments, which are passed to login in order.
        return new ApiClient(activity).login(params[0],params[1],params[2]);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在登录,请稍等 …", new LoginCancelListener2(this));
        activity.loadingDialog.showDialog();
    }

    @Override
    protected void onPostExecute(User user) {
        if(user != null) {
            if ("00".equals(user.getJsonBean().getErrorcode())) {
                DensityUtil.isLogin = true;
                // Each value is concatenated with "", so a null getter result is stored as the
                // text "null".
                PrefsHelper.getInstance("user").putString(activity, "loginName", activity.userNameEdit.getText().toString().trim() + "");
                PrefsHelper.getInstance("user").putString(activity, "userId", user.getUserId() + "");
                PrefsHelper.getInstance("user").putString(activity, "userName", user.getUsername() + "");
                PrefsHelper.getInstance("user").putString(activity, "receiveFlag", user.getReceiveFlag() + "");
                PrefsHelper.getInstance("user").putString(activity, "photo", user.getPhoto() + "");
                PrefsHelper.getInstance("user").putString(activity, "patientName", user.getPatientName() + "");
                PrefsHelper.getInstance("user").putString(activity, "sex", user.getGender() + "");
                PrefsHelper.getInstance("user").putString(activity, "age", user.getAge() + "");
                PrefsHelper.getInstance("user").putString(activity, "cardId", user.getCardId() + "");
                PrefsHelper.getInstance("user").putString(activity, "bindFlag", user.getBindFlag() + "");
                PrefsHelper.getInstance("user").putString(activity, "visitCardNum", user.getVisitCardNum() + "");
                PrefsHelper.getInstance("user").putString(activity, "sessionkey", user.getSessionkey() + "");
                String used = PrefsHelper.getInstance("used").getString(activity, "used");
                // Wrapping both the history and the name in commas matches whole entries only.
                // With history "bob,alice" and name "al", ",bob,alice," lacks ",al,", so the name
                // is prepended, giving "al,bob,alice". A name already present leaves the history
                // unchanged.
                if (!TextUtils.isEmpty(used) && !("," + used + ",").contains("," + activity.userNameEdit.getText().toString().trim() + ",")) {
                    used = activity.userNameEdit.getText().toString().trim() + "," + used;
                    PrefsHelper.getInstance("used").putString(activity, "used", used);
                } else if (!TextUtils.isEmpty(used) && ("," + used + ",").contains("," + activity.userNameEdit.getText().toString().trim() + ",")) {
                } else {
                    // Reached only when the history is empty, so the name becomes its only entry.
                    PrefsHelper.getInstance("used").putString(activity, "used", activity.userNameEdit.getText().toString().trim());
                }

                Intent intent = new Intent("com.jq.ralmetia");
                intent.putExtra("cmd", 2);
                activity.sendBroadcast(intent);
                // Success is reported to the activity as handler message 0, after the broadcast
                // has been sent.
                activity.handler.sendEmptyMessage(0);
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
            } else {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = "登录失败" + user.getJsonBean().getMsg();
                activity.handler.sendMessage(msg);
            }
        }
    }
}
