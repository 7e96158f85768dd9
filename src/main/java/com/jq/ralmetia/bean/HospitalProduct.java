/*
 * A serializable description of a product sold by a hospital. It holds names and texts, an image
 * path, an original and a discounted price, a unit, state and type codes, and an effective and an
 * expiry date kept as strings. The constructor and setters copy values in and the getters hand
 * them back. No method checks prices, dates or codes against each other.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class HospitalProduct implements Serializable
{
	/**
	 * The field constructor leaves this out, as it does kindReminder and hospital, so all three
	 * are null until their setters run.
	 */
	private Integer hpId;
	private Integer hospitalId; // 医院商品所属医院
	private String hpName; // 医院商品的名称
	private String hpAbstract; // 医院商品的摘要信息
	private String hpDesc; // 医院商品的描述
	private String hqPic; // 医院商品的图片路径
	private Float hpPrice;// 商品原价
	/**
	 * Nothing compares this with hpPrice, so a discount higher than the original price is stored
	 * as is.
	 */
	private Float hpDisPrice; // 医院商品优惠价
	private String hqUnit; // 医院商品的单位
	private Short hqState; // 医院商品的商品状态
	private Integer hqType;// 医院商品的商品类型
	/**
	 * Both dates are plain strings in whatever format the caller supplies. String compareTo orders
	 * them correctly only if both use the same fixed-width layout.
	 */
	private String effectDate;// 医院商品生效日期
	private String validityDate;// 医院商品失效日期
	private String kindReminder;// 温馨提示
	/**
	 * Only setHospital sets this, and it is not kept in step with hospitalId.
	 */
	private Hospital hospital; // 商品所属医院

	public HospitalProduct()
	{
		super();
	}

	public HospitalProduct(Integer hospitalId, String hpName, String hpAbstract, String hpDesc, String hqPic, Float hpPrice, Float hpDisPrice, String hqUnit, Short hqState, Integer hqType,
			String effectDate, String validityDate)
	{
		super();
		this.hospitalId = hospitalId;
		this.hpName = hpName;
		this.hpAbstract = hpAbstract;
		this.hpDesc = hpDesc;
		this.hqPic = hqPic;
		this.hpPrice = hpPrice;
		this.hpDisPrice = hpDisPrice;
		this.hqUnit = hqUnit;
		this.hqState = hqState;
		this.hqType = hqType;
		this.effectDate = effectDate;
		this.validityDate = validityDate;
	}

	public String getEffectDate()
	{
		return effectDate;
	}

	public Hospital getHospital()
	{
		return hospital;
	}

	public Integer getHospitalId()
	{
		return hospitalId;
	}

	public String getHpAbstract()
	{
		return hpAbstract;
	}

	public String getHpDesc()
	{
		return hpDesc;
	}

	public Float getHpDisPrice()
	{
		return hpDisPrice;
	}

	public Integer getHpId()
	{
		return hpId;
	}

	public String getHpName()
	{
		return hpName;
	}

	public Float getHpPrice()
	{
		return hpPrice;
	}

	public String getHqPic()
	{
		return hqPic;
	}

	/**
	 * hqState and hqType come back boxed and may be null, so compare them with equals or check for
	 * null before unboxing.
	 */
	public Short getHqState()
	{
		return hqState;
	}

	public Integer getHqType()
	{
		return hqType;
	}

	public String getHqUnit()
	{
		return hqUnit;
	}

	public String getKindReminder()
	{
		return kindReminder;
	}

	public String getValidityDate()
	{
		return validityDate;
	}

	public void setEffectDate(String effectDate)
	{
		this.effectDate = effectDate;
	}

	public void setHospital(Hospital hospital)
	{
		this.hospital = hospital;
	}

	public void setHospitalId(Integer hospitalId)
	{
		this.hospitalId = hospitalId;
	}

	public void setHpAbstract(String hpAbstract)
	{
		this.hpAbstract = hpAbstract;
	}

	public void setHpDesc(String hpDesc)
	{
		this.hpDesc = hpDesc;
	}

	public void setHpDisPrice(Float hpDisPrice)
	{
		this.hpDisPrice = hpDisPrice;
	}

	public void setHpId(Integer hpId)
	{
		this.hpId = hpId;
	}

	public void setHpName(String hpName)
	{
		this.hpName = hpName;
	}

	public void setHpPrice(Float hpPrice)
	{
		this.hpPrice = hpPrice;
	}

	public void setHqPic(String hqPic)
	{
		this.hqPic = hqPic;
	}

	public void setHqState(Short hqState)
	{
		this.hqState = hqState;
	}

	public void setHqType(Integer hqType)
	{
		this.hqType = hqType;
	}

	public void setHqUnit(String hqUnit)
	{
		this.hqUnit = hqUnit;
	}

	public void setKindReminder(String kindReminder)
	{
		this.kindReminder = kindReminder;
	}

	public void setValidityDate(String validityDate)
	{
		this.validityDate = validityDate;
	}

}
