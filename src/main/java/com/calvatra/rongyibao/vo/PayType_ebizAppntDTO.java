/*
 * Applicant of the payment-info reply, reduced to name, ID number and mobile. Each is a plain
 * String that stays null when its key is missing.
 */
package com.calvatra.rongyibao.vo;

/**
 * 支付信息中的投保人.
 */
public class PayType_ebizAppntDTO {

	private String name;	//姓名
	private String idNo;	//证件号码
	private String mobile;	//手机号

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
