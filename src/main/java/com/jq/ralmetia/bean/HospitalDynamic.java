package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A news item of a hospital; dynamicPic is a path under the server address.
 */
public class HospitalDynamic implements Serializable {
	private String dynamicTitle;
	private String dynamicDesc;
	private String dynamicContent;
	private String dynamicPic;
	private String createTime;
	private Hospital hospital;

	public String getDynamicTitle() {
		return dynamicTitle;
	}

	public String getDynamicDesc() {
		return dynamicDesc;
	}

	public String getDynamicContent() {
		return dynamicContent;
	}

	public String getDynamicPic() {
		return dynamicPic;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Hospital getHospital() {
		return hospital;
	}
}
