/*
 * Cancels the UserUpdateTask it wraps, with interruption, when the loading dialog reports a
 * cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class UserUpdateCancelListener implements CancelListener
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final UserUpdateTask task;

	UserUpdateCancelListener(UserUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onCancel()
	{
		task.cancel(true);
	}
}
