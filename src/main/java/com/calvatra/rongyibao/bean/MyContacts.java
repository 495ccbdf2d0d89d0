/*
 * Holds one contact's name and ID number as plain strings, with no checks on either value.
 */
package com.calvatra.rongyibao.bean;

/**
 * 常用联系人.
 */
public class MyContacts {

	private String name;	//姓名
	private String idNo;	//证件号码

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

}
