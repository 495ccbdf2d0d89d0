package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizImpartDTO of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizImpartDTO {
}
