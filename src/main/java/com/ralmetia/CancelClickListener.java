/*
 * Dialog button handler that declines installing the downloaded update by finishing the update
 * activity held by the UpdateHandler.
 */
package com.ralmetia;

import android.content.DialogInterface;

/**
 * 取消安装
 */
class CancelClickListener implements DialogInterface.OnClickListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final UpdateHandler handler;

	CancelClickListener(UpdateHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialogInterface, int which)
	{
		handler.activity.finish();
	}
}
