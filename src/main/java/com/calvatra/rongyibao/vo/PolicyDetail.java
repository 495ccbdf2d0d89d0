/*
 * Holds one insurance order's full detail as a serializable bean. It carries order and policy
 * numbers, status codes, dates kept as long values, some of them paired with display label
 * strings, and nested parts for the applicant, insured, beneficiaries, coverage lines, health
 * declaration, payment and related records. Each field has a getter and a setter that read or
 * assign it directly, with no validation, conversion or linking between fields. Fields left unset
 * keep Java defaults: null for strings, objects and lists, and zero for int and long. Nested
 * objects and lists are held by reference, so edits made through a returned list or DTO change
 * this object too.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @item 保单明细
 * @project rongyibao
 */
public class PolicyDetail implements Serializable {

	/**
	 * 订单号
	 */
	private String orderNo;

	/**
	 * 投保单号
	 */
	private String prtNo;

	/**
	 * 保单号
	 */
	private String contNo;

	/**
	 * 客户编号
	 */
	private int customerId;

	/**
	 * 归属机构
	 */
	private String manageOrg;

	/**
	 * 产品渠道
	 */
	private String productChannel;

	/**
	 * 产品编号
	 */
	private String productCode;

	/**
	 * 受益人类型
	 */
	private String bnfType;

	/**
	 * 保单金额（分）
	 */
	private int orderAmount;

	/**
	 * 订单状态 录单状态(已录单，未录单)#20#
	 */
	private String orderStatus;

	/**
	 * Like the two fields after it, this is a String with no check on its content, so an unset
	 * value reads as null and any coding of its value is left to callers.
	 */
	private String needPortrayCheck;

	private String needInvoice;

	private String needPrt;

	/**
	 * 提交时间
	 */
	private long commitDate;

	/**
	 * 投保日期
	 */
	private long appntDate;

	/**
	 * 投保日期Label
	 */
	private String appntDateLabel;

	/**
	 * 回执签收日期
	 */
	private long signDate;

	/**
	 * 回执签收日期Label
	 */
	private String signDateLabel;

	/**
	 * 正本打印状态 NOT：初始化(#10#)；SUCCESS：成功(#20#)；FAIL：失败(#30#)；EXCEPTION：异常(#40#)；
	 */
	private String contPrintStatus;

	/**
	 * 发票打印状态 NOT：初始化(#10#)；SUCCESS：成功(#20#)；FAIL：失败(#30#)；EXCEPTION：异常(#40#)；
	 */
	private String invoicePrintStatus;

	/**
	 * 电子保单状态 NOT：初始化(#10#)；SUCCESS：成功(#20#)；FAIL：失败(#30#)；EXCEPTION：异常(#40#)；
	 */
	private String elecContStatus;

	/**
	 * EMAIL:成功(20),FAIL:失败(30),...
	 */
	private String smsSendStatus;

	/**
	 * 邮寄状态(END:完成#20#;DOING:处理中)
	 */
	private String contSendStatus;

	/**
	 * 核保结论拒绝类型
	 */
	private String idRejectType;

	/**
	 * A plain String beside the reject type and reject reason fields; nothing here ties the three
	 * together, so a caller changing one must update the others itself.
	 */
	private String uwRes;

	/**
	 * 保单投送地址
	 */
	private String confirmAddress;

	/**
	 * 缓存受益人
	 */
	private long bnfFlag;

	/**
	 * 保单创建时间
	 */
	private long createdDate;

	/**
	 * 保单修改时间
	 */
	private long modifiedDate;

	/**
	 * 创建人uuid
	 */
	private String createdUser;

	/**
	 * 修改人uuid
	 */
	private String modifiedUser;

	/**
	 * 逻辑删除标志
	 */
	private int isDelete;

	/**
	 * 拒绝原因
	 */
	private String idRejectReason;

	/**
	 * 保单配送后台邮递完成时间
	 */
	private long contSendDate;

	/**
	 * 养老保险稽核
	 */
	private String checkStatus;

	/**
	 * 稽核结果
	 */
	private String idCheckRes;

	/**
	 * 0或null为非电子保单，1为电子保单
	 */
	private String isElecCont;

	/**
	 * 保单投递邮政编码
	 */
	private String confirmZip;

	/**
	 * 订单类型(01全保理赔，02承包理赔)
	 */
	private String orderType;

	/**
	 * This and saleChannelDetail are independent Strings: setting the detail neither checks nor
	 * clears the channel.
	 */
	private String saleChannel;

	private String saleChannelDetail;

	/**
	 * isAutoPay, autoPayStart and autoPayEnd are all Strings, unlike the long date fields, and
	 * nothing here orders the start before the end or ties either to isAutoPay.
	 */
	private String isAutoPay;

	private String autoPayStart;

	private String autoPayEnd;

	/**
	 * Held as a String rather than a long like commitDate, so callers must parse it themselves
	 * before comparing it with the other times.
	 */
	private String confirmTime;

	private String isUseAddress;

	/**
	 * 锁定机构标志
	 */
	private String isLockedOrg;

	/**
	 * 可用积分
	 */
	private int availablePoint;

	/**
	 * 冻结积分
	 */
	private int freezePoint;

	/**
	 * 最后犹豫期时间
	 */
	private long lastHesitateDate;

	/**
	 * 保单生效时间
	 */
	private String cvalidate;

	/**
	 * 保单生效时间Label
	 */
	private String cvalidateLabel;

	/**
	 * 被保人数
	 */
	private String insuredCount;

	/**
	 * Not derived from ebizBnfList: a list holding two beneficiaries can sit beside a bnfCount
	 * that is still null, unless the caller keeps both in step.
	 */
	private String bnfCount;

	/**
	 * 投保人
	 */
	private PolicyDetail_ebizAppntDTO ebizAppntDTO;

	/**
	 * 被保人
	 */
	private PolicyDetail_ebizInsuredDTO ebizInsuredDTO;

	/**
	 * 受益人列表
	 */
	private List<PolicyDetail_ebizBnfList> ebizBnfList;

	/**
	 * 险种列表
	 */
	private List<PolicyDetail_ebizOrderInsuranceList> ebizOrderInsuranceList;

	/**
	 * 险种
	 */
	private PolicyDetail_ebizProductDTO ebizProductDTO;

	/**
	 * 健康告知
	 */
	private PolicyDetail_ebizImpartDTO ebizImpartDTO;
	
	/**
	 * 健康告知内容
	 */
	private List<PolicyDetail_ebizImpartItemList> ebizImpartItemList;

	/**
	 * This field and those down to esCustomercontDTO are single nested references that stay null
	 * until their setters are called; nothing fills them in lazily.
	 */
	private PolicyDetail_ebizElecContDTO ebizElecContDTO;

	private PolicyDetail_ebizPaymentDTO ebizPaymentDTO;

	private PolicyDetail_ebizThirdOrderDTO ebizThirdOrderDTO;

	private PolicyDetail_orderRecommendDTO orderRecommendDTO;

	private PolicyDetail_customerDTO customerDTO;

	private PolicyDetail_ebizOrderAccountDTO ebizOrderAccountDTO;

	private PolicyDetail_esCustomercontDTO esCustomercontDTO;

	// 是否为同投被保险人，1是，0否
	private String sameAppInsu;

	// 是否有保单推荐关系，1是，0否
	private String hasRecommend;
	
	/**
	 * Plain String; nothing in this class reads it or checks its value.
	 */
	private String customerBelongType;
	
	// 网点编号
	private String operatorName;
	
	/**
	 * Set and read as a plain String; this class enforces no order of values or transitions
	 * between them.
	 */
	private String step;
	
	/**
	 * A separate field from orderRecommendDTO, with a different type; both can be set at once, and
	 * setting one leaves the other as it was.
	 */
	private PolicyDetail_ebizOrderRecommendDTO ebizOrderRecommendDTO;

	/**
	 * Getters in this class return the stored field with no null check or default substitution.
	 */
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
	 * An unset customerId reads as 0, so a fresh object cannot be told apart from one whose id
	 * really is 0.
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
	 * The amount is in fen, per the field comment; for example 12,345.67 yuan is stored as
	 * 1234567. As an int it tops out at 2147483647 fen, about 21,474,836.47 yuan, and larger
	 * results of arithmetic wrap to negative values.
	 */
	public int getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(int orderAmount) {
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

	/**
	 * An unset date reads as 0, not null, so callers testing for "no date" must compare with 0.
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

	/**
	 * Does not update appntDateLabel: after this call getAppntDateLabel still returns its earlier
	 * text, or null, until it is set separately.
	 */
	public void setAppntDate(long appntDate) {
		this.appntDate = appntDate;
	}

	public String getAppntDateLabel() {
		return appntDateLabel;
	}

	public void setAppntDateLabel(String appntDateLabel) {
		this.appntDateLabel = appntDateLabel;
	}

	public long getSignDate() {
		return signDate;
	}

	/**
	 * Like setAppntDate, this leaves signDateLabel unchanged; the two must be set together to stay
	 * consistent.
	 */
	public void setSignDate(long signDate) {
		this.signDate = signDate;
	}

	public String getSignDateLabel() {
		return signDateLabel;
	}

	public void setSignDateLabel(String signDateLabel) {
		this.signDateLabel = signDateLabel;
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

	public String getElecContStatus() {
		return elecContStatus;
	}

	public void setElecContStatus(String elecContStatus) {
		this.elecContStatus = elecContStatus;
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

	public String getIdRejectType() {
		return idRejectType;
	}

	public void setIdRejectType(String idRejectType) {
		this.idRejectType = idRejectType;
	}

	public String getUwRes() {
		return uwRes;
	}

	public void setUwRes(String uwRes) {
		this.uwRes = uwRes;
	}

	public String getConfirmAddress() {
		return confirmAddress;
	}

	public void setConfirmAddress(String confirmAddress) {
		this.confirmAddress = confirmAddress;
	}

	/**
	 * Stored as a long even though named as a flag; unset it reads as 0.
	 */
	public long getBnfFlag() {
		return bnfFlag;
	}

	public void setBnfFlag(long bnfFlag) {
		this.bnfFlag = bnfFlag;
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
	 * A freshly built object reads 0 here, so it counts as not deleted by whatever value the
	 * callers use for that state.
	 */
	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public String getIdRejectReason() {
		return idRejectReason;
	}

	public void setIdRejectReason(String idRejectReason) {
		this.idRejectReason = idRejectReason;
	}

	public long getContSendDate() {
		return contSendDate;
	}

	public void setContSendDate(long contSendDate) {
		this.contSendDate = contSendDate;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getIdCheckRes() {
		return idCheckRes;
	}

	public void setIdCheckRes(String idCheckRes) {
		this.idCheckRes = idCheckRes;
	}

	/**
	 * Per the field comment, null and "0" both mean a non-electronic policy, so a test for "1"
	 * covers both cases where a null check would not.
	 */
	public String getIsElecCont() {
		return isElecCont;
	}

	public void setIsElecCont(String isElecCont) {
		this.isElecCont = isElecCont;
	}

	public String getConfirmZip() {
		return confirmZip;
	}

	public void setConfirmZip(String confirmZip) {
		this.confirmZip = confirmZip;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getSaleChannel() {
		return saleChannel;
	}

	public void setSaleChannel(String saleChannel) {
		this.saleChannel = saleChannel;
	}

	public String getSaleChannelDetail() {
		return saleChannelDetail;
	}

	public void setSaleChannelDetail(String saleChannelDetail) {
		this.saleChannelDetail = saleChannelDetail;
	}

	public String getIsAutoPay() {
		return isAutoPay;
	}

	public void setIsAutoPay(String isAutoPay) {
		this.isAutoPay = isAutoPay;
	}

	public String getAutoPayStart() {
		return autoPayStart;
	}

	public void setAutoPayStart(String autoPayStart) {
		this.autoPayStart = autoPayStart;
	}

	public String getAutoPayEnd() {
		return autoPayEnd;
	}

	public void setAutoPayEnd(String autoPayEnd) {
		this.autoPayEnd = autoPayEnd;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}

	public String getIsUseAddress() {
		return isUseAddress;
	}

	public void setIsUseAddress(String isUseAddress) {
		this.isUseAddress = isUseAddress;
	}

	public String getIsLockedOrg() {
		return isLockedOrg;
	}

	public void setIsLockedOrg(String isLockedOrg) {
		this.isLockedOrg = isLockedOrg;
	}

	/**
	 * Points are plain ints with no lower bound, and nothing keeps availablePoint and freezePoint
	 * consistent with each other.
	 */
	public int getAvailablePoint() {
		return availablePoint;
	}

	public void setAvailablePoint(int availablePoint) {
		this.availablePoint = availablePoint;
	}

	public int getFreezePoint() {
		return freezePoint;
	}

	public void setFreezePoint(int freezePoint) {
		this.freezePoint = freezePoint;
	}

	public long getLastHesitateDate() {
		return lastHesitateDate;
	}

	public void setLastHesitateDate(long lastHesitateDate) {
		this.lastHesitateDate = lastHesitateDate;
	}

	/**
	 * Unlike the other date fields this is a String, and cvalidateLabel is kept separately;
	 * setting one does not update the other.
	 */
	public String getCvalidate() {
		return cvalidate;
	}

	public void setCvalidate(String cvalidate) {
		this.cvalidate = cvalidate;
	}

	public String getCvalidateLabel() {
		return cvalidateLabel;
	}

	public void setCvalidateLabel(String cvalidateLabel) {
		this.cvalidateLabel = cvalidateLabel;
	}

	/**
	 * Kept as a String and not derived from ebizInsuredDTO, which holds a single object.
	 */
	public String getInsuredCount() {
		return insuredCount;
	}

	public void setInsuredCount(String insuredCount) {
		this.insuredCount = insuredCount;
	}

	public String getBnfCount() {
		return bnfCount;
	}

	public void setBnfCount(String bnfCount) {
		this.bnfCount = bnfCount;
	}

	public PolicyDetail_ebizAppntDTO getEbizAppntDTO() {
		return ebizAppntDTO;
	}

	public void setEbizAppntDTO(PolicyDetail_ebizAppntDTO ebizAppntDTO) {
		this.ebizAppntDTO = ebizAppntDTO;
	}

	public PolicyDetail_ebizInsuredDTO getEbizInsuredDTO() {
		return ebizInsuredDTO;
	}

	public void setEbizInsuredDTO(PolicyDetail_ebizInsuredDTO ebizInsuredDTO) {
		this.ebizInsuredDTO = ebizInsuredDTO;
	}

	/**
	 * Returns the stored list itself, or null if it was never set; adding to or removing from it
	 * changes this object's beneficiaries.
	 */
	public List<PolicyDetail_ebizBnfList> getEbizBnfList() {
		return ebizBnfList;
	}

	/**
	 * Stores the caller's list reference without copying, so later edits the caller makes to that
	 * list show up here.
	 */
	public void setEbizBnfList(List<PolicyDetail_ebizBnfList> ebizBnfList) {
		this.ebizBnfList = ebizBnfList;
	}

	public List<PolicyDetail_ebizOrderInsuranceList> getEbizOrderInsuranceList() {
		return ebizOrderInsuranceList;
	}

	/**
	 * Same reference semantics as setEbizBnfList: the list is stored as given, so passing null
	 * clears the coverage lines.
	 */
	public void setEbizOrderInsuranceList(List<PolicyDetail_ebizOrderInsuranceList> ebizOrderInsuranceList) {
		this.ebizOrderInsuranceList = ebizOrderInsuranceList;
	}

	public PolicyDetail_ebizProductDTO getEbizProductDTO() {
		return ebizProductDTO;
	}

	public void setEbizProductDTO(PolicyDetail_ebizProductDTO ebizProductDTO) {
		this.ebizProductDTO = ebizProductDTO;
	}

	public PolicyDetail_ebizImpartDTO getEbizImpartDTO() {
		return ebizImpartDTO;
	}

	public void setEbizImpartDTO(PolicyDetail_ebizImpartDTO ebizImpartDTO) {
		this.ebizImpartDTO = ebizImpartDTO;
	}

	public List<PolicyDetail_ebizImpartItemList> getEbizImpartItemList() {
		return ebizImpartItemList;
	}

	/**
	 * Independent of ebizImpartDTO; setting the item list does not fill or check the declaration
	 * object.
	 */
	public void setEbizImpartItemList(List<PolicyDetail_ebizImpartItemList> ebizImpartItemList) {
		this.ebizImpartItemList = ebizImpartItemList;
	}

	public PolicyDetail_ebizElecContDTO getEbizElecContDTO() {
		return ebizElecContDTO;
	}

	public void setEbizElecContDTO(PolicyDetail_ebizElecContDTO ebizElecContDTO) {
		this.ebizElecContDTO = ebizElecContDTO;
	}

	public PolicyDetail_ebizPaymentDTO getEbizPaymentDTO() {
		return ebizPaymentDTO;
	}

	public void setEbizPaymentDTO(PolicyDetail_ebizPaymentDTO ebizPaymentDTO) {
		this.ebizPaymentDTO = ebizPaymentDTO;
	}

	public PolicyDetail_ebizThirdOrderDTO getEbizThirdOrderDTO() {
		return ebizThirdOrderDTO;
	}

	public void setEbizThirdOrderDTO(PolicyDetail_ebizThirdOrderDTO ebizThirdOrderDTO) {
		this.ebizThirdOrderDTO = ebizThirdOrderDTO;
	}

	public PolicyDetail_orderRecommendDTO getOrderRecommendDTO() {
		return orderRecommendDTO;
	}

	public void setOrderRecommendDTO(PolicyDetail_orderRecommendDTO orderRecommendDTO) {
		this.orderRecommendDTO = orderRecommendDTO;
	}

	public PolicyDetail_customerDTO getCustomerDTO() {
		return customerDTO;
	}

	public void setCustomerDTO(PolicyDetail_customerDTO customerDTO) {
		this.customerDTO = customerDTO;
	}

	public PolicyDetail_ebizOrderAccountDTO getEbizOrderAccountDTO() {
		return ebizOrderAccountDTO;
	}

	public void setEbizOrderAccountDTO(PolicyDetail_ebizOrderAccountDTO ebizOrderAccountDTO) {
		this.ebizOrderAccountDTO = ebizOrderAccountDTO;
	}

	public PolicyDetail_esCustomercontDTO getEsCustomercontDTO() {
		return esCustomercontDTO;
	}

	public void setEsCustomercontDTO(PolicyDetail_esCustomercontDTO esCustomercontDTO) {
		this.esCustomercontDTO = esCustomercontDTO;
	}

	/**
	 * Per its comment "1" means the applicant is also the insured; this is not computed by
	 * comparing ebizAppntDTO with ebizInsuredDTO.
	 */
	public String getSameAppInsu() {
		return sameAppInsu;
	}

	public void setSameAppInsu(String sameAppInsu) {
		this.sameAppInsu = sameAppInsu;
	}

	/**
	 * Not derived from whether orderRecommendDTO or ebizOrderRecommendDTO is null, so the caller
	 * must keep this flag in step with them.
	 */
	public String getHasRecommend() {
		return hasRecommend;
	}

	public void setHasRecommend(String hasRecommend) {
		this.hasRecommend = hasRecommend;
	}

	public String getCustomerBelongType() {
		return customerBelongType;
	}

	public void setCustomerBelongType(String customerBelongType) {
		this.customerBelongType = customerBelongType;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getStep() {
		return step;
	}

	/**
	 * Stores any String, including null; this class does not check its value or its transitions.
	 */
	public void setStep(String step) {
		this.step = step;
	}

	public PolicyDetail_ebizOrderRecommendDTO getEbizOrderRecommendDTO() {
		return ebizOrderRecommendDTO;
	}

	/**
	 * Leaves orderRecommendDTO untouched; code that reads recommendation data has to pick which of
	 * the two fields it uses.
	 */
	public void setEbizOrderRecommendDTO(PolicyDetail_ebizOrderRecommendDTO ebizOrderRecommendDTO) {
		this.ebizOrderRecommendDTO = ebizOrderRecommendDTO;
	}

}
