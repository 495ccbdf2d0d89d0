/*
 * Policy beneficiary entry, kept only as a typed, serializable slot with a fixed UID.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单受益人. No property is read, so it declares none.
 */
public class PolicyDetail_ebizBnfList implements Serializable {

	private static final long serialVersionUID = -8252572522644750139L;

}
