package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizBnfList of a PayType order; no property is read.
 */
public class PayType_ebizBnfList {
}
