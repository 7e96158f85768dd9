/*
 * Holds a record made of user, doctor and product-order ids, a Float price, start, end and update
 * times as strings, and integer state and type codes. The related User, DoctorBean and
 * ProductOrder objects can be attached beside those ids, but nothing ties an id to its object, so
 * a caller who sets one must set the other. No method validates or derives anything, and each
 * getter returns what was last stored.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * 用户问诊
 */
public class UserInterrogation implements Serializable {

	/**
	 * A null currentPrice means no price was set; unboxing it to a primitive float then throws
	 * NullPointerException.
	 */
	private Float currentPrice;
	private Integer doctorId;
	private String endTime;
	private Integer interrogationType;
	private Integer poId;
	private String startTime;
	private Integer state;
	private String updateTime;
	private Integer userId;
	/**
	 * userInterrogationId is absent from the constructor and stays null until
	 * setUserInterrogationId is called.
	 */
	private Integer userInterrogationId;

	private DoctorBean doctor;
	private ProductOrder productOrder;
	private User user;

	public UserInterrogation() {

	}

	/**
	 * Parameter order differs from field order: poId comes first and interrogationType last. The
	 * three String times sit next to each other, so swapping startTime and endTime compiles
	 * without complaint. userInterrogationId and the three object references stay null.
	 */
	public UserInterrogation(Integer poId, Integer doctorId, Integer userId,
			Float currentPrice, String startTime, String endTime,
			String updateTime, Integer state, Integer interrogationType) {
		this.poId = poId;
		this.doctorId = doctorId;
		this.userId = userId;
		this.currentPrice = currentPrice;
		this.startTime = startTime;
		this.endTime = endTime;
		this.updateTime = updateTime;
		this.state = state;
		this.interrogationType = interrogationType;
	}

	public Float getCurrentPrice() {
		return currentPrice;
	}

	public DoctorBean getDoctor() {
		return doctor;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getInterrogationType() {
		return interrogationType;
	}

	public Integer getPoId() {
		return poId;
	}

	public ProductOrder getProductOrder() {
		return productOrder;
	}

	public String getStartTime() {
		return startTime;
	}

	public Integer getState() {
		return state;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public User getUser() {
		return user;
	}

	public Integer getUserId() {
		return userId;
	}

	public Integer getUserInterrogationId() {
		return userInterrogationId;
	}

	public void setCurrentPrice(Float currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDoctor(DoctorBean doctor) {
		this.doctor = doctor;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setInterrogationType(Integer interrogationType) {
		this.interrogationType = interrogationType;
	}

	public void setPoId(Integer poId) {
		this.poId = poId;
	}

	public void setProductOrder(ProductOrder productOrder) {
		this.productOrder = productOrder;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserInterrogationId(Integer userInterrogationId) {
		this.userInterrogationId = userInterrogationId;
	}

}
