package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * esCustomercontDTO
 */
public class PolicyDetail_esCustomercontDTO implements Serializable {
}
