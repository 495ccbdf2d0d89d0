package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizImpartDTO of a PayType order; no property is read.
 */
public class PayType_ebizImpartDTO {
}
