package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x: the callback of a chat call that yields a value.
 */
public interface EMValueCallBack<T> {

	void onSuccess(T value);

	void onError(int error, String errorMsg);
}
