/*
 * Serializable record of one collected article for a user, keeping both the article's id and a
 * Newsdetail object. The two are set by separate setters and nothing ties them together, so
 * callers must keep newsDetailId matching newsdetail; every field starts null.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class CollectArticle implements Serializable{
	private Integer newsCollectId;
	private Integer newsDetailId;
	private Newsdetail newsdetail;
	private Integer userId;
	/**
	 * Kept as text, with no parsing or format check.
	 */
	private String collectldCreateTime;
	public CollectArticle() {
		super();
	}

	public String getCollectldCreateTime() {
		return collectldCreateTime;
	}

	public Integer getNewsCollectId() {
		return newsCollectId;
	}

	public Integer getNewsDetailId() {
		return newsDetailId;
	}

	public Newsdetail getNewsdetail() {
		return newsdetail;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setCollectldCreateTime(String collectldCreateTime) {
		this.collectldCreateTime = collectldCreateTime;
	}

	public void setNewsCollectId(Integer newsCollectId) {
		this.newsCollectId = newsCollectId;
	}

	public void setNewsDetailId(Integer newsDetailId) {
		this.newsDetailId = newsDetailId;
	}

	public void setNewsdetail(Newsdetail newsdetail) {
		this.newsdetail = newsdetail;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
