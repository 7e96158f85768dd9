package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope of every server answer: errorcode "00" is success, "09" a network failure; msg is
 * the text to show, or the datum asked for (a code, a balance, a count). response holds the payload
 * as JSON text; doctorTimes, preSettleResult and productOrders are the typed payloads of
 * regDoctorTimes, preSettlement and saveProductOrderWithResult.
 */
public class JsonBean implements Serializable {
	private String errorcode;
	private String msg;
	private String response;
	private DoctorTimes doctorTimes;
	private PreSettleResult preSettleResult;
	private List productOrders;

	public String getErrorcode() {
		return errorcode;
	}

	public String getMsg() {
		return msg;
	}

	public String getResponse() {
		return response;
	}

	public DoctorTimes getDoctorTimes() {
		return doctorTimes;
	}

	public PreSettleResult getPreSettleResult() {
		return preSettleResult;
	}

	public List getProductOrders() {
		return productOrders;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setProductOrders(List productOrders) {
		this.productOrders = productOrders;
	}
}
