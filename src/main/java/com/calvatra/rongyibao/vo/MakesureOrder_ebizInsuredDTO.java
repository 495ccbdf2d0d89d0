package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizInsuredDTO of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizInsuredDTO {
}
