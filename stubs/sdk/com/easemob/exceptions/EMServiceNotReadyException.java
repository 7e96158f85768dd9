package com.easemob.exceptions;

/**
 * Stand-in for the Easemob chat SDK 2.x: a chat call made while not logged in.
 */
public class EMServiceNotReadyException extends EaseMobException {

	public EMServiceNotReadyException(String message) {
		super(message);
	}
}
