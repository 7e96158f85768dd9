/*
 * Sets the progress dialog text to the prefix followed by the percentage; "Loading " and 40 give
 * "Loading 40%". It must run on the UI thread.
 */
package com.ralmetia;

/**
 * 更新进度对话框的提示文字
 */
class ProgressMessageRunnable implements Runnable
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final BigImageLoader owner;
	private final String prefix;
	private final int percent;

	ProgressMessageRunnable(BigImageLoader bigImageLoader, String s, int i) {
		this.owner = bigImageLoader;
		prefix = s;
		percent = i;
	}

	@Override
	public void run()
	{
		owner.activity.progressDialog.setMessage(prefix + (percent) + "%");
	}
}
