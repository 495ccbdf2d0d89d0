/*
 * Carries the order parameters that the detail page sends for products of any other type flag.
 * Unlike ProductDetile1, it carries the insured's birthday and sex and has no counts or prices.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 产品详情页（WebView）提交的投保要素, for products of other type flags. Values are optString
 * text, so a missing key is "", not null. It travels under the extra key "productDetile1".
 */
public class ProductDetile2 implements Serializable {

	private static final long serialVersionUID = -810653774547728581L;

	/**
	 * The birthday is the page's text, unlike the epoch-millisecond longs of the detail DTOs, so
	 * it needs parsing before any date arithmetic.
	 */
	private String birthday;	//被保人生日
	private String productCode;	//产品代码
	private String orderType;	//订单类型
	private String riskCode;	//险种代码
	/**
	 * Sex is text here, while RegistMsg keeps sex as an int.
	 */
	private String sex;	//被保人性别
	private String amt;	//保险基本金额
	private String orderAmount;	//累计投保金额

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

}
