/*
 * Models a full order as the top level of a nested structure. Scalar order fields, including
 * status strings, long dates and a double amount, sit beside fourteen references to PayType_
 * companion types, three of which are List fields. Every getter returns the stored value or
 * reference, and every setter replaces it directly. So lists and nested objects are shared with
 * the caller rather than copied, and each is null until set. No setter looks at any other field,
 * so nothing keeps the fields consistent with one another.
 */
package com.calvatra.rongyibao.vo;

import java.util.List;

public class PayType {

	/**
	 * Order, print and contract numbers are Strings here, while PayInfoRequestVo.PayObject keeps
	 * fields of the same names as int.
	 */
	private String orderNo;
	private String prtNo;
	private String contNo;
	/**
	 * Held as an int here, whereas OrderList_Data keeps customerid as a String. Moving a value
	 * between them therefore needs a conversion, such as Integer.parseInt, which throws on
	 * non-numeric text.
	 */
	private int customerId;
	private String manageOrg;
	private String productChannel;
	private String productCode;
	private String bnfType;
	/**
	 * Stored as a double, so amounts follow binary floating-point rounding; for example, 0.1 + 0.2
	 * yields 0.30000000000000004. OrderList_Data holds orderAmount as an int.
	 */
	private double orderAmount;
	private String orderStatus;
	/**
	 * These flag-like fields are Strings rather than booleans, so any value, including null, is
	 * accepted, and what each value means is left to callers.
	 */
	private String needPortrayCheck;
	private String needInvoice;
	private String needPrt;
	/**
	 * Dates are long values stored without conversion. The setters enforce no unit or range, and
	 * an unset date reads as 0.
	 */
	private long commitDate;
	private long appntDate;
	private String contPrintStatus;
	private String invoicePrintStatus;
	private String smsSendStatus;
	private String contSendStatus;
	private long createdDate;
	private long modifiedDate;
	private String createdUser;
	private String modifiedUser;
	/**
	 * An int flag that defaults to 0 when never set.
	 */
	private int isDelete;

	/**
	 * Each nested reference below starts null and its getter returns it as is, so callers must
	 * check for null before reading into it.
	 */
	private PayType_ebizAppntDTO ebizAppntDTO;
	private PayType_ebizInsuredDTO ebizInsuredDTO;
	/**
	 * List fields are stored by reference. If the list's owner changes it after passing it to the
	 * setter, the getter returns the changed list, and changes made through the getter reach the
	 * owner too.
	 */
	private List<PayType_ebizBnfList> ebizBnfList;
	private List<PayType_ebizOrderInsuranceList> ebizOrderInsuranceList;
	private PayType_ebizProductDTO ebizProductDTO;
	private PayType_ebizImpartDTO ebizImpartDTO;
	private List<PayType_ebizImpartItemList> ebizImpartItemList;
	private PayType_ebizElecContDTO ebizElecContDTO;
	private PayType_ebizPaymentDTO ebizPaymentDTO;
	private PayType_ebizThirdOrderDTO ebizThirdOrderDTO;
	private PayType_orderRecommendDTO orderRecommendDTO;
	private PayType_customerDTO customerDTO;
	private PayType_ebizOrderAccountDTO ebizOrderAccountDTO;
	private PayType_esCustomercontDTO esCustomercontDTO;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getManageOrg() {
		return manageOrg;
	}

	public void setManageOrg(String manageOrg) {
		this.manageOrg = manageOrg;
	}

	public String getProductChannel() {
		return productChannel;
	}

	public void setProductChannel(String productChannel) {
		this.productChannel = productChannel;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getBnfType() {
		return bnfType;
	}

	public void setBnfType(String bnfType) {
		this.bnfType = bnfType;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	/**
	 * Accepts any double, including negative values, NaN and infinity, without a check.
	 */
	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getNeedPortrayCheck() {
		return needPortrayCheck;
	}

	public void setNeedPortrayCheck(String needPortrayCheck) {
		this.needPortrayCheck = needPortrayCheck;
	}

	public String getNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(String needInvoice) {
		this.needInvoice = needInvoice;
	}

	public String getNeedPrt() {
		return needPrt;
	}

	public void setNeedPrt(String needPrt) {
		this.needPrt = needPrt;
	}

	public long getCommitDate() {
		return commitDate;
	}

	public void setCommitDate(long commitDate) {
		this.commitDate = commitDate;
	}

	public long getAppntDate() {
		return appntDate;
	}

	public void setAppntDate(long appntDate) {
		this.appntDate = appntDate;
	}

	public String getContPrintStatus() {
		return contPrintStatus;
	}

	public void setContPrintStatus(String contPrintStatus) {
		this.contPrintStatus = contPrintStatus;
	}

	public String getInvoicePrintStatus() {
		return invoicePrintStatus;
	}

	public void setInvoicePrintStatus(String invoicePrintStatus) {
		this.invoicePrintStatus = invoicePrintStatus;
	}

	public String getSmsSendStatus() {
		return smsSendStatus;
	}

	public void setSmsSendStatus(String smsSendStatus) {
		this.smsSendStatus = smsSendStatus;
	}

	public String getContSendStatus() {
		return contSendStatus;
	}

	public void setContSendStatus(String contSendStatus) {
		this.contSendStatus = contSendStatus;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public long getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public String getModifiedUser() {
		return modifiedUser;
	}

	public void setModifiedUser(String modifiedUser) {
		this.modifiedUser = modifiedUser;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public PayType_ebizAppntDTO getEbizAppntDTO() {
		return ebizAppntDTO;
	}

	public void setEbizAppntDTO(PayType_ebizAppntDTO ebizAppntDTO) {
		this.ebizAppntDTO = ebizAppntDTO;
	}

	public PayType_ebizInsuredDTO getEbizInsuredDTO() {
		return ebizInsuredDTO;
	}

	public void setEbizInsuredDTO(PayType_ebizInsuredDTO ebizInsuredDTO) {
		this.ebizInsuredDTO = ebizInsuredDTO;
	}

	public List<PayType_ebizBnfList> getEbizBnfList() {
		return ebizBnfList;
	}

	/**
	 * Keeps the caller's list object itself, and passing null clears the field.
	 */
	public void setEbizBnfList(List<PayType_ebizBnfList> ebizBnfList) {
		this.ebizBnfList = ebizBnfList;
	}

	public List<PayType_ebizOrderInsuranceList> getEbizOrderInsuranceList() {
		return ebizOrderInsuranceList;
	}

	public void setEbizOrderInsuranceList(List<PayType_ebizOrderInsuranceList> ebizOrderInsuranceList) {
		this.ebizOrderInsuranceList = ebizOrderInsuranceList;
	}

	public PayType_ebizProductDTO getEbizProductDTO() {
		return ebizProductDTO;
	}

	public void setEbizProductDTO(PayType_ebizProductDTO ebizProductDTO) {
		this.ebizProductDTO = ebizProductDTO;
	}

	public PayType_ebizImpartDTO getEbizImpartDTO() {
		return ebizImpartDTO;
	}

	public void setEbizImpartDTO(PayType_ebizImpartDTO ebizImpartDTO) {
		this.ebizImpartDTO = ebizImpartDTO;
	}

	public List<PayType_ebizImpartItemList> getEbizImpartItemList() {
		return ebizImpartItemList;
	}

	public void setEbizImpartItemList(List<PayType_ebizImpartItemList> ebizImpartItemList) {
		this.ebizImpartItemList = ebizImpartItemList;
	}

	public PayType_ebizElecContDTO getEbizElecContDTO() {
		return ebizElecContDTO;
	}

	/**
	 * Replaces the reference; PayType_ebizElecContDTO declares no members, so the stored object
	 * carries no data.
	 */
	public void setEbizElecContDTO(PayType_ebizElecContDTO ebizElecContDTO) {
		this.ebizElecContDTO = ebizElecContDTO;
	}

	public PayType_ebizPaymentDTO getEbizPaymentDTO() {
		return ebizPaymentDTO;
	}

	public void setEbizPaymentDTO(PayType_ebizPaymentDTO ebizPaymentDTO) {
		this.ebizPaymentDTO = ebizPaymentDTO;
	}

	public PayType_ebizThirdOrderDTO getEbizThirdOrderDTO() {
		return ebizThirdOrderDTO;
	}

	/**
	 * Replaces the reference; PayType_ebizThirdOrderDTO declares no members, so only its presence
	 * or null is meaningful.
	 */
	public void setEbizThirdOrderDTO(PayType_ebizThirdOrderDTO ebizThirdOrderDTO) {
		this.ebizThirdOrderDTO = ebizThirdOrderDTO;
	}

	public PayType_orderRecommendDTO getOrderRecommendDTO() {
		return orderRecommendDTO;
	}

	public void setOrderRecommendDTO(PayType_orderRecommendDTO orderRecommendDTO) {
		this.orderRecommendDTO = orderRecommendDTO;
	}

	public PayType_customerDTO getCustomerDTO() {
		return customerDTO;
	}

	public void setCustomerDTO(PayType_customerDTO customerDTO) {
		this.customerDTO = customerDTO;
	}

	public PayType_ebizOrderAccountDTO getEbizOrderAccountDTO() {
		return ebizOrderAccountDTO;
	}

	public void setEbizOrderAccountDTO(PayType_ebizOrderAccountDTO ebizOrderAccountDTO) {
		this.ebizOrderAccountDTO = ebizOrderAccountDTO;
	}

	public PayType_esCustomercontDTO getEsCustomercontDTO() {
		return esCustomercontDTO;
	}

	/**
	 * Replaces the reference. PayType_esCustomercontDTO declares no members, so the object carries
	 * nothing beyond its identity.
	 */
	public void setEsCustomercontDTO(PayType_esCustomercontDTO esCustomercontDTO) {
		this.esCustomercontDTO = esCustomercontDTO;
	}
}
