package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizOrderInsuranceList of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizOrderInsuranceList {
}
