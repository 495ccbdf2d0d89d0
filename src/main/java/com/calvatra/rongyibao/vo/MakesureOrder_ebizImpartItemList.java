package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizImpartItemList of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizImpartItemList {
}
