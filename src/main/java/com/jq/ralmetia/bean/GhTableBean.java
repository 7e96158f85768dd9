/*
 * Serializable holder for one row of values: two int fields, five text fields, a fee, a source id
 * and numSourceTime. Text fields start as empty strings, so their getters return non-null until
 * set to null, while consultationFee and sourceId start null.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class GhTableBean implements Serializable{
	/**
	 * sx and ys are primitive ints starting at 0; their setters store any int unchecked.
	 */
	private int sx=0;
	private String date="";
	private String zdate="";
	private String sdate="";
	private String ynH="";
	private String ydate="";
	private int ys=0;
	private Float consultationFee;
	private String sourceId;
	/**
	 * Defaults to the string "0" rather than empty or null.
	 */
	private String numSourceTime = "0";// 年月日

	public Float getConsultationFee() {
		return consultationFee;
	}

	public String getDate() {
		return date;
	}

	public String getNumSourceTime() {
		return numSourceTime;
	}

	public String getSdate() {
		return sdate;
	}

	public String getSourceId() {
		return sourceId;
	}

	public int getSx() {
		return sx;
	}

	public String getYdate() {
		return ydate;
	}

	public String getYnH() {
		return ynH;
	}

	public int getYs() {
		return ys;
	}

	public String getZdate() {
		return zdate;
	}

	/**
	 * Accepts null, which getConsultationFee then returns; unboxing that result would throw.
	 */
	public void setConsultationFee(Float consultationFee) {
		this.consultationFee = consultationFee;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setNumSourceTime(String numSourceTime) {
		this.numSourceTime = numSourceTime;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setSx(int sx) {
		this.sx = sx;
	}

	public void setYdate(String ydate) {
		this.ydate = ydate;
	}

	public void setYnH(String ynH) {
		this.ynH = ynH;
	}

	public void setYs(int ys) {
		this.ys = ys;
	}

	public void setZdate(String zdate) {
		this.zdate = zdate;
	}
}
