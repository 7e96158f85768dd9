/*
 * Builds the video call screen on CallActivity's shared fields and registers a
 * VideoCallStateListener with the chat manager. VideoCallController holds the helper and both
 * SurfaceViews; the surface callbacks and VideoCallInitRunnable receive this activity, and the
 * runnable is started on a new thread at the end of onCreate. For outgoing calls a ringtone is
 * loaded and played 300 ms later. Once connected, prepareConnectedView turns the speakerphone on.
 */
package com.ralmetia;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;

/**
 * 视频问答：本地画面准备好后向医生发起视频通话
 */
public class VideoCallActivity extends CallActivity {

	ImageView speakerButton;
	View callingLayout;
	View rootLayout;
	String remoteUsername;
	/**
	 * Checked by the delayed ringtone task, so a call that connects within 300 ms plays no tone.
	 */
	boolean isConnected;
	boolean initResult;
	EMVideoCallHelper videoView;
	VideoCallController callController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
		rootLayout = findViewById(R.id.root_layout);
		// delayView is the CallActivity field used to post delayed work; here it is the root
		// layout.
		delayView = rootLayout;
		callingLayout = findViewById(R.id.ll_calling);
		statusText = (TextView) findViewById(R.id.tv_call_state);
		timer = (Chronometer) findViewById(R.id.chronometer);
		speakerButton = (ImageView) findViewById(R.id.iv_handsfree);
		findViewById(R.id.btn_hangup_call).setOnClickListener(this);

		username = getIntent().getStringExtra("username");
		remoteUsername = username;
		isIncoming = getIntent().getBooleanExtra("isComingCall", false);
		((TextView) findViewById(R.id.tv_nick)).setText(getIntent().getStringExtra("name"));
		statusText.setText(R.string.Are_connected_to_each_other);

		SurfaceView localSurface = (SurfaceView) findViewById(R.id.local_surface);
		SurfaceView oppositeSurface = (SurfaceView) findViewById(R.id.opposite_surface);
		videoView = EMVideoCallHelper.getInstance();
		callController = new VideoCallController(videoView, localSurface, oppositeSurface);
		localSurface.getHolder().addCallback(new VideoSurfaceStartCallback(this));
		oppositeSurface.getHolder().addCallback(new VideoSurfaceCallback(this));

		callStateListener = new VideoCallStateListener(this);
		EMChatManager.getInstance().addVideoCallStateChangeListener(callStateListener);
		if (!isIncoming) {
			loadRingtone();
			// The tone plays only if, after the 300 ms delay, the call is still unconnected and
			// the activity is not finishing.
			delayView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isConnected && !isFinishing()) {
						streamId = playRingtone();
					}
				}
			}, 300);
		}
		// Started last, after the controller, surface callbacks and state listener have been set.
		new Thread(new VideoCallInitRunnable(this)).start();
	}

	/** 把画面交给通话助手，成功返回 true */
	boolean initCall() {
		// Rebinds both surfaces to the helper. This method has no failure path, so callers always
		// get true.
		callController.refreshSurface();
		return true;
	}

	@Override
	void prepareConnectedView() {
		// Runs the shared connected-state setup first, then turns the speakerphone on and reveals
		// the hands-free button.
		super.prepareConnectedView();
		((AudioManager) getSystemService(AUDIO_SERVICE)).setSpeakerphoneOn(true);
		speakerButton.setVisibility(View.VISIBLE);
	}
}
