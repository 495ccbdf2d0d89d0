/*
 * Policy impart record, kept as a typed, serializable slot with no readable fields.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单告知信息. No property is read, so it declares none.
 */
public class PolicyDetail_ebizImpartDTO implements Serializable {

	private static final long serialVersionUID = -2414042872246527151L;

}
