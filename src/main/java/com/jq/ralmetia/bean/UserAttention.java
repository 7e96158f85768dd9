/*
 * Links a user id to a doctor id together with an integer type code and a creation time. It can
 * also carry the matching User, DoctorBean and Hospital objects, a hospital id and a size string.
 * It only stores values, and nothing keeps the id fields and the attached objects consistent:
 * setting doctorId does not change doctor, and setting doctor does not change doctorId.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * 用户关注
 */
public class UserAttention implements Serializable {

	/**
	 * attentionId has no constructor parameter and stays null until setAttentionId is called.
	 */
	private Integer attentionId;
	private Integer userId;
	private Integer doctorId;
	private Integer attentionType;
	// 添加关注的时间
	private String attentionCreateTime;

	/**
	 * These are filled only through setters; a caller that needs both an id and its object must
	 * set both.
	 */
	private User user;
	private DoctorBean doctor;
	private Hospital hospital;
	private String size;
	private Integer hospitalId;

	public UserAttention() {
		super();
	}

	/**
	 * Fills the four core values; attentionId, hospitalId, size and the three object references
	 * are left null.
	 */
	public UserAttention(Integer userId, Integer doctorId,
			Integer attentionType, String attentionCreateTime) {
		super();
		this.userId = userId;
		this.doctorId = doctorId;
		this.attentionType = attentionType;
		this.attentionCreateTime = attentionCreateTime;
	}

	public String getAttentionCreateTime() {
		return attentionCreateTime;
	}

	public Integer getAttentionId() {
		return attentionId;
	}

	public Integer getAttentionType() {
		return attentionType;
	}

	public DoctorBean getDoctor() {
		return doctor;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	public String getSize() {
		return size;
	}

	public User getUser() {
		return user;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAttentionCreateTime(String attentionCreateTime) {
		this.attentionCreateTime = attentionCreateTime;
	}

	public void setAttentionId(Integer attentionId) {
		this.attentionId = attentionId;
	}

	public void setAttentionType(Integer attentionType) {
		this.attentionType = attentionType;
	}

	public void setDoctor(DoctorBean doctor) {
		this.doctor = doctor;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
