/*
 * While the activity's active flag stays true, sends message 4 to its uiHandler every five
 * seconds, the first one only after the first sleep.
 */
package com.ralmetia;

import android.os.Message;

public class DelayedTickRunnable implements Runnable
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;

	public DelayedTickRunnable(ShouYeActivity activity) {
		super();
		this.activity = activity;
	}

	public void run()
	{
		while (activity.active)
		{
			try
			{
				Thread.sleep(5 * 1000);
				Message msg = new Message();
				msg.what = 4;
				activity.uiHandler.sendMessage(msg);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
