package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK 2.x: the messages exchanged with one user, group or room, kept
 * in memory, oldest first. The loaded window starts with the newest {@link #PAGE} messages and
 * grows toward older ones as pages are loaded.
 */
public class EMConversation {

	static final int PAGE = 20;

	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int loaded;
	private int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	/** The loaded window, oldest first. */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages.subList(messages.size() - loaded, messages.size()));
	}

	/**
	 * Loads the page of at most pageSize messages just older than startMsgId into the front of the
	 * window and returns it; it is empty when startMsgId is unknown or the oldest.
	 */
	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		int windowStart = messages.size() - loaded;
		int end = indexOf(startMsgId, windowStart);
		if (end < 0) {
			end = indexOf(startMsgId, 0);
		}
		if (end < 0) {
			return new ArrayList<EMMessage>();
		}
		int start = Math.max(0, end - pageSize);
		loaded = Math.max(loaded, messages.size() - start);
		return new ArrayList<EMMessage>(messages.subList(start, end));
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
	}

	/** Appends a message, which joins the loaded window; a received one counts as unread. */
	public synchronized void addMessage(EMMessage message) {
		messages.add(message);
		loaded++;
		if (message.direct == EMMessage.Direct.RECEIVE) {
			unread++;
		}
	}

	synchronized EMMessage getMessage(String msgId) {
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				return messages.get(i);
			}
		}
		return null;
	}

	/** Back to the newest page only. */
	synchronized void resetWindow() {
		loaded = Math.min(PAGE, messages.size());
	}

	private int indexOf(String msgId, int from) {
		for (int i = from; i < messages.size(); i++) {
			if (messages.get(i).getMsgId().equals(msgId)) {
				return i;
			}
		}
		return -1;
	}
}
