/*
 * Links one MessageInfo to one user with a state code, a send time string and a poId. The message
 * is held twice, as messageinfoId and as the messageInfo object. The constructor stores both
 * unchecked, so they can disagree if the caller passes mismatched values.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class MessageInfoUser implements Serializable {
	private Integer messageInfoUserId;
	private Integer messageinfoId;
	private Integer userId;
	private Integer state;
	private String sendTime;
	private MessageInfo messageInfo;

	private Integer poId;

	public MessageInfoUser() {
		super();
	}

	/**
	 * Every field except messageInfoUserId is set here, and that id stays null until
	 * setMessageInfoUserId runs.
	 */
	public MessageInfoUser(Integer messageinfoId, Integer userId, Integer state, String sendTime, MessageInfo messageInfo, Integer poId) {
		super();
		this.messageinfoId = messageinfoId;
		this.userId = userId;
		this.state = state;
		this.sendTime = sendTime;
		this.messageInfo = messageInfo;
		this.poId = poId;
	}

	public MessageInfo getMessageInfo() {
		return messageInfo;
	}

	public Integer getMessageInfoUserId() {
		return messageInfoUserId;
	}

	public Integer getMessageinfoId() {
		return messageinfoId;
	}

	public Integer getPoId() {
		return poId;
	}

	public String getSendTime() {
		return sendTime;
	}

	/**
	 * The state is boxed and null when unset, so compare it with equals rather than unboxing it.
	 */
	public Integer getState() {
		return state;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setMessageInfo(MessageInfo messageInfo) {
		this.messageInfo = messageInfo;
	}

	public void setMessageInfoUserId(Integer messageInfoUserId) {
		this.messageInfoUserId = messageInfoUserId;
	}

	public void setMessageinfoId(Integer messageinfoId) {
		this.messageinfoId = messageinfoId;
	}

	public void setPoId(Integer poId) {
		this.poId = poId;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
