/*
 * Holds the one value of a payment reply that is needed before payment can be launched.
 */
package com.calvatra.rongyibao.vo;

/**
 * 支付请求返回信息.
 */
public class PayMent {

	private String startOrderNo;	//银联交易流水号(tn)，为null时不能发起支付

	public String getStartOrderNo() {
		return startOrderNo;
	}

	public void setStartOrderNo(String startOrderNo) {
		this.startOrderNo = startOrderNo;
	}

}
