/*
 * Empty class with no members; PayType stores it as ebizElecContDTO.
 */
package com.calvatra.rongyibao.vo;

public class PayType_ebizElecContDTO {

}
