/*
 * Order account record of a policy detail, kept as an empty serializable slot.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 订单账户信息. No property is read, so it declares none.
 */
public class PolicyDetail_ebizOrderAccountDTO implements Serializable {

	private static final long serialVersionUID = 7404748501885874766L;

}
