/*
 * A serializable chat entry that pairs an EMMessage from the chat library with display data: day
 * and time strings, sex, age and symptom strings, and text and image content. The type field
 * decides whether the content lands in the doctor fields or the user fields. Only the constructor
 * applies that rule, and later setters can change either side freely.
 */
package com.jq.ralmetia.bean;

import com.easemob.chat.EMMessage;

import java.io.Serializable;

public class Msg implements Serializable {
	/**
	 * These are the type codes the constructor compares against: received is 0 and sent is 1.
	 */
	public static final int YTPE_RECEIVED = 0;
	public static final int YTPE_SEND = 1;
	private String day;
	private String time;
	private String sex;
	private String age;
	private String symptom;

	private int type;
	/**
	 * The only constructor always assigns par, so this default of 0 is never observed.
	 */
	private int par = 0;
	private EMMessage message;
	private String doctor_content_text;
	private String doctor_content_img;
	private String user_content_text;
	private String user_content_img;

	/**
	 * This is the only constructor, so every Msg must be built with all ten arguments.
	 */
	public Msg(String day, String time, String sex, String age, String symptom, String doctor_content_text, String doctor_content_img, int type, EMMessage message, int par) {
		super();
		this.day = day;
		this.time = time;
		this.sex = sex;
		this.age = age;
		this.symptom = symptom;
		this.type = type;
		this.message = message;
		this.par = par;
		// Only type 0 counts as received, and type 1 or any other value routes the two content
		// arguments into the user fields. For example, type 1 with text "hi" leaves
		// doctor_content_text null and sets user_content_text to "hi".
		if (type == Msg.YTPE_RECEIVED) {
			this.doctor_content_text = doctor_content_text;
			this.doctor_content_img = doctor_content_img;
		} else {
			this.user_content_text = doctor_content_text;
			this.user_content_img = doctor_content_img;
		}
	}

	public String getAge() {
		return age;
	}

	public String getDay() {
		return day;
	}

	public String getDoctor_content_img() {
		return doctor_content_img;
	}

	public String getDoctor_content_text() {
		return doctor_content_text;
	}

	public EMMessage getMessage() {
		return message;
	}

	public int getPar() {
		return par;
	}

	public String getSex() {
		return sex;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public String getUser_content_img() {
		return user_content_img;
	}

	public String getUser_content_text() {
		return user_content_text;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setDoctor_content_img(String doctor_content_img) {
		this.doctor_content_img = doctor_content_img;
	}

	public void setDoctor_content_text(String doctor_content_text) {
		this.doctor_content_text = doctor_content_text;
	}

	public void setMessage(EMMessage message) {
		this.message = message;
	}

	public void setPar(int par) {
		this.par = par;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Changing the type after construction does not move content between the doctor and user
	 * fields.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setUser_content_img(String user_content_img) {
		this.user_content_img = user_content_img;
	}

	public void setUser_content_text(String user_content_text) {
		this.user_content_text = user_content_text;
	}

}
