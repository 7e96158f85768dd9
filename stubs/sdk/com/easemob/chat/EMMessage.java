package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Easemob chat SDK 2.x: one chat message, with its parties, type, body and state.
 */
public class EMMessage {

	public enum Type {
		TXT, IMAGE, VOICE
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		CREATE, INPROGRESS, SUCCESS, FAIL
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	private static final AtomicLong lastId = new AtomicLong();

	public Direct direct;
	public Status status = Status.CREATE;

	private final Type type;
	private ChatType chatType = ChatType.Chat;
	private String msgId;
	private String from;
	private String to;
	private final long msgTime = System.currentTimeMillis();
	private MessageBody body;

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		msgId = msgTime + "-" + lastId.incrementAndGet();
	}

	/** A new outgoing message from the logged-in user. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}
}
