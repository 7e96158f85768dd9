/*
 * On submit, starts a LoadDocNumTask whose three parameters are the doctor id, DateUtil.getDate(1)
 * and DateUtil.getDate(8).
 */
package com.ralmetia;

import com.jq.ralmetia.util.DateUtil;
import com.jq.ralmetia.view.OnSubmitListener;

class HomeDoctorRefreshListener implements OnSubmitListener {
	final HomeDoctorActivity activity;
	HomeDoctorRefreshListener(HomeDoctorActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSubmit() {
		LoadDocNumTask task = new LoadDocNumTask(activity);
		task.execute(new String[] { activity.doctor.getDoctorId() + "",
				DateUtil.getDate(1),
				DateUtil.getDate(8) });
	}
}
