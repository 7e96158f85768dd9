/*
 * Serializable result wrapper: a resultCode and resultMsg string pair plus a list of
 * RegDoctorTimesEntity rows, each holding departmentorganId, organdoctorId, sourceDate,
 * sourceDateNum, timestypeNo and timestypeNoName, all as Strings. The list starts empty and
 * getRegDoctorTimes returns it directly, so callers can append rows without calling the setter.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorTimes implements Serializable{
	/**
	 * Non-null from construction until setRegDoctorTimes stores null.
	 */
	private List<RegDoctorTimesEntity> regDoctorTimes=new ArrayList<RegDoctorTimesEntity>();
	private String resultCode;
	private String resultMsg;

	public List<RegDoctorTimesEntity> getRegDoctorTimes() {
		return regDoctorTimes;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setRegDoctorTimes(List<RegDoctorTimesEntity> regDoctorTimes) {
		this.regDoctorTimes = regDoctorTimes;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	/**
	 * Static nested class, so rows can be built and serialized without a DoctorTimes instance.
	 */
	public static class RegDoctorTimesEntity implements Serializable {

		private String departmentorganId;
		private String organdoctorId;
		private String sourceDate;
		private String sourceDateNum;
		private String timestypeNo;
		private String timestypeNoName;

		public String getDepartmentorganId() {
			return departmentorganId;
		}

		public String getOrgandoctorId() {
			return organdoctorId;
		}

		public String getSourceDate() {
			return sourceDate;
		}

		public String getSourceDateNum() {
			return sourceDateNum;
		}

		public String getTimestypeNo() {
			return timestypeNo;
		}

		public String getTimestypeNoName() {
			return timestypeNoName;
		}

		public void setDepartmentorganId(String departmentorganId) {
			this.departmentorganId = departmentorganId;
		}

		public void setOrgandoctorId(String organdoctorId) {
			this.organdoctorId = organdoctorId;
		}

		public void setSourceDate(String sourceDate) {
			this.sourceDate = sourceDate;
		}

		public void setSourceDateNum(String sourceDateNum) {
			this.sourceDateNum = sourceDateNum;
		}

		public void setTimestypeNo(String timestypeNo) {
			this.timestypeNo = timestypeNo;
		}

		public void setTimestypeNoName(String timestypeNoName) {
			this.timestypeNoName = timestypeNoName;
		}
		/**
		 * Returns only timestypeNoName, which is null until set, so string conversion of a row
		 * shows that name and nothing else.
		 */
		@Override
		public String toString() {		
			return timestypeNoName;
		}
	}
}
