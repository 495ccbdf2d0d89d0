/*
 * One health-declaration line of a policy detail: the question text and the answer code, both held
 * as text.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单详情中的一条健康告知.
 */
public class PolicyDetail_ebizImpartItemList implements Serializable {

	private static final long serialVersionUID = 2441215756538645918L;

	private String impartContent;	//告知内容
	/**
	 * Compare with "0".equals(getImpartParam()), which is false for null and for every other code.
	 */
	private String impartParam;	//告知结果，"0"为否

	public String getImpartContent() {
		return impartContent;
	}

	public void setImpartContent(String impartContent) {
		this.impartContent = impartContent;
	}

	public String getImpartParam() {
		return impartParam;
	}

	public void setImpartParam(String impartParam) {
		this.impartParam = impartParam;
	}

}
