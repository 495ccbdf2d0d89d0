package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizInsuredDTO of a PayType order; no property is read.
 */
public class PayType_ebizInsuredDTO {
}
