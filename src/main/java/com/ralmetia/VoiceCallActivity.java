/*
 * Builds the voice call screen on CallActivity's shared fields, loads the doctor photo from
 * ApiClient.baseUrl plus the "doctorPhoto" path when one is given, and registers a
 * VoiceCallStateListener. Unlike the video screen, an outgoing call is placed at once in onCreate.
 * If the chat service is not ready, the screen shows a toast and finishes before any ringtone
 * loads.
 */
package com.ralmetia;

import android.os.Bundle;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.jq.ralmetia.net.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 语音问答：向医生发起语音通话
 */
public class VoiceCallActivity extends CallActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_call);
		statusText = (TextView) findViewById(R.id.tv_call_state);
		timer = (Chronometer) findViewById(R.id.chronometer);
		delayView = findViewById(R.id.root_layout);
		findViewById(R.id.btn_hangup_call).setOnClickListener(this);

		username = getIntent().getStringExtra("username");
		isIncoming = getIntent().getBooleanExtra("isComingCall", false);
		((TextView) findViewById(R.id.tv_nick)).setText(getIntent().getStringExtra("name"));
		String photo = getIntent().getStringExtra("doctorPhoto");
		if (photo != null) {
			ImageLoader.getInstance().displayImage(ApiClient.baseUrl + photo,
					(ImageView) findViewById(R.id.swing_card));
		}
		connectingText = getResources().getString(R.string.Are_connected_to_each_other);
		statusText.setText(connectingText);

		callStateListener = new VoiceCallStateListener(this);
		EMChatManager.getInstance().addVoiceCallStateChangeListener(callStateListener);
		if (!isIncoming) {
			try {
				EMChatManager.getInstance().makeVoiceCall(username);
			} catch (EMServiceNotReadyException e) {
				// runOnUiThread runs the task at once here, because onCreate already runs on the
				// UI thread.
				runOnUiThread(new VoiceToastTask(this,
						getResources().getString(R.string.Is_not_yet_connected_to_the_server)));
				finish();
				// Returning here skips the ringtone and delayed init for a call that was never
				// placed.
				return;
			}
			loadRingtone();
			// The init task is posted 300 ms later on the root view, as the video screen does with
			// its ringtone.
			delayView.postDelayed(new VoiceCallInitTask(this), 300);
		}
	}
}
