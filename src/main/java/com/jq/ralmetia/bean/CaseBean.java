/*
 * Holds one past case as it is decoded from the server's JSON. It has only getters, so its fields
 * are filled by reflection, as Gson does in ApiClient, and stay fixed afterwards.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * One past case of the patient; sex 0 is female.
 */
public class CaseBean implements Serializable {
	private String hospitalName;
	private String departmentName;
	private String doctorName;
	private String visitingName;
	private String visitingTime;
	/**
	 * age and sex are boxed, so each is null when the JSON lacks it; unboxing them without a check
	 * throws.
	 */
	private Integer age;
	private Integer sex;
	private String adviceProcess;
	private String opinionSecond;
	private String resultTest;

	public String getHospitalName() {
		return hospitalName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getVisitingName() {
		return visitingName;
	}

	public String getVisitingTime() {
		return visitingTime;
	}

	public Integer getAge() {
		return age;
	}

	public Integer getSex() {
		return sex;
	}

	public String getAdviceProcess() {
		return adviceProcess;
	}

	public String getOpinionSecond() {
		return opinionSecond;
	}

	public String getResultTest() {
		return resultTest;
	}
}
