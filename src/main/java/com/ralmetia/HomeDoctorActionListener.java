/*
 * Handles menu picks on the doctor page: index 0 starts an AttentionToggleTask for the current
 * user and doctor, index 2 opens HomeActivity with extra "to" set to 0, and other indices do
 * nothing.
 */
package com.ralmetia;

import android.content.Intent;

import com.jq.ralmetia.view.OnMenuItemSelectedListener;

class HomeDoctorActionListener implements OnMenuItemSelectedListener {

	final HomeDoctorActivity activity;
	
	HomeDoctorActionListener(HomeDoctorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		switch (index) {
		case 0:
			if ("true".equals(activity.doctor.getIsuserAttention() + "")) {
				// Only an empty userId sends message 1 to the activity's handler and skips the
				// request; the flag check does not change which task runs.
				if ("".equals(activity.userId)) {
					activity.handler.sendEmptyMessage(1);
					return;
				}
				new AttentionToggleTask(activity).execute(activity.userId,
						activity.doctorId, activity.sourceType, activity.attentionAction);
			} else {
				if ("".equals(activity.userId)) {
					activity.handler.sendEmptyMessage(1);
					return;
				}
				new AttentionToggleTask(activity).execute(activity.userId,
						activity.doctorId, activity.sourceType, activity.attentionAction);
			}
			break;
		case 2:
			Intent intent = new Intent(activity, HomeActivity.class);
			intent.putExtra("to", 0);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
