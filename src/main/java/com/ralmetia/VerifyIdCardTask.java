/*
 * Checks an ID number with ApiClient.checkIdNumber and, if it is valid, chains a
 * SubmitRealNameTask for the same activity. The verification dialog is dismissed first. The submit
 * task then shows its own dialog through the activity's loadingDialog field.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.IdCardHelper;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 验证身份证是否有效
 *
 */
class VerifyIdCardTask extends AsyncTask<String,Void,Boolean> {
    private final RegisterEditActivity activity;

    VerifyIdCardTask(RegisterEditActivity activity) {
        this.activity = activity;
    }

    protected Boolean verifyIdCard(String... p) {
        ApiClient client = new ApiClient(activity);

       return client.checkIdNumber(p[0]);
    }

    protected void handleVerifyResult(Boolean isValid) {
        activity.loadingDialog.dismiss();
        if (isValid) {
            // The ID is reread and trimmed from the input, and its age and birthday are derived
            // locally by IdCardHelper.
            String id=activity.cardIdInput.getText().toString().trim();
            String gs=IdCardHelper.getAge(id)+"";
            String hms=IdCardHelper.getBirthday(id);

            SubmitRealNameTask task=new SubmitRealNameTask(activity);
            // Order matters: name, birthday, age, userId, an empty string, the ID and "2" fill
            // updateUserData's seven positions.
            task.execute(activity.nameText.getText().toString(),hms,gs,activity.userId+"","",id,"2");
        } else {
            Toast.makeText(activity, "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(String... p) {
        return verifyIdCard(p);
    }

    @Override
    protected void onPostExecute(Boolean r) {
        handleVerifyResult(r);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.setCancelable(true);
        activity.loadingDialog = new LoadingDialog(activity, "正在验证身份证，请稍等 …",new VerifyIdCardCancelListener(this));
        activity.loadingDialog.show();
    }
}
