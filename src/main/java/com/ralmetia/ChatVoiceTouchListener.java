/*
 * Drives press-and-hold voice recording on the chat's record button. A press starts recording and
 * shows the record overlay. Dragging above the button switches the hint to release-to-cancel.
 * Lifting either discards the clip, when the finger is above the button, or stops it and sends the
 * file as a voice message. The wake lock taken on press is released on lift, on any unlisted
 * action, and when starting fails.
 */
package com.ralmetia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class ChatVoiceTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	ChatVoiceTouchListener(ChatActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final boolean isPressed = false;
		// Handled cases return true to keep receiving the gesture; paths that break out return
		// isPressed, which is always false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Without external storage the press only shows a hint, and because false is returned
			// for ACTION_DOWN, the rest of the gesture is not delivered here.
			if (!ChatActivity.hasSdcard()) {
				String st4 = activity.getResources().getString(
						R.string.Send_voice_need_sdcard_support);
				Toast.makeText(activity, st4, Toast.LENGTH_SHORT).show();
				break;
			}
			try {
				v.setPressed(true);
				activity.wakeLock.acquire();
				// Stops any voice message that is playing before recording starts.
				if (com.jq.ralmetia.hx.VoicePlayer.isPlaying)
					com.jq.ralmetia.hx.VoicePlayer.currentPlayer.stopPlayVoice();
				activity.recordLayout.setVisibility(View.VISIBLE);
				activity.recordHintText.setText(activity
						.getString(R.string.move_up_to_cancel));
				activity.recordHintText.setBackgroundColor(0);
				activity.voiceRecorder.startRecording(null,
						activity.toChatUsername, activity.getApplicationContext());
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				v.setPressed(false);
				if (activity.wakeLock.isHeld())
					activity.wakeLock.release();
				if (activity.voiceRecorder != null)
					activity.voiceRecorder.discardRecording();
				activity.recordLayout.setVisibility(View.INVISIBLE);
				Toast.makeText(activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
				break;
			}
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			activity.recordLayout.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			// A negative y means the finger was lifted above the top edge of the view, which
			// discards the recording instead of sending it.
			if (event.getY() < 0) {
				activity.voiceRecorder.discardRecording();

			} else {
				String s6 = activity.getResources().getString(
						R.string.Recording_without_permission);
				String s7 = activity.getResources().getString(
						R.string.The_recording_time_is_too_short);
				String s8 = activity.getResources().getString(
						R.string.send_failure_please);
				try {
					// A positive return is sent as the duration string. -1011 shows the permission
					// hint, and any other value, such as 0, shows the too-short hint.
					int i = activity.voiceRecorder.stopRecoding();
					if (i > 0)
						activity.sendVoiceMessage(
								activity.voiceRecorder.getVoiceFilePath(),
								activity.voiceRecorder
										.getVoiceFileName(activity.toChatUsername),
								Integer.toString(i), false);
					else if (i == -1011)
						Toast.makeText(activity.getApplicationContext(), s6, Toast.LENGTH_SHORT)
								.show();
					else
						Toast.makeText(activity.getApplicationContext(), s7, Toast.LENGTH_SHORT)
								.show();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, s8, Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// The hint follows the finger. Above the view it reads release-to-cancel on the hint
			// background; inside the view it reverts to move-up-to-cancel with a transparent
			// background.
			if (event.getY() < 0) {
				activity.recordHintText.setText(activity
						.getString(R.string.release_to_cancel));
				activity.recordHintText
						.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				activity.recordHintText.setText(activity
						.getString(R.string.move_up_to_cancel));
				activity.recordHintText.setBackgroundColor(0);
			}
			return true;
		// Any other action, such as a cancelled gesture, tears down the recording the same way a
		// failed start does.
		default:
			v.setPressed(false);
			activity.recordLayout.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (activity.voiceRecorder != null)
				activity.voiceRecorder.discardRecording();
			break;
		}
		return isPressed;
	}
}
