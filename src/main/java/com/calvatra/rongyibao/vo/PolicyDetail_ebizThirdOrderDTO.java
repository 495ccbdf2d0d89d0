/*
 * Third-party order type without fields; declares only a fixed serialVersionUID.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

public class PolicyDetail_ebizThirdOrderDTO implements Serializable {

	private static final long serialVersionUID = 7667776602031576835L;
}
