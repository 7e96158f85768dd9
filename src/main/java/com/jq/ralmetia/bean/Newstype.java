/*
 * A serializable news category with a name, sort number, tag, enable code, big and small icon
 * paths, an order name, another integer type code and a URL. The nine-argument constructor sets
 * everything except newsTypeId, which only setNewsTypeId assigns. Newsdetail refers to a category
 * both by this id and by the object itself.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class Newstype implements Serializable {

	private Integer newsTypeId;
	private String newsTypeName;// 新闻类别名称
	/**
	 * The sort value is boxed, so a category without one holds null, and calling compareTo on that
	 * null throws NullPointerException.
	 */
	private Integer newsTypeSort;// 新闻类别排序
	private String newsTypeTag; // 新闻类别tag
	/**
	 * Held as a Short code, and this class does not define which values mean enabled.
	 */
	private Short newsTypeEnable; // 新闻类别状态
	private String newsTypeIconBig;// 新闻类别大图
	private String newsTypeIconSmall;// 新闻类别小图
	private String newsTypeOrderName;// 新闻类别序列名称
	/**
	 * Only an integer code is held here, with no link to another Newstype object.
	 */
	private Integer newsTypeType; // 新闻类别所属类别
	private String newsTypeUrl; // 新闻类别地址

	public Newstype() {
		super();
	}

	/**
	 * This leaves newsTypeId null, so a category built this way has no id until setNewsTypeId
	 * runs.
	 */
	public Newstype(String newsTypeName, Integer newsTypeSort, String newsTypeTag, Short newsTypeEnable, String newsTypeIconBig, String newsTypeIconSmall, String newsTypeOrderName, Integer newsTypeType, String newsTypeUrl) {
		super();
		this.newsTypeName = newsTypeName;
		this.newsTypeSort = newsTypeSort;
		this.newsTypeTag = newsTypeTag;
		this.newsTypeEnable = newsTypeEnable;
		this.newsTypeIconBig = newsTypeIconBig;
		this.newsTypeIconSmall = newsTypeIconSmall;
		this.newsTypeOrderName = newsTypeOrderName;
		this.newsTypeType = newsTypeType;
		this.newsTypeUrl = newsTypeUrl;
	}

	public Short getNewsTypeEnable() {
		return newsTypeEnable;
	}

	public String getNewsTypeIconBig() {
		return newsTypeIconBig;
	}

	public String getNewsTypeIconSmall() {
		return newsTypeIconSmall;
	}

	public Integer getNewsTypeId() {
		return newsTypeId;
	}

	public String getNewsTypeName() {
		return newsTypeName;
	}

	public String getNewsTypeOrderName() {
		return newsTypeOrderName;
	}

	public Integer getNewsTypeSort() {
		return newsTypeSort;
	}

	public String getNewsTypeTag() {
		return newsTypeTag;
	}

	public Integer getNewsTypeType() {
		return newsTypeType;
	}

	public String getNewsTypeUrl() {
		return newsTypeUrl;
	}

	public void setNewsTypeEnable(Short newsTypeEnable) {
		this.newsTypeEnable = newsTypeEnable;
	}

	public void setNewsTypeIconBig(String newsTypeIconBig) {
		this.newsTypeIconBig = newsTypeIconBig;
	}

	public void setNewsTypeIconSmall(String newsTypeIconSmall) {
		this.newsTypeIconSmall = newsTypeIconSmall;
	}

	public void setNewsTypeId(Integer newsTypeId) {
		this.newsTypeId = newsTypeId;
	}

	public void setNewsTypeName(String newsTypeName) {
		this.newsTypeName = newsTypeName;
	}

	public void setNewsTypeOrderName(String newsTypeOrderName) {
		this.newsTypeOrderName = newsTypeOrderName;
	}

	public void setNewsTypeSort(Integer newsTypeSort) {
		this.newsTypeSort = newsTypeSort;
	}

	public void setNewsTypeTag(String newsTypeTag) {
		this.newsTypeTag = newsTypeTag;
	}

	public void setNewsTypeType(Integer newsTypeType) {
		this.newsTypeType = newsTypeType;
	}

	public void setNewsTypeUrl(String newsTypeUrl) {
		this.newsTypeUrl = newsTypeUrl;
	}

}
