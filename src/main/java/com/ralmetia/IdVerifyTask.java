/*
 * Checks an ID card number with the server in the background while a cancelable loading dialog is
 * shown. If the server accepts the number, it starts a UserUpdateTask with the form's name, the
 * birthday and age derived from that number, and the activity's stored user fields. Otherwise it
 * shows a toast.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.IdCardHelper;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 验身份证
 */
class IdVerifyTask extends AsyncTask<String, Void, Boolean> {

    final UserActivity activity;

    IdVerifyTask(UserActivity userActivity) {
        activity = userActivity;
    }

    protected void onPreExecute() {
        LoadingDialog.setCancelEnabled(true);
        activity.loadingView = new LoadingDialog(activity, "正在验证身份证，请稍等 …", new IdVerifyCancelListener(this));
        activity.loadingView.showLoading();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return verifyId(params);
    }

    protected Boolean verifyId(String... params) {
        ApiClient loader = new ApiClient(activity);
        Boolean result = loader.checkIdNumber(params[0]);
        return result;
    }

    @Override
    protected void onPostExecute(Boolean idpass) {
        activity.loadingView.dismissLoading();
        onVerified(idpass);
    }

    protected void onVerified(Boolean idpass) {
        if (idpass) {
            // The number is read again from the field rather than taken from params, so it must
            // still match the number that was verified.
            String cardId = activity.cardIdEdit.getText().toString().trim();
            UserUpdateTask task = new UserUpdateTask(activity);
            String name = activity.nameEdit.getText().toString();
            String birthday = IdCardHelper.getBirthday(cardId);
            String age = "" + IdCardHelper.getAge(cardId);
            // Argument order must match UserUpdateTask.updateUser, which passes the seven strings
            // by position to updateUserData.
            task.execute(name, birthday, age, activity.userId, activity.photoPath, cardId, activity.bindStatus);
        }
        else {
            Toast.makeText(activity, "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
        }
    }


}
