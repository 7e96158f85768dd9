/*
 * Runs on the UI thread after a chat disconnect and picks a long toast from the error code: one
 * for a removed account, one for a login on another device, otherwise a network warning only when
 * no network is available.
 */
package com.ralmetia;

import android.widget.Toast;

import com.easemob.util.NetUtils;

class ConnectionStatusRunnable implements Runnable {
	final HomeConnectionListener listener;
	private final int error;

	ConnectionStatusRunnable(HomeConnectionListener listener, int error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public void run() {
		if (error == -1023) {
			// 显示帐号已经被移除
			Toast.makeText(listener.activity, "显示帐号已经被移除",
					Toast.LENGTH_LONG).show();
		} else if (error == -1014) {
			// 显示帐号在其他设备登陆
			Toast.makeText(listener.activity, "显示帐号在其他设备登陆",
					Toast.LENGTH_LONG).show();
		} else {
			if (NetUtils.hasNetwork(listener.activity))
				;
			// 连接不到聊天服务器
			else
				Toast.makeText(listener.activity, "当前网络不可用，请检查网络设置",
						Toast.LENGTH_LONG).show();
		}
	}
}
