/*
 * Dialog button handler that quits the application through the update activity's exitApp;
 * UpdateHandler attaches it to the update error dialog.
 */
package com.ralmetia;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final UpdateHandler handler;

	ExitClickListener(UpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.exitApp();
	}
}
