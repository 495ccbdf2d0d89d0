/*
 * Empty serializable type for policy detail applicant and insured data.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单详情里面的投被保人接口
 *
 */
public class PolicyDetail_customerDTO implements Serializable {
	
	private static final long serialVersionUID = -3664485031099416107L;

}
