package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x: a chat room the user has joined. The stand-in has no room
 * directory, so a room is named by its id.
 */
public class EMChatRoom {

	private final String id;
	private final String name;

	EMChatRoom(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
