/*
 * Carries one account's profile and contact data between layers as a serializable holder that does
 * nothing beyond storing values. Every field except the eagerly created JsonBean starts as null.
 * Fields are filled through one of the three constructors or through the matching setter, and each
 * getter hands back exactly what was last stored. No method checks, converts or cross-validates
 * values, so formats and ranges are up to whoever fills the object.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Created once when the User is built, so getJsonBean returns a usable instance without any
	 * earlier setter call; only setJsonBean can replace it, including with null.
	 */
	private JsonBean jsonBean = new JsonBean();

	/**
	 * All fields use boxed or reference types, so null stands for a value that was never set;
	 * reading age, balance, integral or a similar field into a primitive unboxes it and throws
	 * NullPointerException while the field is still null.
	 */
	private String address;
	private Short age;
	private Double avoirdupois;
	private Double balance;
	private String bindFlag;
	/**
	 * Date and time values such as birthday, lastLogin and registerTime are kept as plain strings;
	 * nothing here parses them, so their format is whatever the caller stored.
	 */
	private String birthday;
	private String bloodType;
	private String cardId;
	private Short clienttype;
	private String ddesc;
	private String email;
	private Short gender;
	private String geneticHistory;
	private String imsi;
	private Integer integral;
	private String interest;
	private Integer isvalidation;
	private String lastLogin;
	private String location;
	private String medicareNo;
	private String mobileNo;
	private String nation;
	private String openid;
	private String operationHistory;
	private String password;
	private String patientName;
	private String photo;
	private String receiveFlag;
	private String registerTime;
	private String rhBloodType;
	private String sessionkey;
	private Double stature;
	private Short status;
	private String thoda;
	/**
	 * No constructor assigns userId, so it stays null until setUserId is called.
	 */
	private Integer userId;
	private String username;
	private String visitCardNum;
	private String vocation;
	private String weiboAccount;

	/**
	 * Leaves every field except jsonBean null, for callers that fill the object through setters.
	 */
	public User() {

	}

	/**
	 * Sets only password and registerTime; every other field except jsonBean stays null.
	 */
	public User(String password, String registerTime) {
		this.password = password;
		this.registerTime = registerTime;
	}

	/**
	 * Assigns 35 of the fields; receiveFlag, sessionkey, userId and visitCardNum are not
	 * parameters and stay null, while jsonBean keeps its default instance. Many neighbouring
	 * parameters share a type (String, Short, Double), so passing two of them in swapped positions
	 * still compiles and silently stores values in the wrong fields.
	 */
	public User(String mobileNo, String password, String email, String imsi,
			String lastLogin, String location, String weiboAccount,
			String registerTime, Short status, Integer integral,
			Integer isvalidation, String username, Short gender, Short age,
			String interest, String ddesc, Short clienttype, Double stature,
			Double avoirdupois, String birthday, String nation,
			String vocation, String address, String bloodType,
			String rhBloodType, String thoda, String geneticHistory,
			String operationHistory, String photo, String openid,
			Double balance, String cardId, String patientName,
			String medicareNo, String bindFlag) {
		// Parameter order, not field declaration order, decides where each argument lands: the
		// first argument becomes mobileNo and the second becomes password, while the fields are
		// declared alphabetically starting with address.
		this.mobileNo = mobileNo;
		this.password = password;
		this.email = email;
		this.imsi = imsi;
		this.lastLogin = lastLogin;
		this.location = location;
		this.weiboAccount = weiboAccount;
		this.registerTime = registerTime;
		this.status = status;
		this.integral = integral;
		this.isvalidation = isvalidation;
		this.username = username;
		this.gender = gender;
		this.age = age;
		this.interest = interest;
		this.ddesc = ddesc;
		this.clienttype = clienttype;
		this.stature = stature;
		this.avoirdupois = avoirdupois;
		this.birthday = birthday;
		this.nation = nation;
		this.vocation = vocation;
		this.address = address;
		this.bloodType = bloodType;
		this.rhBloodType = rhBloodType;
		this.thoda = thoda;
		this.geneticHistory = geneticHistory;
		this.operationHistory = operationHistory;
		this.photo = photo;
		this.openid = openid;
		this.balance = balance;
		this.cardId = cardId;
		this.patientName = patientName;
		this.medicareNo = medicareNo;
		this.bindFlag = bindFlag;
	}

	public String getAddress() {
		return address;
	}

	public Short getAge() {
		return age;
	}

	public Double getAvoirdupois() {
		return avoirdupois;
	}

	public Double getBalance() {
		return balance;
	}

	public String getBindFlag() {
		return bindFlag;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getBloodType() {
		return bloodType;
	}

	public String getCardId() {
		return cardId;
	}

	public Short getClienttype() {
		return clienttype;
	}

	public String getDdesc() {
		return ddesc;
	}

	public String getEmail() {
		return email;
	}

	public Short getGender() {
		return gender;
	}

	public String getGeneticHistory() {
		return geneticHistory;
	}

	public String getImsi() {
		return imsi;
	}

	public Integer getIntegral() {
		return integral;
	}

	public String getInterest() {
		return interest;
	}

	public Integer getIsvalidation() {
		return isvalidation;
	}

	/**
	 * Returns the held instance itself, so changes made through the returned object are seen by
	 * this User.
	 */
	public JsonBean getJsonBean() {
		return jsonBean;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public String getLocation() {
		return location;
	}

	public String getMedicareNo() {
		return medicareNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getNation() {
		return nation;
	}

	public String getOpenid() {
		return openid;
	}

	public String getOperationHistory() {
		return operationHistory;
	}

	public String getPassword() {
		return password;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPhoto() {
		return photo;
	}

	public String getReceiveFlag() {
		return receiveFlag;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getRhBloodType() {
		return rhBloodType;
	}

	/**
	 * sessionkey is reachable only through this getter and setSessionkey, because no constructor
	 * takes it.
	 */
	public String getSessionkey() {
		return sessionkey;
	}

	public Double getStature() {
		return stature;
	}

	public Short getStatus() {
		return status;
	}

	public String getThoda() {
		return thoda;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getVisitCardNum() {
		return visitCardNum;
	}

	public String getVocation() {
		return vocation;
	}

	public String getWeiboAccount() {
		return weiboAccount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(Short age) {
		this.age = age;
	}

	public void setAvoirdupois(Double avoirdupois) {
		this.avoirdupois = avoirdupois;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setBindFlag(String bindFlag) {
		this.bindFlag = bindFlag;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setClienttype(Short clienttype) {
		this.clienttype = clienttype;
	}

	public void setDdesc(String ddesc) {
		this.ddesc = ddesc;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(Short gender) {
		this.gender = gender;
	}

	public void setGeneticHistory(String geneticHistory) {
		this.geneticHistory = geneticHistory;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setIsvalidation(Integer isvalidation) {
		this.isvalidation = isvalidation;
	}

	/**
	 * Replaces the instance created at construction; passing null makes getJsonBean return null
	 * afterwards.
	 */
	public void setJsonBean(JsonBean jsonBean) {
		this.jsonBean = jsonBean;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMedicareNo(String medicareNo) {
		this.medicareNo = medicareNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setOperationHistory(String operationHistory) {
		this.operationHistory = operationHistory;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * receiveFlag, like visitCardNum, can be filled only through its setter.
	 */
	public void setReceiveFlag(String receiveFlag) {
		this.receiveFlag = receiveFlag;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setRhBloodType(String rhBloodType) {
		this.rhBloodType = rhBloodType;
	}

	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}

	public void setStature(Double stature) {
		this.stature = stature;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public void setThoda(String thoda) {
		this.thoda = thoda;
	}

	/**
	 * This is the only way to give userId a value, because none of the constructors accepts it.
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVisitCardNum(String visitCardNum) {
		this.visitCardNum = visitCardNum;
	}

	public void setVocation(String vocation) {
		this.vocation = vocation;
	}

	public void setWeiboAccount(String weiboAccount) {
		this.weiboAccount = weiboAccount;
	}
}
