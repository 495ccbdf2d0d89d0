/*
 * Empty serializable type with a fixed serialVersionUID and no fields.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

public class PolicyDetail_ebizElecContDTO  implements Serializable {

	private static final long serialVersionUID = 2319192569676639145L;
	
}
