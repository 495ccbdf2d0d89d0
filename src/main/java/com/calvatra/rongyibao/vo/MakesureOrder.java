/*
 * Holds one order being confirmed as a mutable bean: policy identifiers, status flags, audit
 * fields, and nested parts for the parties, beneficiaries, insurance items, product and
 * declarations. Every field is private and is reached only through a plain getter and setter pair
 * that stores or returns the value as given, with no checks, defaults or copying. Primitive fields
 * start at 0 and object fields at null until a setter runs, so an unset customerId or orderAmount
 * cannot be told apart from a real zero. Unlike OrderDetail and the two OrderDetail_ classes
 * beside it, this class does not implement Serializable.
 */
package com.calvatra.rongyibao.vo;

import java.util.List;

/**
 * 确认订单
 *
 */
public class MakesureOrder {

	/**
	 * 保单相关信息
	 * */
	// 订单号
	private String orderNo;
	// 投保单号
	private String prtNo;
	// 保单号
	private String contNo;
	// 客户编号
	private int customerId;
	// 管理机构
	private String manageOrg;
	// 产品渠道
	private String productChannel;
	// 产品代码
	private String productCode;
	// 受益人类型
	private String bnfType;
	// 订单金额
	private double orderAmount;
	// 订单状态
	private String orderStatus;
	// 画像
	private String needPortrayCheck;
	// 是否需要发票
	private String needInvoice;
	// 是否生成打印任务
	private String needPrt;
	// 提交时间
	private long commitDate;
	// 投保时间
	private long appntDate;
	// 纸质保单打印状态
	private String contPrintStatus;
	// 发票打印状态
	private String invoicePrintStatus;
	// 短信发送状态
	private String smsSendStatus;
	// 保单发送状态
	private String contSendStatus;
	// 创建时间
	private long createdDate;
	// 修改时间
	private long modifiedDate;
	// 创建人
	private String createdUser;
	// 修改人
	private String modifiedUser;
	// 是否删除
	private int isDelete;

	/** 被保险人 */
	private MakesureOrder_ebizInsuredDTO ebizInsuredDTO;
	/** 投保人 */
	private MakesureOrder_ebizAppntDTO ebizAppntDTO;
	// 受益人
	private List<MakesureOrder_ebizBnfList> ebizBnfList;
	// 险种列表
	private List<MakesureOrder_ebizOrderInsuranceList> ebizOrderInsuranceList;
	
	/**
	 * The nested parts declared from here on take two forms: some are typed objects, while
	 * ebizElecContDTO, ebizPaymentDTO, ebizThirdOrderDTO, orderRecommendDTO and esCustomercontDTO
	 * are plain Strings, so this class neither parses nor checks whatever structure those carry.
	 */
	private MakesureOrder_ebizProductDTO ebizProductDTO;
	private MakesureOrder_ebizImpartDTO ebizImpartDTO;
	private List<MakesureOrder_ebizImpartItemList> ebizImpartItemList;
	private String ebizElecContDTO;
	private String ebizPaymentDTO;
	private String ebizThirdOrderDTO;
	private String orderRecommendDTO;
	private MakesureOrder_customerDTO customerDTO;
	private MakesureOrder_ebizOrderAccountDTO ebizOrderAccountDTO;
	/**
	 * This is a String here, whereas OrderDetail holds a field of the same name as an
	 * OrderDetail_esCustomercontDTO object, so code moving data between the two views must convert
	 * it itself.
	 */
	private String esCustomercontDTO;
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
	/**
	 * customerId is an int here, while OrderDetail_esCustomercontDTO holds customerid as a String,
	 * so a value copied across must be parsed or formatted.
	 */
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
	/**
	 * The amount is a double, so a value such as 0.1 + 0.2 is stored as the nearest binary
	 * fraction, 0.30000000000000004, and sums built from it can drift by tiny amounts.
	 */
	public double getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	/**
	 * The yes/no settings such as needInvoice and needPrt are Strings rather than booleans, and
	 * nothing here limits which values they may take.
	 */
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
	/**
	 * The date fields on this class are longs, and the class fixes no unit for them; a date that
	 * was never set reads back as 0.
	 */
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
	/**
	 * The delete marker is an int here but a String on
	 * OrderDetail_coreInsureds_ebizOrderInsurances, so the same flag cannot be copied between the
	 * two without conversion.
	 */
	public int getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}
	public MakesureOrder_ebizAppntDTO getEbizAppntDTO() {
		return ebizAppntDTO;
	}
	public void setEbizAppntDTO(MakesureOrder_ebizAppntDTO ebizAppntDTO) {
		this.ebizAppntDTO = ebizAppntDTO;
	}
	public MakesureOrder_ebizInsuredDTO getEbizInsuredDTO() {
		return ebizInsuredDTO;
	}
	public void setEbizInsuredDTO(MakesureOrder_ebizInsuredDTO ebizInsuredDTO) {
		this.ebizInsuredDTO = ebizInsuredDTO;
	}
	/**
	 * Returns the list reference itself rather than a copy, so a caller that adds or removes
	 * beneficiaries changes this order's list; the result is null until setEbizBnfList is called.
	 */
	public List<MakesureOrder_ebizBnfList> getEbizBnfList() {
		return ebizBnfList;
	}
	/**
	 * Stores the caller's list as given, so later changes the caller makes to that list show
	 * through getEbizBnfList, and passing null clears the field.
	 */
	public void setEbizBnfList(List<MakesureOrder_ebizBnfList> ebizBnfList) {
		this.ebizBnfList = ebizBnfList;
	}
	/**
	 * This getter shares its list the same way as the beneficiary list: the stored reference is
	 * returned directly.
	 */
	public List<MakesureOrder_ebizOrderInsuranceList> getEbizOrderInsuranceList() {
		return ebizOrderInsuranceList;
	}
	public void setEbizOrderInsuranceList(List<MakesureOrder_ebizOrderInsuranceList> ebizOrderInsuranceList) {
		this.ebizOrderInsuranceList = ebizOrderInsuranceList;
	}
	public MakesureOrder_ebizProductDTO getEbizProductDTO() {
		return ebizProductDTO;
	}
	public void setEbizProductDTO(MakesureOrder_ebizProductDTO ebizProductDTO) {
		this.ebizProductDTO = ebizProductDTO;
	}
	public MakesureOrder_ebizImpartDTO getEbizImpartDTO() {
		return ebizImpartDTO;
	}
	public void setEbizImpartDTO(MakesureOrder_ebizImpartDTO ebizImpartDTO) {
		this.ebizImpartDTO = ebizImpartDTO;
	}
	public List<MakesureOrder_ebizImpartItemList> getEbizImpartItemList() {
		return ebizImpartItemList;
	}
	public void setEbizImpartItemList(List<MakesureOrder_ebizImpartItemList> ebizImpartItemList) {
		this.ebizImpartItemList = ebizImpartItemList;
	}
	public String getEbizElecContDTO() {
		return ebizElecContDTO;
	}
	public void setEbizElecContDTO(String ebizElecContDTO) {
		this.ebizElecContDTO = ebizElecContDTO;
	}
	public String getEbizPaymentDTO() {
		return ebizPaymentDTO;
	}
	public void setEbizPaymentDTO(String ebizPaymentDTO) {
		this.ebizPaymentDTO = ebizPaymentDTO;
	}
	public String getEbizThirdOrderDTO() {
		return ebizThirdOrderDTO;
	}
	public void setEbizThirdOrderDTO(String ebizThirdOrderDTO) {
		this.ebizThirdOrderDTO = ebizThirdOrderDTO;
	}
	public String getOrderRecommendDTO() {
		return orderRecommendDTO;
	}
	public void setOrderRecommendDTO(String orderRecommendDTO) {
		this.orderRecommendDTO = orderRecommendDTO;
	}
	public MakesureOrder_customerDTO getCustomerDTO() {
		return customerDTO;
	}
	public void setCustomerDTO(MakesureOrder_customerDTO customerDTO) {
		this.customerDTO = customerDTO;
	}
	public MakesureOrder_ebizOrderAccountDTO getEbizOrderAccountDTO() {
		return ebizOrderAccountDTO;
	}
	public void setEbizOrderAccountDTO(MakesureOrder_ebizOrderAccountDTO ebizOrderAccountDTO) {
		this.ebizOrderAccountDTO = ebizOrderAccountDTO;
	}
	public String getEsCustomercontDTO() {
		return esCustomercontDTO;
	}
	public void setEsCustomercontDTO(String esCustomercontDTO) {
		this.esCustomercontDTO = esCustomercontDTO;
	}
	
	
}
