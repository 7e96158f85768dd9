/*
 * Holds one row of the waiting-queue answer. Every field, the waiting count included, arrives as
 * text and has only a getter, so the row is filled by JSON decoding.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * How many patients wait for one doctor.
 */
public class HospitalWaitNum implements Serializable {
	private String doctorName;
	private String departmentNum;
	private String departmentAddress;
	private String waitNum;

	public String getDoctorName() {
		return doctorName;
	}

	public String getDepartmentNum() {
		return departmentNum;
	}

	public String getDepartmentAddress() {
		return departmentAddress;
	}

	public String getWaitNum() {
		return waitNum;
	}
}
