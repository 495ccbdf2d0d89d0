/*
 * Holds one policy record nested in OrderDetail as a serializable bean: identifiers, policy
 * number, group and policyholder names, effective date, audit fields, type and status codes, a
 * sync status, an order type with its label, and an amount. Each accessor reads or replaces one
 * field unchanged.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 我的保单
 * 
 * 
 */
public class OrderDetail_esCustomercontDTO implements Serializable {

	/**
	 * id defaults to 0 until set, so an unset id cannot be told apart from a real 0.
	 */
	private int id;
	//链接
	private String linkno;
	//保单号
	private String contno;
	//团体名称
	private String grpname;
	//投保人姓名
	private String appntname;
	//保单生效日期
	private long cvalidate;
	/**
	 * customerid is a String here, unlike the int customerId on MakesureOrder.
	 */
	private String customerid;
	//修改时间
	private String modifieddate;
	//修改人
	private String modifieduser;
	//创建时间
	private String createddate;
	//创建人
	private String createduser;
	//保单类型
	private String contType;
	//保单状态
	private int contStatus;
	//主险名称
	private String mainRiskName;
	private String alipaySynchroStatus;
	/**
	 * orderType and orderTypeLabel are set separately, and nothing here keeps the label in step
	 * with the type.
	 */
	private String orderType;
	private String orderTypeLabel;
	/**
	 * orderAmount is an int, unlike the double on MakesureOrder, so only whole numbers fit; (int)
	 * 99.5 is 99.
	 */
	private int orderAmount;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLinkno() {
		return linkno;
	}
	public void setLinkno(String linkno) {
		this.linkno = linkno;
	}
	/**
	 * Field and accessor names here are all lower case, so the bean properties are contno and
	 * linkno, which differ from the contNo key on OrderDetail.
	 */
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
	/**
	 * cvalidate is a long, while createddate and modifieddate are Strings.
	 */
	public long getCvalidate() {
		return cvalidate;
	}
	public void setCvalidate(long cvalidate) {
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
	/**
	 * contStatus is an int whose codes this class does not define, and 0 is also what an unset
	 * field returns.
	 */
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
}
