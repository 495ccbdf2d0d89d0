/*
 * Product of the payment-info reply, reduced to its name, which is null if the key is missing.
 */
package com.calvatra.rongyibao.vo;

/**
 * 支付信息中的产品.
 */
public class PayType_ebizProductDTO {

	private String productName;	//产品名称

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
