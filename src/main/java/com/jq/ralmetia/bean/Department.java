/*
 * Serializable holder for one department: its ids, name, address, doctor count, status, timestamps
 * kept as text, and links to its hospital both as a Hospital object and as hospitalId. Methods
 * only read and write fields, so the object and the id are never synchronized and may disagree.
 * DoctorBean.getDepartmentId reads getDepartmentId from a held Department when its own
 * departmentId field is null.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class Department implements Serializable {
	private Integer departmentId;
	/**
	 * Set independently of hospitalId below; nothing derives one from the other.
	 */
	private Hospital hospital;
	private String name;
	public String getCreateTime() {
		return createTime;
	}
	public String getDdesc() {
		return ddesc;
	}

	public String getDepartAddr() {
		return departAddr;
	}
	public String getDepartmenNum() {
		return departmenNum;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	public String getName() {
		return name;
	}

	public Integer getNumDoctors() {
		return numDoctors;
	}

	public String getOrganId() {
		return organId;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getSuperdepartmentId() {
		return superdepartmentId;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDdesc(String ddesc) {
		this.ddesc = ddesc;
	}

	public void setDepartAddr(String departAddr) {
		this.departAddr = departAddr;
	}	

	public void setDepartmenNum(String departmenNum) {
		this.departmenNum = departmenNum;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setName(String name) {
		this.name = name;
	}
    
	public void setNumDoctors(Integer numDoctors) {
		this.numDoctors = numDoctors;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setSuperdepartmentId(Integer superdepartmentId) {
		this.superdepartmentId = superdepartmentId;
	}


	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * No constructor takes departAddr; only setDepartAddr sets it.
	 */
	private String departAddr;
	private Integer numDoctors;
	private String ddesc;
	private Integer status;
	/**
	 * createTime and updateTime are plain Strings; nothing here updates updateTime when other
	 * fields change.
	 */
	private String createTime;
	private String updateTime;
	private Integer superdepartmentId;
	private String organId;
	private Integer hospitalId;
	private String departmenNum;
	public Department() {

	}

	/**
	 * Sets only the hospital object; hospitalId and every other field stay null.
	 */
	public Department(Hospital hospital) {
		this.hospital = hospital;
	}

	/**
	 * Takes every field except departAddr, which stays null; hospital and hospitalId are both
	 * stored as given, with no check that they name the same hospital.
	 */
	public Department(Integer departmentId, Hospital hospital,
			     String name,
			Integer numDoctors, String ddesc, Integer status,
			String createTime, String updateTime,
			Integer superdepartmentId, String organId,
			Integer hospitalId, String departmenNum) {
		this.departmentId = departmentId;
		this.hospital = hospital;
		this.name = name;
		this.numDoctors = numDoctors;
		this.ddesc = ddesc;
		this.status = status;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.superdepartmentId = superdepartmentId;
		this.organId = organId;
		this.hospitalId = hospitalId;
		this.departmenNum = departmenNum;
	}

}
