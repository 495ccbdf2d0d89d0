/*
 * Holds the customer fields of a linked-policy query result as four strings, with no parsing or
 * checks done here.
 */
package com.calvatra.rongyibao.bean;

/**
 * 关联保单查询返回的客户信息.
 */
public class GuanlianData {

	private String name;	//姓名
	private String sex;	//性别，"0"为男
	/**
	 * Epoch milliseconds as text; callers parse it with Long.parseLong.
	 */
	private String birthday;
	/**
	 * idNo is kept exactly as received; no format check is made.
	 */
	private String idNo;	//证件号码

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

}
