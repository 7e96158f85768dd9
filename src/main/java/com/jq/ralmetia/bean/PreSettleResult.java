/*
 * Holds four amounts as strings (a total, a cash portion, a balance and a third-party payment)
 * with plain getters and setters and no checks; each is null until set.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class PreSettleResult implements Serializable {
	/**
	 * The amounts are text, so callers must parse them before doing sums.
	 */
	private String totalMoney;//总实付
	private String cashMoney;//可用现金
	private String overMoney;//结余金额
	private String payMoney;//第三方支付金额
	public String getCashMoney() {
		return cashMoney;
	}
	public String getOverMoney() {
		return overMoney;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}
	public void setOverMoney(String overMoney) {
		this.overMoney = overMoney;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	
}
