/*
 * Counts from 120 down to 0 on a background thread and sends each value to the activity's handler
 * as a what-0 message, one second apart.
 */
package com.ralmetia;

import android.os.Message;

class CountdownThread2 extends Thread {
	final YibaoMainActivity2 activity;
	
	CountdownThread2(YibaoMainActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		int count = 120;
		try {
			while(count >= 0){
				Message msg = new Message();
				msg.what = 0;
				msg.obj = count;
				activity.handler.sendMessage(msg);// 发送消息
				// When isActive is false, the loop stops right after the current value is sent. If
				// it stays true, 121 messages go out.
				if(activity.isActive){
					new Thread();
					Thread.sleep(1000);// 休眠1s秒
					count--;
				}else{
					break;
				}
			} 
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}
}
