/*
 * Plain holder of three strings, text, flag and flagValue, with no checks; ProductApplication
 * keeps a list of these.
 */
package com.calvatra.rongyibao.application;

/**
 * 一道健康告知题的回答
 */
public class Health {

	private String text;
	private String flag;
	private String flagValue;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlagValue() {
		return flagValue;
	}

	public void setFlagValue(String flagValue) {
		this.flagValue = flagValue;
	}

}
