/*
 * Base for call screens, holding state that subclasses fill in: the call state, connected and
 * hung-up flags, duration and status text. The ringtone is loaded into a one-stream SoundPool and
 * looped through playRingtone. hangUp stops that stream before ending the call. setCallResult
 * records the outcome in the conversation as a text message. onDestroy removes the call listener
 * and releases the pool.
 */
package com.ralmetia;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.provider.Settings;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * 语音、视频通话页面的基类：通话状态、计时、回铃音与通话结果记录
 */
public class CallActivity extends BaseActivity implements View.OnClickListener {

	/** 通话结束时的状态 */
	public enum CallingState {
		CANCED, NORMAL, BEREFUESD, UNANSWERED, OFFLINE, NORESPONSE, BUSY
	}

	TextView statusText;
	Chronometer timer;
	View delayView;
	String username;
	String callDuration = "";
	String connectingText;
	/**
	 * Starts as CANCED and stays so unless a subclass changes it.
	 */
	CallingState callingState = CallingState.CANCED;
	boolean wasConnected;
	boolean hungUpByMe;
	boolean isIncoming;
	SoundPool soundPlayer;
	/**
	 * Stream id from playRingtone, stored by subclasses; hangUp stops this stream.
	 */
	int streamId;
	private int ringtoneId;
	/** 通话状态监听，由子类注册，页面销毁时移除 */
	EMCallStateChangeListener callStateListener;

	/** 载入回铃音（系统默认铃声），载入后由 playRingtone 播放 */
	void loadRingtone() {
		soundPlayer = new SoundPool(1, AudioManager.STREAM_RING, 0);
		try {
			AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(
					Settings.System.DEFAULT_RINGTONE_URI, "r");
			try {
				// Any failure to open or load leaves ringtoneId at 0, which playRingtone treats as
				// no ringtone.
				ringtoneId = soundPlayer.load(afd, 1);
			} finally {
				if (afd != null) {
					afd.close();
				}
			}
		} catch (Exception e) {
			ringtoneId = 0;
		}
	}

	/** 循环播放回铃音，返回其流 id，没有铃声时为 0 */
	int playRingtone() {
		if (soundPlayer == null || ringtoneId == 0) {
			return 0;
		}
		// Loop -1 repeats until stopped; both channels play at 0.3 volume and normal rate.
		return soundPlayer.play(ringtoneId, 0.3f, 0.3f, 1, -1, 1);
	}

	/** 对方接听后：记下已接通 */
	void prepareConnectedView() {
		wasConnected = true;
	}

	/** 挂断：先停回铃音，再结束通话 */
	void hangUp() {
		hungUpByMe = true;
		if (soundPlayer != null) {
			soundPlayer.stop(streamId);
		}
		EMChatManager.getInstance().endCall();
	}

	/**
	 * 把通话结果作为一条文字消息记入与对方的会话
	 * 
	 * @param callType 0 语音，1 视频
	 */
	void setCallResult(int callType) {
		// Example: a voice call that connected gives "[语音通话] " + status text + " " + callDuration;
		// an unconnected call omits the duration.
		String text = (callType == 0 ? "[语音通话] " : "[视频通话] ") + statusText.getText();
		if (wasConnected) {
			text += " " + callDuration;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(username);
		// The message is marked sent and only added to the local conversation; nothing is sent
		// over the network.
		message.status = EMMessage.Status.SUCCESS;
		EMConversation conversation = EMChatManager.getInstance().getConversation(username);
		conversation.addMessage(message);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_hangup_call) {
			// Disabling the button keeps repeated taps from calling hangUp again.
			v.setEnabled(false);
			hangUp();
		}
	}

	@Override
	public void onBackPressed() {
		// The call ends before the page closes, so backing out never leaves a call running.
		hangUp();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		if (soundPlayer != null) {
			soundPlayer.release();
		}
		super.onDestroy();
	}
}
