/*
 * Sends the edited profile to the server in the background behind a cancelable loading dialog. If
 * the reply's error code is "00", it copies the returned user fields into the "user" preferences,
 * shows a success toast when the confirm button reads "确认认证", and finishes the activity with
 * RESULT_OK. Any other error code shows the server's message, and a null user only dismisses the
 * dialog.
 */
package com.ralmetia;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

/**
 * 修改我的资料
 */
class UserUpdateTask extends AsyncTask<String, Void, User>
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final UserActivity activity;

	UserUpdateTask(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		LoadingDialog.setCancelEnabled(true);
		activity.loadingView = new LoadingDialog(activity, "正在修改，请稍等 …", new UserUpdateCancelListener(UserUpdateTask.this));
		activity.loadingView.showLoading();
	}

	@Override
	protected User doInBackground(String... params)
	{
		return updateUser(params);
	}

	protected User updateUser(String... params)
	{
		ApiClient loader = new ApiClient(activity);
		// Expects seven strings in the order IdVerifyTask passes them: name, birthday, age, user
		// id, photo path, card id, bind status. Fewer than seven throws
		// ArrayIndexOutOfBoundsException.
		User user = loader.updateUserData(params[0], params[1], params[2], params[3], params[4], params[5],params[6]);
		return user;
	}

	@Override
	protected void onPostExecute(User user)
	{
		activity.loadingView.dismissLoading();
		onUserUpdated(user);
	}

	protected void onUserUpdated(User user)
	{
		if (user != null)
		{
			if ("00".equals(user.getJsonBean().getErrorcode()))
			{
				// Every value is stored as a string; concatenating with "" turns a null field into
				// the text "null".
				PrefsHelper.getInstance("user").save(activity, "userId", "" + user.getUserId());
				PrefsHelper.getInstance("user").save(activity, "userName", user.getUsername() + "");
				PrefsHelper.getInstance("user").save(activity, "loginName", user.getMobileNo() + "");
				PrefsHelper.getInstance("user").save(activity, "receiveFlag", user.getReceiveFlag() + "");
				PrefsHelper.getInstance("user").save(activity, "photo", user.getPhoto() + "");
				PrefsHelper.getInstance("user").save(activity, "patientName", user.getPatientName() + "");
				PrefsHelper.getInstance("user").save(activity, "cardId", user.getCardId() + "");
				PrefsHelper.getInstance("user").save(activity, "sex", "" + user.getGender());
				PrefsHelper.getInstance("user").save(activity, "age", "" + user.getAge());
				PrefsHelper.getInstance("user").save(activity, "bindFlag", user.getBindFlag() + "");
				PrefsHelper.getInstance("user").save(activity, "visitCardNum", user.getVisitCardNum() + "");
				
				activity.cardIdEdit.toString().trim();
				if (TextUtils.equals("确认认证", activity.confirmButton.getText())){
					Toast.makeText(activity, "认证成功", Toast.LENGTH_LONG).show();
				}
				// Set before finish, since a result set after finishing is not delivered to the
				// caller.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			else
			{
				Toast.makeText(activity, user.getJsonBean().getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
