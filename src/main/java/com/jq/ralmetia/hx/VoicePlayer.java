/*
 * Holds one listener per voice message. The static isPlaying and currentPlayer flags are shared by
 * all of them, which is how a click on one message stops whichever message is playing.
 */
package com.jq.ralmetia.hx;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

/**
 * 点击语音消息时播放其录音文件；同一时刻只播放一条，再次点击正在播放的那条则停止
 */
public class VoicePlayer implements View.OnClickListener, MediaPlayer.OnCompletionListener {

	public static boolean isPlaying = false;
	public static VoicePlayer currentPlayer;

	private final String path;
	private MediaPlayer mediaPlayer;

	public VoicePlayer(String path) {
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		// wasThis is read before stopping, because stopPlayVoice clears both shared flags. A click
		// on the playing message only stops it. A click on another message stops the first and
		// plays the new one.
		boolean wasThis = isPlaying && currentPlayer == this;
		if (isPlaying) {
			currentPlayer.stopPlayVoice();
		}
		if (!wasThis) {
			playVoice(v);
		}
	}

	private void playVoice(View v) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.prepare();
			mediaPlayer.start();
			isPlaying = true;
			currentPlayer = this;
		} catch (Exception e) {
			// On failure the player is released, and the shared flags are left unset, so no
			// message counts as playing.
			mediaPlayer.release();
			mediaPlayer = null;
			Toast.makeText(v.getContext(), "语音播放失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopPlayVoice();
	}

	public void stopPlayVoice() {
		if (mediaPlayer != null) {
			// Stopping is also reached from onCompletion, so a message that plays to its end
			// clears the shared flags the same way a second click does.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
		currentPlayer = null;
	}
}
