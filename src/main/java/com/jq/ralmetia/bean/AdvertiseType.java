/*
 * Serializable holder for one advertisement type, with its name, tag, flag, count and id, all kept
 * as given with no checks. The four-argument constructor leaves adTypeId null, so the id is set
 * afterwards through setAdTypeId.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class AdvertiseType implements Serializable{

	private Integer adTypeId;	
	private String adTypeName;
	private String adTypeTag;
	private Integer adTypeFlag;
	private Integer adTypeOnlyNum;

	public AdvertiseType() {
	}
	
	/**
	 * Assigns the four values as given; adTypeId is not a parameter and stays null.
	 */
	public AdvertiseType(String adTypeName,String adTypeTag,Integer adTypeFlag,Integer adTypeOnlyNum) {
		this.adTypeName = adTypeName;
		this.adTypeTag = adTypeTag;
		this.adTypeFlag = adTypeFlag;
		this.adTypeOnlyNum = adTypeOnlyNum;
	}
	

	public Integer getAdTypeFlag() {
		return adTypeFlag;
	}
	public Integer getAdTypeId() {
		return adTypeId;
	}
	public String getAdTypeName() {
		return adTypeName;
	}

	public Integer getAdTypeOnlyNum() {
		return adTypeOnlyNum;
	}
	public String getAdTypeTag() {
		return adTypeTag;
	}
	public void setAdTypeFlag(Integer adTypeFlag) {
		this.adTypeFlag = adTypeFlag;
	}
	/**
	 * The only way to set the id on an instance.
	 */
	public void setAdTypeId(Integer adTypeId) {
		this.adTypeId = adTypeId;
	}
		
	public void setAdTypeName(String adTypeName) {
		this.adTypeName = adTypeName;
	}
	public void setAdTypeOnlyNum(Integer adTypeOnlyNum) {
		this.adTypeOnlyNum = adTypeOnlyNum;
	}
	public void setAdTypeTag(String adTypeTag) {
		this.adTypeTag = adTypeTag;
	}
}
