/*
 * On submit, clears LoadingDialog's cancelable flag before LoadHospitalTask builds its dialog,
 * then reloads the hospital from its id text and the user id.
 */
package com.ralmetia;

import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.OnSubmitListener;

class HospitalRetryListener implements OnSubmitListener {

	final HospitalActivity activity;
	
	HospitalRetryListener(HospitalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSubmit() {
		LoadingDialog.setCancelable(false);
		new LoadHospitalTask(activity).execute(activity.hospitalId + "",
				activity.userId);
	}

}
