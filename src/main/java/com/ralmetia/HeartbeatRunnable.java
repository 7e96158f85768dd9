/*
 * While the activity's active flag stays true, sends message 2 to its uiHandler at once and then
 * again every three minutes (3 * 60 * 1000 ms).
 */
package com.ralmetia;

import android.os.Message;

/**
 * 每隔三分钟向界面发送一次消息
 */
public class HeartbeatRunnable implements Runnable
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;

	public HeartbeatRunnable(ShouYeActivity activity) {
		super();
		this.activity = activity;
	}

	public void run()
	{
		while (activity.active)
		{
			try
			{
				Message message = new Message();
				message.what = 2;
				activity.uiHandler.sendMessage(message);
				Thread.sleep(3 * 60 * 1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
