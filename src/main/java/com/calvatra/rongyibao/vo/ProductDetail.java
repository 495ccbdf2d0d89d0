/*
 * Name and code of a product in the sales configuration, two text fields that stay null when
 * absent.
 */
package com.calvatra.rongyibao.vo;

/**
 * 销售配置中的产品名称与代码.
 */
public class ProductDetail {

	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
