package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x: listener for the state of a voice or video call.
 */
public interface EMCallStateChangeListener {

	enum CallState {
		IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED
	}

	enum CallError {
		ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_INAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE
	}

	void onCallStateChanged(CallState callState, CallError error);
}
