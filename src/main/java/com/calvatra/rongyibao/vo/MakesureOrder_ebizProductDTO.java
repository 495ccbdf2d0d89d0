package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizProductDTO of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizProductDTO {
}
