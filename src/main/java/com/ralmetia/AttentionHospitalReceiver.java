/*
 * Forwards any broadcast it receives to the handler of the AttentionHospital it was built with, as
 * an empty message with what = 1, ignoring the intent's contents.
 */
package com.ralmetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AttentionHospitalReceiver extends BroadcastReceiver {
	final AttentionHospital hospital;

	AttentionHospitalReceiver(AttentionHospital hospital) {
		this.hospital = hospital;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.hospital.handler.sendEmptyMessage(1);
	}
}
