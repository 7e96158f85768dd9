/*
 * Serializable holder for one doctor's profile, login fields, consultation counts and prices,
 * follow counts and a list of DocNumSourceType entries. Apart from getDepartmentId, which prefers
 * the departmentId field and falls back to the held Department, every method only returns or
 * stores a field. Both constructors leave the consultation, price, photo and attention fields at
 * their defaults, so those are filled through setters afterwards.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorBean implements Serializable {
	/**
	 * Primitive counts that start at 0 and can never be null, unlike the Float prices below, which
	 * are null until set.
	 */
	private int videoConsult;
	private int chartArtConsult;
	private int telConsult;
	private String photoUrl;// 头像
	private String size;
	private String treatmentExp;// 治疗经历
	/**
	 * Starts as an empty list, so getObj returns non-null unless setObj stores null; getObj hands
	 * out this same list, so changes made through it show in the bean.
	 */
	private ArrayList<DocNumSourceType> obj = new ArrayList<DocNumSourceType>();
	/**
	 * Boxed Floats that are null until a setter runs; unboxing a getter's result before that
	 * throws NullPointerException.
	 */
	private Float telPrice;// 电话问诊的价格
	private Float videoPrice;// 视频问诊的价格
	private Float chartArPrice;// 图文问诊的价格
	/**
	 * Held as a String rather than a boolean; nothing here restricts which strings it takes.
	 */
	private String isuserAttention;// 是否被用户关注
	private Integer attentionNum;// 被关注总数
	/**
	 * Kept as a String, so any arithmetic on it needs parsing first.
	 */
	private String visitsTime;// 接诊次数

	private Integer doctorId;
	private String account;
	private String password;
	private String name;
	private Integer hospitalId;
	/**
	 * Written by the 24-argument constructor and by setDepartmentId. getDepartmentId returns it
	 * when it is non-null.
	 */
	private Integer departmentId;
	private String ddesc;
	private String specialty;
	private String job;
	private Short rate;
	private Integer isadmin;
	private String openid;
	private String createtime;
	private String specialtyName;
	private String treatdiseases;
	private String achievement;
	private String socialResponsibility;
	private String papersPublished;
	private String peopleHomepage;
	private Integer praise;
	private Integer status;
	private Integer type;
	/**
	 * praise and praisetotal are separate fields; neither is computed from the other.
	 */
	private Integer praisetotal;
	private String organdoctorId;

	/**
	 * Second source for the department id, read by getDepartmentId only when the departmentId
	 * field is null; no setter keeps the two in step.
	 */
	private Department department;

	public DoctorBean() {

	}

	/**
	 * Stores the 24 values in parameter order with no checks; the department object is not a
	 * parameter, so it stays null and getDepartmentId returns whatever departmentId is passed,
	 * including null.
	 */
	public DoctorBean(Integer doctorId, String account, String password,
			String name, Integer hospitalId, Integer departmentId,
			String ddesc, String specialty, String job, Short rate,
			Integer isadmin, String openid, String createtime,
			String specialtyName, String treatdiseases, String achievement,
			String socialResponsibility, String papersPublished,
			String peopleHomepage, Integer praise, Integer status,
			Integer type, Integer praisetotal, String organdoctorId) {
		this.doctorId = doctorId;
		this.account = account;
		this.password = password;
		this.name = name;
		this.hospitalId = hospitalId;
		this.departmentId = departmentId;
		this.ddesc = ddesc;
		this.specialty = specialty;
		this.job = job;
		this.rate = rate;
		this.isadmin = isadmin;
		this.openid = openid;
		this.createtime = createtime;
		this.specialtyName = specialtyName;
		this.treatdiseases = treatdiseases;
		this.achievement = achievement;
		this.socialResponsibility = socialResponsibility;
		this.papersPublished = papersPublished;
		this.peopleHomepage = peopleHomepage;
		this.praise = praise;
		this.status = status;
		this.type = type;
		this.praisetotal = praisetotal;
		this.organdoctorId = organdoctorId;
	}

	public String getAccount() {
		return account;
	}

	public String getAchievement() {
		return achievement;
	}

	public Integer getAttentionNum() {
		return attentionNum;
	}

	public Float getChartArPrice() {
		return chartArPrice;
	}

	public int getChartArtConsult() {
		return chartArtConsult;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDdesc() {
		return ddesc;
	}

	public Department getDepartment() {
		return department;
	}

	/**
	 * Returns the departmentId field when it is non-null, otherwise the department's id, or null
	 * when neither is set.
	 */
	public Integer getDepartmentId() {
		// Example: field 3 with a department whose id is 7 gives 3; field null with that
		// department gives 7; both null gives null.
		if (departmentId != null) {
			return departmentId;
		}
		return department != null ? department.getDepartmentId() : null;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public Integer getHospitalId() {
		return hospitalId;
	}

	/**
	 * Integer, so this returns null when never set.
	 */
	public Integer getIsadmin() {
		return isadmin;
	}

	
	public String getIsuserAttention() {
		return isuserAttention;
	}

	public String getJob() {
		return job;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public ArrayList<DocNumSourceType> getObj() {
		return obj;
	}

	public String getOpenid() {
		return openid;
	}

	public String getOrgandoctorId() {
		return organdoctorId;
	}

	public String getPapersPublished() {
		return papersPublished;
	}

	public String getPassword() {
		return password;
	}

	public String getPeopleHomepage() {
		return peopleHomepage;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public Integer getPraise() {
		return praise;
	}

	public Integer getPraisetotal() {
		return praisetotal;
	}

	public Short getRate() {
		return rate;
	}

	public String getSize() {
		return size;
	}

	public String getSocialResponsibility() {
		return socialResponsibility;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getSpecialtyName() {
		return specialtyName;
	}

	public Integer getStatus() {
		return status;
	}

	public int getTelConsult() {
		return telConsult;
	}

	public Float getTelPrice() {
		return telPrice;
	}

	public String getTreatdiseases() {
		return treatdiseases;
	}

	public String getTreatmentExp() {
		return treatmentExp;
	}

	public Integer getType() {
		return type;
	}

	public int getVideoConsult() {
		return videoConsult;
	}

	public Float getVideoPrice() {
		return videoPrice;
	}

	public String getVisitsTime() {
		return visitsTime;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAchievement(String achievement) {
		this.achievement = achievement;
	}

	public void setAttentionNum(Integer attentionNum) {
		this.attentionNum = attentionNum;
	}

	public void setChartArPrice(Float chartArPrice) {
		this.chartArPrice = chartArPrice;
	}

	public void setChartArtConsult(int chartArtConsult) {
		this.chartArtConsult = chartArtConsult;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDdesc(String ddesc) {
		this.ddesc = ddesc;
	}

	/**
	 * Does not touch the departmentId field, so if that field is already non-null, getDepartmentId
	 * keeps returning it after a new department is set.
	 */
	public void setDepartment(Department department) {
		this.department = department;
	}

	/**
	 * Writes only the departmentId field, which getDepartmentId returns when it is non-null.
	 */
	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public void setHospitalId(Integer hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setIsadmin(Integer isadmin) {
		this.isadmin = isadmin;
	}

	public void setIsuserAttention(String isuserAttention) {
		this.isuserAttention = isuserAttention;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Replaces the list reference; a null here makes getObj return null.
	 */
	public void setObj(ArrayList<DocNumSourceType> obj) {
		this.obj = obj;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setOrgandoctorId(String organdoctorId) {
		this.organdoctorId = organdoctorId;
	}

	public void setPapersPublished(String papersPublished) {
		this.papersPublished = papersPublished;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPeopleHomepage(String peopleHomepage) {
		this.peopleHomepage = peopleHomepage;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPraise(Integer praise) {
		this.praise = praise;
	}

	public void setPraisetotal(Integer praisetotal) {
		this.praisetotal = praisetotal;
	}

	public void setRate(Short rate) {
		this.rate = rate;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSocialResponsibility(String socialResponsibility) {
		this.socialResponsibility = socialResponsibility;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Plain int setters like this accept any value, including negatives; nothing here checks the
	 * range.
	 */
	public void setTelConsult(int telConsult) {
		this.telConsult = telConsult;
	}

	public void setTelPrice(Float telPrice) {
		this.telPrice = telPrice;
	}

	public void setTreatdiseases(String treatdiseases) {
		this.treatdiseases = treatdiseases;
	}

	public void setTreatmentExp(String treatmentExp) {
		this.treatmentExp = treatmentExp;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setVideoConsult(int videoConsult) {
		this.videoConsult = videoConsult;
	}

	/**
	 * Accepts null, which returns this price to its unset state.
	 */
	public void setVideoPrice(Float videoPrice) {
		this.videoPrice = videoPrice;
	}

	/**
	 * Stores the text as given without checking that it holds a number.
	 */
	public void setVisitsTime(String visitsTime) {
		this.visitsTime = visitsTime;
	}

}
