package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizAppntDTO of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizAppntDTO {
}
