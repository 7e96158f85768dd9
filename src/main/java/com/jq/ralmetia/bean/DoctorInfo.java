/*
 * Holds one doctor's profile as plain mutable fields, each read and written only through its own
 * getter and setter with no checks or conversion, plus two static tag strings shared by the whole
 * process.
 */
package com.jq.ralmetia.bean;

public class DoctorInfo {

	/**
	 * Public and non-final, so any code can reassign these tags at runtime, and every later reader
	 * sees the new value.
	 */
	public static String maleTag = "daozhen_m";
	public static String femaleTag = "daozhen_w";
	
	private String name;
	private String title;
	private String department;
	private String hospital;
	private String specialty;
	private String photoUrl;
	private String introduction;
	/**
	 * Boxed Integer, so age stays null until setAge is called, and unboxing getAge() into an int
	 * would then throw.
	 */
	private Integer age;
	private String phone;
	private String address;
	
	
	
	public String getName() {
		return name;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDepartment() {
		return department;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getHospital() {
		return hospital;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	
	public String getSpecialty() {
		return specialty;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	
	public String getPhotoUrl() {
		return photoUrl;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	
	public String getIntroduction() {
		return introduction;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	
	public Integer getAge() {
		return age;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
}
