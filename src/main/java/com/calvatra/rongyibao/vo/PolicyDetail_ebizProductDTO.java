/*
 * Product part of a policy detail: display name, type code and the address of the product page.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单详情中的产品信息.
 */
public class PolicyDetail_ebizProductDTO implements Serializable {

	private static final long serialVersionUID = 6037965064591220341L;

	private String productName;	//产品名称
	/**
	 * Compare with "1".equals(getProductType()); null and every other code are not type 1.
	 */
	private String productType;	//产品类型，"1"为一类产品
	private String appUrl;	//产品页面URL

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

}
