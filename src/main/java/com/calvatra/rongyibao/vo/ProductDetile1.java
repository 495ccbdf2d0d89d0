/*
 * Carries the order parameters that the detail page sends for type-1 products, from the page's
 * JSON to the order steps that read them. Because it is Serializable, the whole object can be put
 * in an Intent extra.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 产品详情页（WebView）提交的投保要素, for products of type flag "1". Every value is the
 * optString text of the page's JSON, so a missing key is "", not null.
 */
public class ProductDetile1 implements Serializable {

	/**
	 * With a fixed UID, an instance written and read back by the same build keeps a matching UID
	 * even if members are later added.
	 */
	private static final long serialVersionUID = -8035741007213145785L;

	/**
	 * The count is text such as "2"; turning it into a number is left to the reader.
	 */
	private String mult;	//份数
	private String productCode;	//产品代码
	private String orderType;	//订单类型
	private String riskCode;	//险种代码
	private String prem;	//基本保险费
	private String amt;	//保险基本金额
	private String orderAmount;	//累计投保金额
	/**
	 * The prices and growth are numeric text that callers parse, so "" makes the parse throw.
	 */
	private String maxPrice;
	private String minPrice;
	/**
	 * growth is text like the prices; TextUtils.isEmpty catches both "" and null before any parse.
	 */
	private String growth;

	public String getMult() {
		return mult;
	}

	public void setMult(String mult) {
		this.mult = mult;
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

	public String getPrem() {
		return prem;
	}

	public void setPrem(String prem) {
		this.prem = prem;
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

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getGrowth() {
		return growth;
	}

	public void setGrowth(String growth) {
		this.growth = growth;
	}

}
