/*
 * Maps the customer record in the responseObject of a profile reply, one field per key. Numeric
 * codes are primitive ints and timestamps are primitive longs, so absent keys read as 0, while
 * absent text fields read as null. LoginMsg inherits these fields, so renaming a field or changing
 * its type here also changes the login mapping.
 */
package com.calvatra.rongyibao.vo;

/**
 * 完善/修改个人信息后返回的客户信息（responseObject）。
 * LoginMsg extends it with the login-only properties.
 */
public class RegistMsg {

	/**
	 * An int, so it holds ids only up to 2147483647.
	 */
	private int id;
	private String name;	//用户名
	private String password;
	private String realName;	//真实姓名
	/**
	 * code, type, status and sex are raw int codes, and 0 is both a possible code and the value of
	 * a missing key.
	 */
	private int code;
	private int type;
	private int status;
	private int sex;
	/**
	 * Epoch milliseconds, like the other dates here.
	 */
	private long birthday;
	/**
	 * idtype is an int code, while idno is text, so leading zeros and a letter such as a trailing
	 * X survive.
	 */
	private int idtype;
	private String idno;
	private String email;
	private String telephone;
	private String mobile;
	private String address;
	/**
	 * modifiedDate and createdDate are epoch milliseconds held as longs, and they are 0 when
	 * absent.
	 */
	private long modifiedDate;
	private String modifiedUser;
	private long createdDate;
	private String createdUser;
	private String zip;
	/**
	 * Source, province and city are kept as text codes or labels exactly as sent.
	 */
	private String customerSource;
	private String province;
	private String city;
	/**
	 * The auth flags are text, so compare them with equals; == on Strings compares references and
	 * can fail for equal values.
	 */
	private String mobileAuth;
	private String emailAuth;
	private String idAuth;
	private String idAuthSource;
	/**
	 * An int like id, and 0 when absent.
	 */
	private int masterCustomerId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getIdtype() {
		return idtype;
	}

	public void setIdtype(int idtype) {
		this.idtype = idtype;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getModifiedUser() {
		return modifiedUser;
	}

	public void setModifiedUser(String modifiedUser) {
		this.modifiedUser = modifiedUser;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCustomerSource() {
		return customerSource;
	}

	public void setCustomerSource(String customerSource) {
		this.customerSource = customerSource;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMobileAuth() {
		return mobileAuth;
	}

	public void setMobileAuth(String mobileAuth) {
		this.mobileAuth = mobileAuth;
	}

	public String getEmailAuth() {
		return emailAuth;
	}

	public void setEmailAuth(String emailAuth) {
		this.emailAuth = emailAuth;
	}

	public String getIdAuth() {
		return idAuth;
	}

	public void setIdAuth(String idAuth) {
		this.idAuth = idAuth;
	}

	public String getIdAuthSource() {
		return idAuthSource;
	}

	public void setIdAuthSource(String idAuthSource) {
		this.idAuthSource = idAuthSource;
	}

	public int getMasterCustomerId() {
		return masterCustomerId;
	}

	public void setMasterCustomerId(int masterCustomerId) {
		this.masterCustomerId = masterCustomerId;
	}

}
