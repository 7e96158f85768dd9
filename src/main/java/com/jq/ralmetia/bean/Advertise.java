/*
 * Plain serializable data holder for one advertisement record together with fields copied from its
 * advertisement type, read and written only through getters and setters. Instances come from the
 * no-argument constructor or from the eleven-argument constructor; in both cases advertiseId,
 * adClass and adUrl stay null until their setters run. No method validates, converts or links
 * fields, so every value, including the creation time kept as text, is returned exactly as stored.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class Advertise implements Serializable {
	private Integer advertiseId;	
	private Integer adTypeId;	
	private String advertiseName;
	private String advertiseContent;
	private String advertiseSrc;
	private Integer advertiseSort;
	/**
	 * Stored as a String; no code here parses or checks its format.
	 */
	private String adCreateTime;	
	/**
	 * adTypeName and adTypeOnlyNum repeat fields of AdvertiseType by name, but nothing in this
	 * class reads from or updates an AdvertiseType, so the copies can differ.
	 */
	private String adTypeName;	
	private Short adDefault;//是否为默认 
	private Integer adTypeOnlyNum;//数量 
	private String adAbstract;//摘要
	private Short adEnter;//是否直接进入
	private String adClass;//跳转的类
	private String adUrl;//跳转的url

	public Advertise() {
	}	
	
	/**
	 * Fills every field except advertiseId, adClass and adUrl; arguments are stored without null
	 * checks, so null wrappers stay null.
	 */
	public Advertise(Integer adTypeId, String advertiseName,
			String advertiseContent, String advertiseSrc,
			Integer advertiseSort, String adCreateTime,
			String adTypeName, Short adDefault, Integer adTypeOnlyNum,
			String adAbstract,Short adEnter) {
		this.adTypeId = adTypeId;
		this.advertiseName = advertiseName;
		this.advertiseContent =advertiseContent;
		this.advertiseSrc = advertiseSrc;
		this.advertiseSort = advertiseSort;
		this.adCreateTime = adCreateTime;
		this.adTypeName = adTypeName;
		this.adDefault = adDefault;
		this.adTypeOnlyNum = adTypeOnlyNum;
		this.adAbstract = adAbstract;
		this.adEnter = adEnter;

	}

	public String getAdAbstract() {
		return adAbstract;
	}
	public String getAdClass() {
		return adClass;
	}

	public String getAdCreateTime() {
		return adCreateTime;
	}	
	public Short getAdDefault() {
		return adDefault;
	}

	public Short getAdEnter() {
		return adEnter;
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

	public String getAdUrl() {
		return adUrl;
	}
	public String getAdvertiseContent() {
		return advertiseContent;
	}

	public Integer getAdvertiseId() {
		return advertiseId;
	}


	public String getAdvertiseName() {
		return advertiseName;
	}

	
	
	public Integer getAdvertiseSort() {
		return advertiseSort;
	}
	public String getAdvertiseSrc() {
		return advertiseSrc;
	}
	public void setAdAbstract(String adAbstract) {
		this.adAbstract = adAbstract;
	}
	/**
	 * The only way to set adClass, since neither constructor takes it.
	 */
	public void setAdClass(String adClass) {
		this.adClass = adClass;
	}

	public void setAdCreateTime(String adCreateTime) {
		this.adCreateTime = adCreateTime;
	}
			
	public void setAdDefault(Short adDefault) {
		this.adDefault = adDefault;
	}
	public void setAdEnter(Short adEnter) {
		this.adEnter = adEnter;
	}
	public void setAdTypeId(Integer adTypeId) {
		this.adTypeId = adTypeId;
	}

	public void setAdTypeName(String adTypeName) {
		this.adTypeName = adTypeName;
	}

	public void setAdTypeOnlyNum(Integer adTypeOnlyNum) {
		this.adTypeOnlyNum = adTypeOnlyNum;
	}
	
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
	public void setAdvertiseContent(String advertiseContent) {
		this.advertiseContent = advertiseContent;
	}
	/**
	 * The only way to give an instance its id; the constructors leave it null.
	 */
	public void setAdvertiseId(Integer advertiseId) {
		this.advertiseId = advertiseId;
	}

			
	public void setAdvertiseName(String advertiseName) {
		this.advertiseName = advertiseName;
	}
	public void setAdvertiseSort(Integer advertiseSort) {
		this.advertiseSort = advertiseSort;
	}
	public void setAdvertiseSrc(String advertiseSrc) {
		this.advertiseSrc = advertiseSrc;
	}
	

	
}
