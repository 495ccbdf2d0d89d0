/*
 * Empty class with no members; PayType stores it as esCustomercontDTO.
 */
package com.calvatra.rongyibao.vo;

public class PayType_esCustomercontDTO {

}
