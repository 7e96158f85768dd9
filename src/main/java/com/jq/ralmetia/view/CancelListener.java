/*
 * Lets the owner of a loading dialog react when the dialog is cancelled.
 */
package com.jq.ralmetia.view;

/**
 * 加载框被取消（返回键）时回调，通常取消对应的异步任务
 */
public interface CancelListener {
	void onCancel();
}
