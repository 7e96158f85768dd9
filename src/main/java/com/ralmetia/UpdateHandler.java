/*
 * Turns DownloadThread's codes into UI. Code 272 replaces any open dialog with a non-cancelable
 * error dialog offering exit, 265 updates the progress bar, and 264 closes the current dialog and
 * asks whether to install or quit.
 */
package com.ralmetia;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 更新版本
 */
class UpdateHandler extends Handler
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final UpdateVesrion activity;

	UpdateHandler(UpdateVesrion activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 272:
			if (activity.dialog != null)
			{
				activity.dialog.dismiss();
			}
			activity.dialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("客户端更新错误").setMessage("造成您的不便,我们深感抱歉,如需帮助,请您联系我们,谢谢 !").setPositiveButton("退出", new ExitClickListener(UpdateHandler.this)).show();
			break;
		case 265:
			// Percentage of bytes read over content length: 512000 of 2048000 bytes gives 25.
			activity.progressBar.setProgress((int) ((activity.progress * 100) / activity.startTime));
			break;

		case 264:
			activity.dialog.dismiss();
			new AlertDialog.Builder(activity).setCancelable(false).setTitle("安装提示").setMessage("是否覆盖安装示例客户端").setPositiveButton("安装", new InstallClickListener(UpdateHandler.this)).setNegativeButton("退出", new CancelClickListener(UpdateHandler.this)).show();
			break;
		}
	}
}
