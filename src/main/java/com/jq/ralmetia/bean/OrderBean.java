/*
 * Collects the fields of one order as a serializable value object: contact and patient details,
 * hospital, department and doctor names with their ids, timing, several money amounts kept as
 * text, payment and usage flags, and a list of photo entries. Every member is a plain getter or
 * setter with no logic, so callers fill the bean field by field and read back exactly what they
 * stored. Most string fields start as empty strings, but the later money, address and flag fields
 * start null, and that changes what a reader must check before use.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单bean
 */
public class OrderBean implements Serializable {
	/**
	 * Starts null, unlike most of the strings below, so callers must handle a missing description.
	 */
	private String orderDescription;//订单描述
	/**
	 * Fields initialised to "" read back as empty strings rather than null until they are set, so
	 * string methods can be called on them without a null check unless a setter stored null.
	 */
	private String interrogationType=""; //类型
	private String people = "";// 联系人
	private String age = "";
	private String hospital = "";// 医院
	private String room = "";// 科室
	private String name = "";// 医生名称
	private String time = "";// 时间
	private String type = "";
	/**
	 * Boxed, so it is null until set; comparing it with == or unboxing it needs that case handled.
	 */
	private Integer periodStatus;        //服务状态
	/**
	 * Amounts such as money and poAllPrice are held as text, so any arithmetic needs parsing
	 * first, and a blank value like the default "" will not parse as a number.
	 */
	private String money = "";
	private String doctorId = "";// 医生id
	private String hospitalId = "";// 医院id
	private String userId = "";// 用户id
	private String hpCount = "";
	private String poAllPrice = "";// 总价
	private String departmentId = "";// 科室id
	private String poState = "";
	private String poPayType = "";
	private String poUsed = "";
	private String poType = "";
	private String objectId = "";// 排班id
	private String numSourceTime = "";
	/**
	 * Starts as an empty ArrayList held by this bean; Java serialization writes the list and its
	 * elements, so PhotoBean entries must be serializable for the order to serialize.
	 */
	private List<PhotoBean> path = new ArrayList<PhotoBean>(); // 图文照片
	/**
	 * cashMoney through timestypeNoName, and visitAddress, have no initialiser, so they are null
	 * until set.
	 */
	private String cashMoney;        //	现金 折扣金
	private String payMoney;         //  支付钱数
	private String overMoney;        //	 结余
	private String takeAddress;      //	取药地址
	private String timestypeNo;     //	上午 下午 晚上
	private String isOpenAlipay;     //	是否开通支付宝支付
	private String isOverall;          //	是否全部使用优惠卷
	private String  timestypeNoName;
	/**
	 * Primitive int, so it reads 0 when it was never set.
	 */
	private int bindFlag= 0;
	private String visitAddress;

	public String getAge() {
		return age;
	}
	public int getBindFlag() {
		return bindFlag;
	}
	public String getCashMoney() {
		return cashMoney;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public String getHospital() {
		return hospital;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public String getHpCount() {
		return hpCount;
	}
	public String getInterrogationType() {
		return interrogationType;
	}
	public String getIsOpenAlipay() {
		return isOpenAlipay;
	}
	public String getIsOverall() {
		return isOverall;
	}
	public String getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public String getNumSourceTime() {
		return numSourceTime;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getOrderDescription() {
		return orderDescription;
	}
	public String getOverMoney() {
		return overMoney;
	}
	/**
	 * Returns the live list, not a copy: adding to it changes this order, and after setPath the
	 * bean shares the caller's list.
	 */
	public List<PhotoBean> getPath() {
		return path;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public String getPeople() {
		return people;
	}
	public Integer getPeriodStatus() {
		return periodStatus;
	}
	public String getPoAllPrice() {
		return poAllPrice;
	}
	public String getPoPayType() {
		return poPayType;
	}
	public String getPoState() {
		return poState;
	}
	public String getPoType() {
		return poType;
	}
	public String getPoUsed() {
		return poUsed;
	}
	public String getRoom() {
		return room;
	}
	public String getTakeAddress() {
		return takeAddress;
	}
	public String getTime() {
		return time;
	}
	public String getTimestypeNo() {
		return timestypeNo;
	}
	public String getTimestypeNoName() {
		return timestypeNoName;
	}
	public String getType() {
		return type;
	}
	public String getUserId() {
		return userId;
	}
	public String getVisitAddress() {
		return visitAddress;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public void setBindFlag(int bindFlag) {
		this.bindFlag = bindFlag;
	}
	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	public void setHpCount(String hpCount) {
		this.hpCount = hpCount;
	}
	public void setInterrogationType(String interrogationType) {
		this.interrogationType = interrogationType;
	}
	public void setIsOpenAlipay(String isOpenAlipay) {
		this.isOpenAlipay = isOpenAlipay;
	}
	public void setIsOverall(String isOverall) {
		this.isOverall = isOverall;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNumSourceTime(String numSourceTime) {
		this.numSourceTime = numSourceTime;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setOrderDescription(String orderDescription) {
		this.orderDescription = orderDescription;
	}
	public void setOverMoney(String overMoney) {
		this.overMoney = overMoney;
	}
	/**
	 * Replaces the list reference as given; passing null makes getPath return null.
	 */
	public void setPath(List<PhotoBean> path) {
		this.path = path;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	public void setPeriodStatus(Integer periodStatus) {
		this.periodStatus = periodStatus;
	}
	public void setPoAllPrice(String poAllPrice) {
		this.poAllPrice = poAllPrice;
	}
	public void setPoPayType(String poPayType) {
		this.poPayType = poPayType;
	}
	public void setPoState(String poState) {
		this.poState = poState;
	}
	public void setPoType(String poType) {
		this.poType = poType;
	}
	public void setPoUsed(String poUsed) {
		this.poUsed = poUsed;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTimestypeNo(String timestypeNo) {
		this.timestypeNo = timestypeNo;
	}
	public void setTimestypeNoName(String timestypeNoName) {
		this.timestypeNoName = timestypeNoName;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVisitAddress(String visitAddress) {
		this.visitAddress = visitAddress;
	}
	
	
	
	
	
}
