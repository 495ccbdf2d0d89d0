package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the ebizOrderAccountDTO of an underwritten order; no property is read.
 */
public class MakesureOrder_ebizOrderAccountDTO {
}
