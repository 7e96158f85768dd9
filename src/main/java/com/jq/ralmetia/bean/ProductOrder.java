/*
 * Represents one order as a serializable value object: order number, buyer, hospital and doctor
 * ids, price, state, payment and usage fields, plus patient details and links to related hospital,
 * department, doctor, user, register record, interrogation and fee objects. Members store and
 * return values; the only conversion is getProcessState, which renders the int processState as
 * text. The fifteen-argument constructor fills the core order fields, and the linked objects and
 * patient details are attached later through setters. Unset fields stay null, except processState
 * and callbackState, which default to 0, and hospitalFee, which starts as an empty list.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOrder implements Serializable{
	private Integer poId;
	private String patientName ;//就诊人姓名
	private String transactionTime;//交易时间
	private String clearingNO;//结算单号
	/**
	 * poStatus (Integer) and poState (Short) are separate fields with separate accessors; setting
	 * one does not change the other.
	 */
	private Integer poStatus;
	private Hospital hospital;//医院
	private Department department;//科室
	private DoctorBean doctor;//医生

	/**
	 * Primitive, so it reads 0 when unset; it is exposed both as text through getProcessState and
	 * as an int through getProcessStates.
	 */
	private int processState;
	/**
	 * A RegisterRecord can point back to a ProductOrder, so the two may reference each other; Java
	 * serialization keeps such cycles by writing back-references, so serializing either object
	 * writes both.
	 */
	private RegisterRecord registerRecord;
	private UserInterrogation userInterrogation;
	/**
	 * Starts as an empty ArrayList; getHospitalFee returns this same list, so callers that add
	 * fees change the order, and setHospitalFee replaces the reference as given.
	 */
	private List<HospitalFee> hospitalFee=new ArrayList<HospitalFee>();
	
	
	private String poNo;//商品  订单号
	private String objectId;//病历排班id 或诊单id
	private Integer userId;//购买用户ID
	private Integer hospitalId;//订单所属医院编号
	private Integer doctorId;//订单所属医生编号
	private Integer hpCount;//订单所属产品个数
	private String poCreateTime;//订单创建时间
	/**
	 * A Float holds the total in binary floating point, so values like 0.1 are not exact, and sums
	 * of many prices can drift by small fractions.
	 */
	private Float poAllPrice;//订单总消费金额
	/**
	 * These Short and Integer codes are boxed, so they read null when unset and need a null check
	 * before unboxing.
	 */
	private Short poState;//订单状态
	private String poPayTime;//订单最后支付时间
	private Short poPayType;//订单支付方式
	private String poPayRecord;//订单支付流水号
	private Short poUsed;//订单是否已经被使用
	private Integer poUsedTimes;//订单可用次数
	private Integer poType;//订单类型
	private String info;//面诊描述
	private String guidelinesInfo;//就诊指南内容
	private String medicalCode;//就诊号
	private String dispensaryWin;//取药窗口
	/**
	 * Primitive, so it is 0 when never set.
	 */
	private int callbackState;//回拨电话的状态
	private Integer sex;//就诊人性别
	private String age;//就诊人年龄
	private User user;
	private Integer isOverall;
	private String doctorName;
	private HospitalProduct hospitalProduct;
	private String  medicalCodePath;
	
	
	/**
	 * Leaves every object field null and both int fields at 0, apart from the empty hospitalFee
	 * list.
	 */
	public ProductOrder() {
		super();
	}
	/**
	 * Sets the fifteen core order fields in parameter order and leaves poId, the patient details,
	 * the linked objects and processState unset; poId must be assigned later with setPoId if it is
	 * needed.
	 */
	public ProductOrder(String poNo, String objectId, Integer userId,
			Integer hospitalId, Integer doctorId, Integer hpCount,
			String poCreateTime, Float poAllPrice, Short poState,
			String poPayTime, Short poPayType, String poPayRecord,
			Short poUsed, Integer poUsedTimes, Integer poType) {
		super();
		this.poNo = poNo;
		this.objectId = objectId;
		this.userId = userId;
		this.hospitalId = hospitalId;
		this.doctorId = doctorId;
		this.hpCount = hpCount;
		this.poCreateTime = poCreateTime;
		this.poAllPrice = poAllPrice;
		this.poState = poState;
		this.poPayTime = poPayTime;
		this.poPayType = poPayType;
		this.poPayRecord = poPayRecord;
		this.poUsed = poUsed;
		this.poUsedTimes = poUsedTimes;
		this.poType = poType;
	}
	public String getAge() {
		return age;
	}
	public int getCallbackState() {
		return callbackState;
	}
	public String getClearingNO() {
		return clearingNO;
	}
	public Department getDepartment() {
		return department;
	}
	public String getDispensaryWin() {
		return dispensaryWin;
	}
	public DoctorBean getDoctor() {
		return doctor;
	}
	public Integer getDoctorId() {
		return doctorId;
	}
	
	public String getDoctorName() {
		return doctorName;
	}
	public String getGuidelinesInfo() {
		return guidelinesInfo;
	}
	public Hospital getHospital() {
		return hospital;
	}
	public List<HospitalFee> getHospitalFee() {
		return hospitalFee;
	}
	public Integer getHospitalId() {
		return hospitalId;
	}
	public HospitalProduct getHospitalProduct() {
		return hospitalProduct;
	}
	public Integer getHpCount() {
		return hpCount;
	}
	public String getInfo() {
		return info;
	}
	public Integer getIsOverall() {
		return isOverall;
	}
	public String getMedicalCode() {
		return medicalCode;
	}
	
	public String getMedicalCodePath() {
		return medicalCodePath;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getPatientName() {
		return patientName;
	}
	public String getPatientNo() {
		return patientNo;
	}
	public String getPoNo() {
		return poNo;
	}
	public Float getPoAllPrice() {
		return poAllPrice;
	}
	public String getPoCreateTime() {
		return poCreateTime;
	}
	public Integer getPoId() {
		return poId;
	}
	public String getPoPayRecord() {
		return poPayRecord;
	}
	public String getPoPayTime() {
		return poPayTime;
	}
	public Short getPoPayType() {
		return poPayType;
	}
	public Short getPoState() {
		return poState;
	}
	public Integer getPoStatus() {
		return poStatus;
	}
	public Integer getPoType() {
		return poType;
	}
	public Short getPoUsed() {
		return poUsed;
	}
	public Integer getPoUsedTimes() {
		return poUsedTimes;
	}
	/**
	 * Builds a string by concatenation, so 3 becomes "3", and an unset state gives "0" rather than
	 * null.
	 */
	public String getProcessState() {
		return processState+"";
	}
	/**
	 * Returns the same field as an int, for callers that compare or compute with it.
	 */
	public int getProcessStates() {
		return processState;
	}
	public RegisterRecord getRegisterRecord() {
		return registerRecord;
	}
	public Integer getSex() {
		return sex;
	}
	public String getTransactionTime() {
		return transactionTime;
	}
	public User getUser() {
		return user;
	}
	public Integer getUserId() {
		return userId;
	}
	public UserInterrogation getUserInterrogation() {
		return userInterrogation;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setCallbackState(int callbackState) {
		this.callbackState = callbackState;
	}
	public void setClearingNO(String clearingNO) {
		this.clearingNO = clearingNO;
	}
	public void setDepartment(Department department) {
		this.department = department;
	}
	public void setDispensaryWin(String dispensaryWin) {
		this.dispensaryWin = dispensaryWin;
	}
	public void setDoctor(DoctorBean doctor) {
		this.doctor = doctor;
	}
	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}
	
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public void setGuidelinesInfo(String guidelinesInfo) {
		this.guidelinesInfo = guidelinesInfo;
	}
	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}
	public void setHospitalFee(List<HospitalFee> hospitalFee) {
		this.hospitalFee = hospitalFee;
	}
	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}
	public void setHospitalProduct(HospitalProduct hospitalProduct) {
		this.hospitalProduct = hospitalProduct;
	}
	public void setHpCount(Integer hpCount) {
		this.hpCount = hpCount;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIsOverall(Integer isOverall) {
		this.isOverall = isOverall;
	}
	public void setMedicalCode(String medicalCode) {
		this.medicalCode = medicalCode;
	}
	
	public void setMedicalCodePath(String medicalCodePath) {
		this.medicalCodePath = medicalCodePath;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public void setPatientNo(String patientNo) {
		this.patientNo = patientNo;
	}
	public void setPoAllPrice(Float poAllPrice) {
		this.poAllPrice = poAllPrice;
	}
	public void setPoCreateTime(String poCreateTime) {
		this.poCreateTime = poCreateTime;
	}
	public void setPoId(Integer poId) {
		this.poId = poId;
	}
	public void setPoNo(String poNo) {
		this.poNo = poNo;
	}
	public void setPoPayRecord(String poPayRecord) {
		this.poPayRecord = poPayRecord;
	}
	public void setPoPayTime(String poPayTime) {
		this.poPayTime = poPayTime;
	}
	public void setPoPayType(Short poPayType) {
		this.poPayType = poPayType;
	}
	public void setPoState(Short poState) {
		this.poState = poState;
	}
	public void setPoStatus(Integer poStatus) {
		this.poStatus = poStatus;
	}
	public void setPoType(Integer poType) {
		this.poType = poType;
	}
	public void setPoUsed(Short poUsed) {
		this.poUsed = poUsed;
	}
	public void setPoUsedTimes(Integer poUsedTimes) {
		this.poUsedTimes = poUsedTimes;
	}
	public void setProcessState(int processState) {
		this.processState = processState;
	}
	public void setRegisterRecord(RegisterRecord registerRecord) {
		this.registerRecord = registerRecord;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setUserInterrogation(UserInterrogation userInterrogation) {
		this.userInterrogation = userInterrogation;
	}
	
	/**
	 * Declared after the methods but works like any other field; it is null until setPatientNo is
	 * called.
	 */
	private String patientNo;
}
