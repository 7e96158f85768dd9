package com.easemob.chat;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x: an image message's content, a local image file.
 */
public class ImageMessageBody extends MessageBody {

	private final String localUrl;

	public ImageMessageBody(File imageFile) {
		localUrl = imageFile.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}
}
