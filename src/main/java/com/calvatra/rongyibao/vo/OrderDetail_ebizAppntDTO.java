/*
 * Applicant of an order detail: the inherited person fields, unchanged, under its own
 * serialVersionUID.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 订单详情中的投保人信息: the same person record as PolicyDetail_ebizInsuredDTO.
 */
public class OrderDetail_ebizAppntDTO extends PolicyDetail_ebizInsuredDTO implements Serializable {

	private static final long serialVersionUID = -7768601435761514575L;
}
