/*
 * Holds the data for one bookable slot as a serializable value object: ids for doctor, department
 * and hospital, a date string, an integer time code, a fee, and total, remaining and used counts,
 * plus remaining counts per period. Values are set and read back through plain setters and
 * getters, with nothing computed or checked, so any agreement between the counts depends on
 * whoever fills the object. Callers use either the no-argument constructor with setters or the
 * fifteen-argument constructor, which leaves the id and the time range fields unset.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class NumSource implements Serializable{
	private Integer sourceId;
	private Integer doctorId;
	private Integer departmentId;
	private Integer hospitalId;
	private String departmentName;
	private String hospitalName;
	private String sourceDate;
	/**
	 * sourceTime is an integer code, separate from the startTime and endTime strings below;
	 * nothing here converts between them.
	 */
	private Integer sourceTime;
	private Float consultationFee;
	/**
	 * Counts are boxed Integers, so an unset count reads as null rather than zero, and unboxing it
	 * in arithmetic throws NullPointerException.
	 */
	private Integer allNum;
	private Integer leaveNum;
	private Integer usedNum;
	private String sourceMark;
	private Integer morningLeaveNum;
	private Integer afternoonLeaveNum;
	private Integer eveningLeaveNum;
	/**
	 * Each instance starts with its own new JsonBean, whichever constructor is used, so
	 * getJsonBean returns non-null until setJsonBean replaces it.
	 */
	private JsonBean jsonBean = new JsonBean();
	private String startTime;
	private String endTime;
	/**
	 * Leaves every field null except jsonBean, for filling through setters.
	 */
	public NumSource() {}	
	/**
	 * Copies the given values as they are and leaves sourceId, startTime and endTime null, so the
	 * id must be set later with setSourceId if it is needed.
	 */
	public NumSource(Integer doctorId, Integer departmentId,
			Integer hospitalId, String departmentName, String hospitalName,
			String sourceDate, Integer sourceTime, Float consultationFee,
			Integer allNum, Integer leaveNum, Integer usedNum,
			String sourceMark, Integer morningLeaveNum,
			Integer afternoonLeaveNum, Integer eveningLeaveNum) {
		this.doctorId = doctorId;
		this.departmentId = departmentId;
		this.hospitalId = hospitalId;
		this.departmentName = departmentName;
		this.hospitalName = hospitalName;
		this.sourceDate = sourceDate;
		this.sourceTime = sourceTime;
		this.consultationFee = consultationFee;
		this.allNum = allNum;
		this.leaveNum = leaveNum;
		this.usedNum = usedNum;
		this.sourceMark = sourceMark;
		this.morningLeaveNum = morningLeaveNum;
		this.afternoonLeaveNum = afternoonLeaveNum;
		this.eveningLeaveNum = eveningLeaveNum;
	}
	public Integer getAfternoonLeaveNum() {
		return afternoonLeaveNum;
	}
	public Integer getAllNum() {
		return allNum;
	}
	public Float getConsultationFee() {
		return consultationFee;
	}
	public Integer getDepartmentId() {
		return departmentId;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public Integer getDoctorId() {
		return doctorId;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getEveningLeaveNum() {
		return eveningLeaveNum;
	}
	public Integer getHospitalId() {
		return hospitalId;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	/**
	 * Returns the held instance itself, not a copy, so changes made through it show up in this
	 * object.
	 */
	public JsonBean getJsonBean() {
		return jsonBean;
	}
	public Integer getLeaveNum() {
		return leaveNum;
	}
	public Integer getMorningLeaveNum() {
		return morningLeaveNum;
	}
	public String getSourceDate() {
		return sourceDate;
	}
	public Integer getSourceId() {
		return sourceId;
	}
	public String getSourceMark() {
		return sourceMark;
	}
	public Integer getSourceTime() {
		return sourceTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public Integer getUsedNum() {
		return usedNum;
	}
	public void setAfternoonLeaveNum(Integer afternoonLeaveNum) {
		this.afternoonLeaveNum = afternoonLeaveNum;
	}
	public void setAllNum(Integer allNum) {
		this.allNum = allNum;
	}
	public void setConsultationFee(Float consultationFee) {
		this.consultationFee = consultationFee;
	}
	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setEveningLeaveNum(Integer eveningLeaveNum) {
		this.eveningLeaveNum = eveningLeaveNum;
	}
	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}
	public void setLeaveNum(Integer leaveNum) {
		this.leaveNum = leaveNum;
	}
	public void setMorningLeaveNum(Integer morningLeaveNum) {
		this.morningLeaveNum = morningLeaveNum;
	}
	public void setSourceDate(String sourceDate) {
		this.sourceDate = sourceDate;
	}
	public void setSourceId(Integer sourceId) {
		this.sourceId = sourceId;
	}
	public void setSourceMark(String sourceMark) {
		this.sourceMark = sourceMark;
	}
	public void setSourceTime(Integer sourceTime) {
		this.sourceTime = sourceTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setUsedNum(Integer usedNum) {
		this.usedNum = usedNum;
	}
	
}
