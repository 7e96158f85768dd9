/*
 * A serializable message record with a title, short description, full content, creation time as a
 * string and an integer type code. The five-argument constructor fills everything except the id,
 * which only setMessageinfoId sets.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {

	private Integer messageinfoId;
	private String messageinfoTitle;
	private String messageinfoDesc;
	private String messageinfoContent;
	/**
	 * Kept as a string, so no parsing or time-zone handling happens here.
	 */
	private String messageinfoCreateTime;
	private Integer messageinfoType;

	public MessageInfo() {
		super();
	}

	/**
	 * This leaves messageinfoId null, so a freshly built message has no id until one is assigned.
	 */
	public MessageInfo(String messageinfoTitle, String messageinfoDesc, String messageinfoContent, String messageinfoCreateTime, Integer messageinfoType) {
		super();
		this.messageinfoTitle = messageinfoTitle;
		this.messageinfoDesc = messageinfoDesc;
		this.messageinfoContent = messageinfoContent;
		this.messageinfoCreateTime = messageinfoCreateTime;
		this.messageinfoType = messageinfoType;
	}

	public String getMessageinfoContent() {
		return messageinfoContent;
	}

	public String getMessageinfoCreateTime() {
		return messageinfoCreateTime;
	}

	public String getMessageinfoDesc() {
		return messageinfoDesc;
	}

	public Integer getMessageinfoId() {
		return messageinfoId;
	}

	public String getMessageinfoTitle() {
		return messageinfoTitle;
	}

	/**
	 * The code comes back boxed, and unboxing it while unset throws NullPointerException.
	 */
	public Integer getMessageinfoType() {
		return messageinfoType;
	}

	public void setMessageinfoContent(String messageinfoContent) {
		this.messageinfoContent = messageinfoContent;
	}

	public void setMessageinfoCreateTime(String messageinfoCreateTime) {
		this.messageinfoCreateTime = messageinfoCreateTime;
	}

	public void setMessageinfoDesc(String messageinfoDesc) {
		this.messageinfoDesc = messageinfoDesc;
	}

	public void setMessageinfoId(Integer messageinfoId) {
		this.messageinfoId = messageinfoId;
	}

	public void setMessageinfoTitle(String messageinfoTitle) {
		this.messageinfoTitle = messageinfoTitle;
	}

	public void setMessageinfoType(Integer messageinfoType) {
		this.messageinfoType = messageinfoType;
	}
}
