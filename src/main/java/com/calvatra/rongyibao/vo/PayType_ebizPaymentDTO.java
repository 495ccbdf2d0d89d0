/*
 * Empty class with no members; PayType stores it as ebizPaymentDTO.
 */
package com.calvatra.rongyibao.vo;

public class PayType_ebizPaymentDTO {

}
