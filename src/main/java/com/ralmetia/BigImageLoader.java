/*
 * Checks that imagePath names an existing file, then queues work on the UI thread: a failure
 * runnable, or a progress message followed by the decode step, in that order.
 */
package com.ralmetia;

import java.io.File;

/**
 * 在后台线程载入聊天大图：文件不存在则显示占位图，否则按屏幕尺寸解码显示
 */
class BigImageLoader implements Runnable {
	final ShowBigImage activity;

	BigImageLoader(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.imagePath == null || !new File(activity.imagePath).isFile()) {
			activity.runOnUiThread(new ImageFailedRunnable(this));
			return;
		}
		activity.runOnUiThread(new ProgressMessageRunnable(this, "正在载入图片: ", 100));
		activity.runOnUiThread(new ImageDecodeRunnable(this));
	}
}
