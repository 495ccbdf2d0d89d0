package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizOrderInsuranceList of a PayType order; no property is read.
 */
public class PayType_ebizOrderInsuranceList {
}
