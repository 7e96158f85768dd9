/*
 * Handles menu picks on the hospital page: index 0 starts a HospitalAttentionTask with userId,
 * hospitalIdText, sourceType and attentionAction, index 1 opens HomeActivity with extra "page" set
 * to 0, and other indices are ignored.
 */
package com.ralmetia;

import android.content.Intent;

import com.jq.ralmetia.view.OnMenuItemSelectedListener;

class HospitalActionListener implements OnMenuItemSelectedListener {

	final HospitalActivity activity;
	
	HospitalActionListener(HospitalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		switch (index) {
		case 0:
			if ("true".equals(activity.hospital.getIsuserAttention() + "")) {
				// An empty userId sends message 1 to the activity's handler instead of a request;
				// both attention branches behave the same.
				if ("".equals(activity.userId)) {
					activity.handler.sendEmptyMessage(1);
					return;
				}
				new HospitalAttentionTask(activity).execute(activity.userId,
						activity.hospitalIdText, activity.sourceType, activity.attentionAction);
			} else {
				if ("".equals(activity.userId)) {
					activity.handler.sendEmptyMessage(1);
					return;
				}
				new HospitalAttentionTask(activity).execute(activity.userId,
						activity.hospitalIdText, activity.sourceType, activity.attentionAction);
			}
			break;
		case 1:
			Intent intent2 = new Intent(activity, HomeActivity.class);
			intent2.putExtra("page", 0);
			activity.startActivity(intent2);
			break;
		default:
			break;
		}
	}

}
