/*
 * Stores one registration entry as a serializable value object. It holds ids for the record,
 * order, department and hospital, a department number, a creation time, a register number, a
 * source date and time type, a state code, display names and addresses, and links to a hospital, a
 * doctor, a user and a ProductOrder. Members only set and return fields; nothing is derived or
 * validated. The nine-argument constructor covers the core fields, and the rest are filled through
 * setters.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class RegisterRecord implements Serializable{
	private Integer registerRecordId;
	private Integer poId;
	private Integer departmentId;
	private Integer hospitalId;
	private String departmentNum;
	private String createTime;
	private Integer registerNum;
	private String sourceDate;
	/**
	 * Boxed, so it is null until set; nothing here ties it to timestypeNo or timestypeNoName,
	 * which are separate strings.
	 */
	private Integer sourceTimeType;//挂号时间类型
	private Integer state;
	private Hospital hospital;//医院
	
	/**
	 * ProductOrder can hold a RegisterRecord too, so the two may reference each other; any code
	 * that follows both links recursively must stop at the cycle, though Java serialization
	 * handles it with back-references.
	 */
	private ProductOrder productOrder;
	private User user;//用户
	private String visitAddress;
	private String takeAddress;  
	private String doctorName;
	private String departmentName;
	private String timestypeNo;     
	private String timestypeNoName;
	private DoctorBean doctor;
	
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public RegisterRecord() {
		super();
	}
	/**
	 * Takes state first, before poId, which differs from the field order, so arguments must be
	 * passed in this order; registerRecordId, sourceDate, sourceTimeType, user, doctor and the
	 * name and address fields stay null.
	 */
	public RegisterRecord(Integer state,Integer poId, Integer departmentId, Integer hospitalId,
			String departmentNum, String createTime, Integer registerNum,
			Hospital hospital, ProductOrder productOrder) {
		super();
		this.state = state;
		this.poId = poId;
		this.departmentId = departmentId;
		this.hospitalId = hospitalId;
		this.departmentNum = departmentNum;
		this.createTime = createTime;
		this.registerNum = registerNum;
		this.hospital = hospital;
		this.productOrder = productOrder;
	}
	public String getCreateTime() {
		return createTime;
	}
	public Integer getDepartmentId() {
		return departmentId;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public String getDepartmentNum() {
		return departmentNum;
	}
	public DoctorBean getDoctor() {
		return doctor;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public Hospital getHospital() {
		return hospital;
	}
	public Integer getHospitalId() {
		return hospitalId;
	}
	public Integer getPoId() {
		return poId;
	}
	
	/**
	 * Returns the linked order itself, so changes to it are seen by every holder of the same
	 * instance.
	 */
	public ProductOrder getProductOrder() {
		return productOrder;
	}
	public Integer getRegisterNum() {
		return registerNum;
	}
	public Integer getRegisterRecordId() {
		return registerRecordId;
	}
	public String getSourceDate() {
		return sourceDate;
	}
	public Integer getSourceTimeType() {
		return sourceTimeType;
	}
	public Integer getState() {
		return state;
	}
	public String getTakeAddress() {
		return takeAddress;
	}
	public String getTimestypeNo() {
		return timestypeNo;
	}
	
	public String getTimestypeNoName() {
		return timestypeNoName;
	}
	public User getUser() {
		return user;
	}
	public String getVisitAddress() {
		return visitAddress;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public void setDepartmentNum(String departmentNum) {
		this.departmentNum = departmentNum;
	}
	public void setDoctor(DoctorBean doctor) {
		this.doctor = doctor;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}
	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}
	public void setPoId(Integer poId) {
		this.poId = poId;
	}
	

	public void setProductOrder(ProductOrder productOrder) {
		this.productOrder = productOrder;
	}
	public void setRegisterNum(Integer registerNum) {
		this.registerNum = registerNum;
	}
	public void setRegisterRecordId(Integer registerRecordId) {
		this.registerRecordId = registerRecordId;
	}
	public void setSourceDate(String sourceDate) {
		this.sourceDate = sourceDate;
	}
	public void setSourceTimeType(Integer sourceTimeType) {
		this.sourceTimeType = sourceTimeType;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}
	public void setTimestypeNo(String timestypeNo) {
		this.timestypeNo = timestypeNo;
	}
	public void setTimestypeNoName(String timestypeNoName) {
		this.timestypeNoName = timestypeNoName;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public void setVisitAddress(String visitAddress) {
		this.visitAddress = visitAddress;
	}

    
}
