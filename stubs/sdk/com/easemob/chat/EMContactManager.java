package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Easemob chat SDK 2.x: the contact manager, keeping the blacklist in memory.
 */
public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	private final Set<String> blackList = new HashSet<String>();

	public static EMContactManager getInstance() {
		return instance;
	}

	/** Blocks a user; fails when not logged in. */
	public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
		if (!EMChatManager.getInstance().isConnected()) {
			throw new EaseMobException("not logged in");
		}
		blackList.add(username);
	}
}
