package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单详情中的投保人信息.
 */
public class PolicyDetail_ebizAppntDTO implements Serializable {

	private static final long serialVersionUID = -6599857333564763070L;

	private String name;	//姓名
	private String idNo;	//证件号码
	private String sexLabel;	//性别
	/**
	 * Dates are epoch milliseconds, formatted by Time.getTime(long).
	 */
	private long birthday;
	private long idExpiredDate;	//证件有效期止期
	private String isLongValidateId;	//"1" = 证件长期有效
	private String mobile;
	private String email;
	private String zip;
	/**
	 * "Lable" is the server's spelling of the JSON keys.
	 */
	private String provinceLable;
	private String cityLable;
	private String addressNo;	//详细地址

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getSexLabel() {
		return sexLabel;
	}

	public void setSexLabel(String sexLabel) {
		this.sexLabel = sexLabel;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public long getIdExpiredDate() {
		return idExpiredDate;
	}

	public void setIdExpiredDate(long idExpiredDate) {
		this.idExpiredDate = idExpiredDate;
	}

	public String getIsLongValidateId() {
		return isLongValidateId;
	}

	public void setIsLongValidateId(String isLongValidateId) {
		this.isLongValidateId = isLongValidateId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getProvinceLable() {
		return provinceLable;
	}

	public void setProvinceLable(String provinceLable) {
		this.provinceLable = provinceLable;
	}

	public String getCityLable() {
		return cityLable;
	}

	public void setCityLable(String cityLable) {
		this.cityLable = cityLable;
	}

	public String getAddressNo() {
		return addressNo;
	}

	public void setAddressNo(String addressNo) {
		this.addressNo = addressNo;
	}

}
