/*
 * Logs in with the server off the UI thread and, on success, saves the user's profile and updates
 * the remembered login names before handing off to LoginActivity's handler. onPreExecute replaces
 * the activity's loading dialog with one bound to this task. onPostExecute ignores a null reply,
 * stores preferences on code 00, and otherwise posts message 2 with the server's message.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

class LoginTask extends AsyncTask<String, String, User> {
	
	final LoginActivity activity;
	
	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Requires three arguments, which are passed in order to login.
	 */
	protected User requestLogin(String... args) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.login(args[0], args[1], args[2]);
	}
	
	protected void handleLoginResult(User user) {
		if (user != null) {
			String errorcode = user.getJsonBean().getErrorcode();
			if ("00".equals(errorcode)) {
				DensityUtil.isLogin = true;
				// Each field is written with + "", so a null getter result is saved as the text
				// null.
				PrefsHelper.getInstance("user").putString(
						activity, "loginName", activity.userNameEdit.getText()
								.toString().trim()
								+ "");

				PrefsHelper
						.getInstance("user")
						.putString(activity, "userId", user.getUserId() + "");

				PrefsHelper
						.getInstance("user")
						.putString(activity, "userName",
								user.getUsername() + "");
				PrefsHelper
						.getInstance("user")
						.putString(activity, "receiveFlag",
								user.getReceiveFlag() + "");
				PrefsHelper.getInstance("user")
						.putString(activity, "photo", user.getPhoto() + "");
				PrefsHelper
						.getInstance("user")
						.putString(activity, "patientName",
								user.getPatientName() + "");
				PrefsHelper.getInstance("user")
						.putString(activity, "sex", user.getGender() + "");
				PrefsHelper.getInstance("user")
						.putString(activity, "age", user.getAge() + "");
				PrefsHelper.getInstance("user")
						.putString(activity, "cardId", user.getCardId() + "");
				PrefsHelper
						.getInstance("user")
						.putString(activity, "bindFlag",
								user.getBindFlag() + "");
				PrefsHelper
						.getInstance("user")
						.putString(activity, "visitCardNum",
								user.getVisitCardNum() + "");
				PrefsHelper
						.getInstance("user")
						.putString(activity, "sessionkey",
								user.getSessionkey() + "");

				// Stored logins form a comma-joined list, newest first. Stored a,b with name c
				// becomes c,a,b. A name already in the list stays where it is, and an empty store
				// becomes just the name.
				String loineNames = PrefsHelper.getInstance("used").getString(
						activity, "used");
				// The list and the name are wrapped in commas, so only a whole stored name matches.
				if (!TextUtils.isEmpty(loineNames)
						&& !("," + loineNames + ",").contains("," + activity.userNameEdit
								.getText().toString().trim() + ",")) {
					loineNames = activity.userNameEdit.getText()
							.toString().trim() + "," + loineNames;
					PrefsHelper.getInstance("used").putString(
							activity, "used", loineNames + "");
				} else if (TextUtils.isEmpty(loineNames)
						|| !loineNames.contains(activity.userNameEdit
								.getText().toString().trim())) {
					PrefsHelper
							.getInstance("used")
							.putString(activity,
									"used",
									activity.userNameEdit.getText()
											.toString().trim()
											+ "");
				}

				// def records the name of this login, separately from the history list.
				PrefsHelper
						.getInstance("used")
						.putString(activity, "def",
								activity.userNameEdit.getText()
										.toString().trim()
										+ "");
				// The handler receives message 0 only after every preference above has been
				// written.
				activity.handler.sendEmptyMessage(0);
				Intent intent = new Intent(
						"com.jq.ralmetia");
				intent.putExtra("cmd", 2);
				activity.sendBroadcast(intent);
			} else {
				Message message = new Message();
				message.what = 2;
				// The failure text is the fixed prefix followed by the server's message, passed as
				// msg.obj under code 2.
				message.obj = "登录失败" + user.getJsonBean().getMsg();
				activity.handler.sendMessage(message);
			}
		}
	}
	
	@Override
	protected User doInBackground(String... params) {
		return this.requestLogin(params);
	}

	@Override
	protected void onPostExecute(User result) {
	    this.handleLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		// A new dialog for each attempt keeps the cancel listener bound to this task.
		LoadingDialog.setTouchCancelable(true);
		activity.loadingDialog = new LoadingDialog(activity, "正在登录,请稍等 …", new LoginCancelListener(this));
		activity.loadingDialog.showDialog();
	}

}
