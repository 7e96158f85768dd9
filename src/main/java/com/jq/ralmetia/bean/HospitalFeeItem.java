/*
 * A serializable holder for one line of a fee: a name, unit price, quantity, unit, total and
 * standard. It also holds the id of its parent fee and an optional HospitalFee object. Values come
 * in through the seven-argument constructor or the setters, and nothing here validates or links
 * them.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class HospitalFeeItem implements Serializable
{
	/**
	 * The field constructor does not set this, so it stays null until setFeeItemId is called.
	 */
	private Integer feeItemId;
	private Integer feeId; // 费用主表编号
	private String feeItemName; // 费用子表名称
	private Double feeItemAmount; // 费用子表金额
	private Integer feeItemNum; // 费用子表数量
	private String feeItemUnit; // 费用子表单位
	private Double feeItemAllAmount; // 费用子表总金额
	private String feeItemStandard; // 费用子表标准
	/**
	 * This is held apart from feeId, and neither setter updates the other, so a caller that sets
	 * one must keep the two in step itself.
	 */
	private HospitalFee hospitalFee;// 所属费用

	public HospitalFeeItem()
	{
		super();
	}

	/**
	 * Each value is stored as given and the total is not derived, so passing amount 2.5, number 4
	 * and total 9.0 keeps 9.0 rather than 10.0.
	 */
	public HospitalFeeItem(Integer feeId, String feeItemName, Double feeItemAmount, Integer feeItemNum, String feeItemUnit, Double feeItemAllAmount, String feeItemStandard)
	{
		super();
		this.feeId = feeId;
		this.feeItemName = feeItemName;
		this.feeItemAmount = feeItemAmount;
		this.feeItemNum = feeItemNum;
		this.feeItemUnit = feeItemUnit;
		this.feeItemAllAmount = feeItemAllAmount;
		this.feeItemStandard = feeItemStandard;
	}

	public Integer getFeeId()
	{
		return feeId;
	}

	public Double getFeeItemAllAmount()
	{
		return feeItemAllAmount;
	}

	public Double getFeeItemAmount()
	{
		return feeItemAmount;
	}

	public Integer getFeeItemId()
	{
		return feeItemId;
	}

	public String getFeeItemName()
	{
		return feeItemName;
	}

	/**
	 * The value comes back boxed, so unboxing it into an int while it is unset throws
	 * NullPointerException.
	 */
	public Integer getFeeItemNum()
	{
		return feeItemNum;
	}

	public String getFeeItemStandard()
	{
		return feeItemStandard;
	}

	public String getFeeItemUnit()
	{
		return feeItemUnit;
	}

	public HospitalFee getHospitalFee()
	{
		return hospitalFee;
	}

	public void setFeeId(Integer feeId)
	{
		this.feeId = feeId;
	}

	public void setFeeItemAllAmount(Double feeItemAllAmount)
	{
		this.feeItemAllAmount = feeItemAllAmount;
	}

	public void setFeeItemAmount(Double feeItemAmount)
	{
		this.feeItemAmount = feeItemAmount;
	}

	public void setFeeItemId(Integer feeItemId)
	{
		this.feeItemId = feeItemId;
	}

	public void setFeeItemName(String feeItemName)
	{
		this.feeItemName = feeItemName;
	}

	public void setFeeItemNum(Integer feeItemNum)
	{
		this.feeItemNum = feeItemNum;
	}

	public void setFeeItemStandard(String feeItemStandard)
	{
		this.feeItemStandard = feeItemStandard;
	}

	public void setFeeItemUnit(String feeItemUnit)
	{
		this.feeItemUnit = feeItemUnit;
	}

	public void setHospitalFee(HospitalFee hospitalFee)
	{
		this.hospitalFee = hospitalFee;
	}
}
