package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizBnfList of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizBnfList {
}
