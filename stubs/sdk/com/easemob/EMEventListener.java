package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x: listener for chat events such as new messages.
 */
public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
