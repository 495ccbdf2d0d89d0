/*
 * Person record shared by policy and order details: it is the insured here, and through subclasses
 * it is the policy applicant, the order applicant and the order insured. String fields stay null
 * and the long birthday stays 0 when a key is missing.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单详情中的被保人信息.
 */
public class PolicyDetail_ebizInsuredDTO implements Serializable {

	private static final long serialVersionUID = 7944918005559808383L;

	private String name;	//姓名
	private String idNo;	//证件号码
	private String sexLabel;	//性别
	/**
	 * Dates are epoch milliseconds, formatted by Time.getTime(long).
	 */
	private long birthday;
	/**
	 * mobile, email and zip are kept as text, so a zip that begins with 0 keeps its leading zero.
	 */
	private String mobile;
	private String email;
	private String addressNo;	//详细地址
	private String zip;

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

	/**
	 * 0 here means the key was absent, not a real birth date, so check for it before formatting.
	 */
	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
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

	public String getAddressNo() {
		return addressNo;
	}

	public void setAddressNo(String addressNo) {
		this.addressNo = addressNo;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

}
