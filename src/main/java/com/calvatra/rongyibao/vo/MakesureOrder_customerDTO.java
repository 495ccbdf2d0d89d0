package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the customerDTO of an underwritten order; no property is read.
 */
public class MakesureOrder_customerDTO {
}
