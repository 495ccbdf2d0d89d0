/*
 * Order account of the payment-info reply; it keeps only the trade type, which is null when
 * absent.
 */
package com.calvatra.rongyibao.vo;

/**
 * 支付信息中的订单账户.
 */
public class PayType_ebizOrderAccountDTO {

	/**
	 * 交易类型, compared with "3" and "10" as text.
	 */
	private String tradeType;

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

}
