package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x: a voice message's content, a recorded file and its length.
 */
public class VoiceMessageBody extends MessageBody {

	private final String localUrl;
	private final int length;

	public VoiceMessageBody(File voiceFile, int lengthSeconds) {
		localUrl = voiceFile.getAbsolutePath();
		length = lengthSeconds;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	/** The length in seconds. */
	public int getLength() {
		return length;
	}
}
