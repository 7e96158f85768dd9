package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x: records a voice message with android.media.MediaRecorder
 * into the app's files folder. While recording it sends the handler empty messages whose what is
 * the microphone level, 0 to {@link #MAX_LEVEL}, every 100 ms.
 */
public class VoiceRecorder {

	public static final int MAX_LEVEL = 13;

	/** What stopRecoding returns when the recording could not start. */
	static final int FAILED_TO_START = -1011;

	private final Handler handler;
	private MediaRecorder recorder;
	private boolean recording;
	private boolean failed;
	private long startTime;
	private File file;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Starts recording for a chat and returns the file's path, or null when it could not start. */
	public String startRecording(String appKey, String toChatUsername, Context context) {
		discardRecording();
		startTime = System.currentTimeMillis();
		file = new File(context.getFilesDir(), getVoiceFileName(toChatUsername));
		failed = false;
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			if (recorder != null) {
				release();
			}
			failed = true;
			return null;
		}
		recording = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				reportLevels();
			}
		}).start();
		return file.getAbsolutePath();
	}

	/** Stops and deletes the recording. */
	public void discardRecording() {
		if (recorder != null) {
			release();
			file.delete();
		}
	}

	/** Stops recording and returns its length in seconds, or -1011 when it could not start. */
	public int stopRecoding() {
		if (recorder == null) {
			return failed ? FAILED_TO_START : 0;
		}
		release();
		int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
		if (seconds == 0) {
			file.delete();
		}
		return seconds;
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	/** The name of the recording made for that chat. */
	public String getVoiceFileName(String username) {
		return username + startTime + ".amr";
	}

	public boolean isRecording() {
		return recording;
	}

	private synchronized void release() {
		recording = false;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// Stopping right after starting leaves no valid file; the caller deletes or sends it.
		}
		recorder.release();
		recorder = null;
	}

	private void reportLevels() {
		while (true) {
			int level;
			synchronized (this) {
				if (!recording) {
					return;
				}
				level = Math.min(MAX_LEVEL, recorder.getMaxAmplitude() * (MAX_LEVEL + 1) / 32768);
			}
			handler.sendEmptyMessage(level);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
