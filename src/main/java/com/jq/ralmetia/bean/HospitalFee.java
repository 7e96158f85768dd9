package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An unpaid bill of a hospital visit with its items; reservation groups the bills of one visit.
 */
public class HospitalFee implements Serializable {
	private String hiFeeNo;
	private Integer hospitalId;
	private String doctorName;
	private String createTime;
	private Double settleAmount;
	private String reservation;
	private List<HospitalFeeItem> hospitalFeeItem;

	public String getHiFeeNo() {
		return hiFeeNo;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Double getSettleAmount() {
		return settleAmount;
	}

	public String getReservation() {
		return reservation;
	}

	public List<HospitalFeeItem> getHospitalFeeItem() {
		return hospitalFeeItem;
	}
}
