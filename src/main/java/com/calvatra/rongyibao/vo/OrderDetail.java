/*
 * Carries the details of one order as a serializable bean: proposal and policy numbers, the apply
 * date, the payment frequency, the policyholder, a list of insured persons with a separate count,
 * a policy status and a nested policy record. Each accessor reads or replaces one field unchanged,
 * with no validation. Java serialization of an instance also walks the nested objects, so it
 * succeeds only if the objects they reference are serializable too.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详细信息View
 * 
 * */
public class OrderDetail implements Serializable {
	// 临时
	private String flag;
	// 临时
	private String desc;
	// 投保单号
	private String prtNo;
	// 保单号
	private String contNo;
	// 投保日期
	private String polApplyDate;
	// 签约状态（签名）
	private String proposalState;
	// 缴费频次
	private String payIntv;
	// 投保人
	private OrderDetail_ebizAppntDTO ebizAppntDTO;
	// 被保人数量
	private String insuredCount;
	// 被保人信息
	private List<OrderDetail_coreInsureds> coreInsureds;
	// 保单状态
	private int contValue;
	// 我的保单
	private OrderDetail_esCustomercontDTO esCustomercontDTO;
	// URL
	private String appUrl;
	// 电子保单标识
	private String standByFlag2;
	// 产品类型
	private String productType;
	
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPrtNo() {
		return prtNo;
	}
	public void setPrtNo(String prtNo) {
		this.prtNo = prtNo;
	}
	public String getContNo() {
		return contNo;
	}
	public void setContNo(String contNo) {
		this.contNo = contNo;
	}
	/**
	 * The apply date is kept as a String rather than a number, so its format is whatever the
	 * caller supplies.
	 */
	public String getPolApplyDate() {
		return polApplyDate;
	}
	public void setPolApplyDate(String polApplyDate) {
		this.polApplyDate = polApplyDate;
	}
	public String getProposalState() {
		return proposalState;
	}
	public void setProposalState(String proposalState) {
		this.proposalState = proposalState;
	}
	/**
	 * payIntv is a String here but an int on the insurance items.
	 */
	public String getPayIntv() {
		return payIntv;
	}
	public void setPayIntv(String payIntv) {
		this.payIntv = payIntv;
	}
	public OrderDetail_ebizAppntDTO getEbizAppntDTO() {
		return ebizAppntDTO;
	}
	public void setEbizAppntDTO(OrderDetail_ebizAppntDTO ebizAppntDTO) {
		this.ebizAppntDTO = ebizAppntDTO;
	}
	/**
	 * The count is a String kept apart from coreInsureds, and nothing in the class keeps it equal
	 * to coreInsureds.size(), so the two can disagree.
	 */
	public String getInsuredCount() {
		return insuredCount;
	}
	public void setInsuredCount(String insuredCount) {
		this.insuredCount = insuredCount;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this object; the result is
	 * null until the list is set.
	 */
	public List<OrderDetail_coreInsureds> getCoreInsureds() {
		return coreInsureds;
	}
	public void setCoreInsureds(List<OrderDetail_coreInsureds> coreInsureds) {
		this.coreInsureds = coreInsureds;
	}
	public int getContValue() {
		return contValue;
	}
	public void setContValue(int contValue) {
		this.contValue = contValue;
	}
	public OrderDetail_esCustomercontDTO getEsCustomercontDTO() {
		return esCustomercontDTO;
	}
	public void setEsCustomercontDTO(OrderDetail_esCustomercontDTO esCustomercontDTO) {
		this.esCustomercontDTO = esCustomercontDTO;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public String getStandByFlag2() {
		return standByFlag2;
	}
	public void setStandByFlag2(String standByFlag2) {
		this.standByFlag2 = standByFlag2;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
}
