/*
 * Holds one row of an order list as plain mutable fields. Each field has a getter and a setter
 * that read or overwrite it directly, with no checks or conversion. Dates, user names and codes
 * are kept as String, while id, contStatus and orderAmount are int. So those three read as 0 until
 * set, and the rest read as null.
 */
package com.calvatra.rongyibao.vo;

public class OrderList_Data {

	/**
	 * The id is an int that defaults to 0, so an object that was never filled in reports id 0.
	 */
	private int id;
	private String linkno;
	private String contno;
	private String grpname;
	private String appntname;
	/**
	 * Like the created, modified and hesitate dates below, this date-like value is a plain String,
	 * and no setter checks its format.
	 */
	private String cvalidate;
	private String customerid;
	private String modifieddate;
	private String modifieduser;
	private String createddate;
	private String createduser;
	private String contType;
	/**
	 * An unset status reads as 0, the int default, so a status of 0 cannot be told apart from one
	 * that was never assigned.
	 */
	private int contStatus;
	private String mainRiskName;
	private String alipaySynchroStatus;
	private String orderType;
	/**
	 * The label is set separately from orderType, and neither setter updates the other, so callers
	 * must keep the two consistent.
	 */
	private String orderTypeLabel;
	/**
	 * The amount is held as an int, so a fractional amount has to be rounded or scaled before
	 * setOrderAmount; PayType holds its orderAmount as a double.
	 */
	private int orderAmount;
	private String lastHesitateDate;

	public int getId() {
		return id;
	}

	/**
	 * Stores the value as given, with no range or uniqueness check.
	 */
	public void setId(int id) {
		this.id = id;
	}


	public String getLinkno() {
		return linkno;
	}

	public void setLinkno(String linkno) {
		this.linkno = linkno;
	}

	public String getContno() {
		return contno;
	}

	public void setContno(String contno) {
		this.contno = contno;
	}

	public String getGrpname() {
		return grpname;
	}

	public void setGrpname(String grpname) {
		this.grpname = grpname;
	}

	public String getAppntname() {
		return appntname;
	}

	public void setAppntname(String appntname) {
		this.appntname = appntname;
	}

	public String getCvalidate() {
		return cvalidate;
	}
	public void setCvalidate(String cvalidate) {
		this.cvalidate = cvalidate;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getModifieddate() {
		return modifieddate;
	}

	public void setModifieddate(String modifieddate) {
		this.modifieddate = modifieddate;
	}

	public String getModifieduser() {
		return modifieduser;
	}

	public void setModifieduser(String modifieduser) {
		this.modifieduser = modifieduser;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public String getCreateduser() {
		return createduser;
	}

	public void setCreateduser(String createduser) {
		this.createduser = createduser;
	}

	public String getContType() {
		return contType;
	}

	public void setContType(String contType) {
		this.contType = contType;
	}

	public int getContStatus() {
		return contStatus;
	}

	public void setContStatus(int contStatus) {
		this.contStatus = contStatus;
	}

	public String getMainRiskName() {
		return mainRiskName;
	}

	public void setMainRiskName(String mainRiskName) {
		this.mainRiskName = mainRiskName;
	}

	public String getAlipaySynchroStatus() {
		return alipaySynchroStatus;
	}

	public void setAlipaySynchroStatus(String alipaySynchroStatus) {
		this.alipaySynchroStatus = alipaySynchroStatus;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderTypeLabel() {
		return orderTypeLabel;
	}

	public void setOrderTypeLabel(String orderTypeLabel) {
		this.orderTypeLabel = orderTypeLabel;
	}

	public int getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getLastHesitateDate() {
		return lastHesitateDate;
	}

	public void setLastHesitateDate(String lastHesitateDate) {
		this.lastHesitateDate = lastHesitateDate;
	}
}
