/*
 * Mutable pair of a key name and a string value; the constructor sets both and each setter
 * replaces one.
 */
package com.calvatra.rongyibao.bean;

public class Save {

	private String kay_name;
	private String value_content;

	public Save(String kay_name, String value_content) {
		super();
		this.kay_name = kay_name;
		this.value_content = value_content;
	}

	public String getKay_name() {
		return kay_name;
	}

	public void setKay_name(String kay_name) {
		this.kay_name = kay_name;
	}

	public String getValue_content() {
		return value_content;
	}

	public void setValue_content(String value_content) {
		this.value_content = value_content;
	}

}
