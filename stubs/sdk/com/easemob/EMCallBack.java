package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x: the callback of an asynchronous chat call (login, send).
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
