package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x: the group manager. The stand-in has no groups to load.
 */
public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}
}
