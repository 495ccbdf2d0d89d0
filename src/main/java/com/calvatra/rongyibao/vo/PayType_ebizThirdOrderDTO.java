/*
 * Empty class with no members; PayType stores it as ebizThirdOrderDTO.
 */
package com.calvatra.rongyibao.vo;

public class PayType_ebizThirdOrderDTO {

}
