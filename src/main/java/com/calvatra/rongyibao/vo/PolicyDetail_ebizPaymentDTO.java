/*
 * Payment type without fields; declares only a fixed serialVersionUID.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

public class PolicyDetail_ebizPaymentDTO implements Serializable {

	private static final long serialVersionUID = -7543660484573568154L;
}
