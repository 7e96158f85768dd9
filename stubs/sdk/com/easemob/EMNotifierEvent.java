package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x: a chat event and the object it carries (a message).
 */
public class EMNotifierEvent {

	private final Object data;

	public EMNotifierEvent(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
