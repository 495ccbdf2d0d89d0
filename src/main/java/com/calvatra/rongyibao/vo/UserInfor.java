/*
 * Holds three user summary counts as Strings: policies held, trades this year and total purchases.
 * Callers therefore format and parse the numbers themselves.
 */
package com.calvatra.rongyibao.vo;

public class UserInfor {
	private String contCount;//保单数量
	private String orderCount;//当年交易
	private String payCount;//累计投保
	public String getPayCount() {
		return payCount;
	}
	public void setPayCount(String payCount) {
		this.payCount = payCount;
	}
	public String getOrderCount() {
		return orderCount;
	}
	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}
	public String getContCount() {
		return contCount;
	}
	public void setContCount(String contCount) {
		this.contCount = contCount;
	}
}
