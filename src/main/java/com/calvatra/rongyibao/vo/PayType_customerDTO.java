package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the customerDTO of a PayType order; no property is read.
 */
public class PayType_customerDTO {
}
