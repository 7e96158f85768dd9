/*
 * Loads a hospital by id and user id off the UI thread and fills the hospital page. onPreExecute
 * replaces any open dialog with a new one, doInBackground calls ApiClient.getHospitalName, and
 * showHospital stores the hospital on the activity, fills name, count and level, saves it locally
 * and loads its photo.
 */
package com.ralmetia;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class LoadHospitalTask extends AsyncTask<String, Void, Hospital> {	
	
	final HospitalActivity activity;
	
	LoadHospitalTask(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Dismissing the previous dialog first keeps a retry from leaving an older dialog on
		// screen.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = new LoadingDialog(activity, "正在发送请求，请稍等 …", new LoadHospitalCancelListener(this));
		activity.loadingDialog.show();
	}

	@Override
	protected Hospital doInBackground(String... params) {
		return requestHospital(params);
	}

	@Override
	protected void onPostExecute(Hospital result) {
		showHospital(result);
	}
	
	protected Hospital requestHospital(String... params) {
		Hospital result = null;
		ApiClient client = new ApiClient(activity);
		result = client.getHospitalName(params[0], params[1]);
		return result;
	}
	
	protected void showHospital(Hospital result) {
		if (result != null) {
			activity.hospital = result;
			activity.nameView.setText(result.getName());
			activity.attentionNumView.setText(result.getAttentionNum() + "");
			activity.showLevel(result.getLevel());						
			ClientDatabaseHelper helper = new ClientDatabaseHelper(activity);
			helper.saveHospital(result);
			ImageLoader loader = ImageLoader.getInstance();
			// The photo comes from ApiClient.baseUrl plus the photo path, with memory and disk
			// caching off and RGB_565 bitmaps.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			loader.displayImage(ApiClient.baseUrl + result.getPhotoUrl(),
					activity.hospitalPhoto, options);
		}
		// Sent for every outcome, including a null result.
		activity.handler.sendEmptyMessage(0);
	}

}
