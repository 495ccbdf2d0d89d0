/*
 * Holds a payment request made of platType, orderType and sign as int fields with plain accessors,
 * plus a requestObject of the nested PayObject type. PayObject is a non-static, package-private
 * inner class with only package-private int fields. So code outside this package can move the
 * reference through getRequestObject and setRequestObject but cannot name the type or read its
 * fields.
 */
package com.calvatra.rongyibao.vo;

public class PayInfoRequestVo {

	private int platType;
	private int orderType;
	/**
	 * The sign is an int stored as given; nothing here computes or checks it.
	 */
	private int sign;
	/**
	 * Null until setRequestObject is called; the setter accepts null and keeps the same reference
	 * rather than copying it.
	 */
	private PayObject requestObject;

	public int getPlatType() {
		return platType;
	}

	public void setPlatType(int platType) {
		this.platType = platType;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public PayObject getRequestObject() {
		return requestObject;
	}

	public void setRequestObject(PayObject requestObject) {
		this.requestObject = requestObject;
	}

	/**
	 * Each instance needs an enclosing PayInfoRequestVo because the class is not static. Its
	 * fields extend the order fields of PayInfoReponseVo.responseObject with the ebiz appnt,
	 * insured, product, impart, account and list entries, all still int.
	 */
	class PayObject{
		int appntDate;
		int appntDateLabel;
		int autoPayEnd;
		int autoPayStart;
		int availablePoint;
		int bnfCount;
		int bnfFlag;
		int bnfType;
		int buttonId;
		int checkStatus;
		int commitDate;
		int confirmAddress;
		int confirmTime;
		int confirmZip;
		int contNo;
		int contPrintStatus;
		int contSendDate;
		int contSendStatus;
		int createdDate;
		int createdUser;
		int customerBelongType;
		int customerDTO;
		int customerId;
		int cvalidate;
		int cvalidateLabel;
		int ebizAppntDTO;
		int ebizBnfList;
		int ebizElecContDTO;
		int ebizImpartDTO;
		int ebizImpartItemList;
		int ebizInsuredDTO;
		int ebizOrderAccountDTO;
		int ebizOrderInsuranceList;
		int ebizOrderRecommendDTO;
		int ebizPaymentDTO;
		int ebizProductDTO;
		int ebizThirdOrderDTO;
		int elecContStatus;
		int esCustomercontDTO;
		int freezePoint;
		int hasRecommend;
		int idCheckRes;
		int idRejectReason;
		int idRejectType;
		int insuredCount;
		int invoicePrintStatus;
		int isAutoPay;
		int isDelete;
		int isElecCont;
		int isLockedOrg;
		int isUseAddress;
		int jspId;
		int lastHesitateDate;
		int manageOrg;
		int modifiedDate;
		int modifiedUser;
		int needInvoice;
		int needPortrayCheck;
		int needPrt;
		int operatorName;
		int orderAmount;
		int orderNo;
		int orderRecommendDTO;
		int orderStatus;
		int orderType;
		int productChannel;
		int productCode;
		int prtNo;
		int requestId;
		int    saleChannel;
		int saleChannelDetail;
		int sameAppInsu;
		int signDate;
		int signDateLabel;
		int smsSendStatus;
		int step;
		int userNo;
		int uwRes;
	}
}
