/*
 * Carries one beneficiary of an insured in an order detail, with only the relation code; it is
 * serializable so it can travel inside its insured.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 订单详情中的一个受益人.
 */
public class OrderDetail_coreInsureds_eEbizBnfs implements Serializable {

	private static final long serialVersionUID = 5931467362400943943L;

	private String relationToInsured;	//与被保人关系（relation字典代码）

	public String getRelationToInsured() {
		return relationToInsured;
	}

	public void setRelationToInsured(String relationToInsured) {
		this.relationToInsured = relationToInsured;
	}

}
