/*
 * Holds a hospital decoded from the server's JSON and passed between screens as Serializable.
 * Several fields that hold numbers or flags, such as the coordinates, distance and
 * isuserAttention, are kept as text. appointPhone, the payment fields from isOpenAlipay to
 * privateRSA, periodStatus and size have getters only, so they get values only through decoding.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A hospital as the server sends it. status 1 is open for booking, 0 is still opening (开通中); distance is
 * set on the client from the last location; isuserAttention and attentionNum concern the asking user.
 */
public class Hospital implements Serializable {
	/**
	 * hospitalId, status, attentionNum and periodStatus are boxed Integers. Each is null when the
	 * JSON leaves it out, so check for null or compare with equals rather than unboxing.
	 */
	private Integer hospitalId;
	private String name;
	private String level;
	private String province;
	private String city;
	private String town;
	/**
	 * Longitude and latitude stay text as received, so any distance calculation must parse them
	 * first.
	 */
	private String longitude;
	private String latitude;
	private String hdescribe;
	private String phone;
	private String appointPhone;
	private String address;
	private String photoUrl;
	private String transport;
	private Integer status;
	/**
	 * distance has no value from the server's JSON unless it is sent. It stays null until
	 * setDistance is called.
	 */
	private String distance;
	private Integer attentionNum;
	/**
	 * isuserAttention is a String, not a boolean, so its state has to be compared as text.
	 */
	private String isuserAttention;
	private String isOpenAlipay;
	private Integer periodStatus;
	private String cooperationId;
	private String receivablesNo;
	private String notifyUrl;
	private String privateRSA;
	private String size;

	/**
	 * Gson uses this no-argument constructor when decoding; any field missing from the JSON stays
	 * null.
	 */
	public Hospital() {
	}

	/**
	 * Only the name is set here, which toString then returns; every other field stays null.
	 */
	public Hospital(String name) {
		this.name = name;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	public String getName() {
		return name;
	}

	public String getLevel() {
		return level;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getTown() {
		return town;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getHdescribe() {
		return hdescribe;
	}

	public String getPhone() {
		return phone;
	}

	public String getAppointPhone() {
		return appointPhone;
	}

	public String getAddress() {
		return address;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getTransport() {
		return transport;
	}

	public Integer getStatus() {
		return status;
	}

	public String getDistance() {
		return distance;
	}

	public Integer getAttentionNum() {
		return attentionNum;
	}

	public String getIsuserAttention() {
		return isuserAttention;
	}

	public String getIsOpenAlipay() {
		return isOpenAlipay;
	}

	public Integer getPeriodStatus() {
		return periodStatus;
	}

	public String getCooperationId() {
		return cooperationId;
	}

	public String getReceivablesNo() {
		return receivablesNo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getPrivateRSA() {
		return privateRSA;
	}

	public String getSize() {
		return size;
	}

	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setHdescribe(String hdescribe) {
		this.hdescribe = hdescribe;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setAttentionNum(Integer attentionNum) {
		this.attentionNum = attentionNum;
	}

	public void setIsuserAttention(String isuserAttention) {
		this.isuserAttention = isuserAttention;
	}

	/** The name, which the fee screen's hospital list shows. */
	@Override
	public String toString() {
		// Gives null when no name was set or decoded.
		return name;
	}
}
