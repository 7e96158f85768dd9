package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x: listener for the chat connection.
 */
public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
