/*
 * Uploads the complaint text and photos for the stored user on a worker thread, then toasts the
 * server's message. When no userId is stored, it sends what 1 to the activity's handler and
 * returns null, so no toast appears.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jq.ralmetia.bean.PhotoBean;
import com.jq.ralmetia.bean.User;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class UploadPhotosTask extends AsyncTask<Void, Void, User> {
	final WdzzmsActivity activity;
	UploadPhotosTask(WdzzmsActivity activity){
		this.activity = activity;
	}
	
	protected User uploadPhotos(Void... params){
		// 上传照片和文字描述，未登录时跳转登录
		Map<String, File> files = new HashMap<String, File>();
		for (PhotoBean photo : activity.uploadedPhotos) {
			// Photos are keyed by name, so when two photos share a name only the last file is
			// kept.
			files.put(photo.getPhotoName(), new File(photo.getPhotoPath()));
		}
		User user;
		// An empty userId means no user is logged in.
		if (!"".equals(PrefsHelper.getInstance("user").getString(activity,"userId"))) {
			ApiClient client = new ApiClient(activity);
			user = client.saveUserComplaint(
					PrefsHelper.getInstance("user").getString(activity,"userId"),
					activity.descriptionEdit.getText().toString(), files);
		}else{
			activity.handler.sendEmptyMessage(1);
			user = null;
		}
		return user;
	}
	
	protected void showUploadResult(User user){
		super.onPostExecute(user);
		// A null user shows no toast.
		if (user != null) {
			Toast.makeText(activity,user.getJsonBean().getMsg(),Toast.LENGTH_SHORT).show();
		}
	}
	

	@Override
	protected User doInBackground(Void... params) {
		return uploadPhotos(params);
	}

	@Override
	protected void onPostExecute(User user) {
		showUploadResult(user);
	}
}
