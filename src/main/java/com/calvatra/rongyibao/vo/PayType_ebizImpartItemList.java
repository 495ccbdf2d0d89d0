package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizImpartItemList of a PayType order; no property is read.
 */
public class PayType_ebizImpartItemList {
}
