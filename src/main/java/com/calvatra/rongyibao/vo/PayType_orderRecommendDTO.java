package com.calvatra.rongyibao.vo;

/**
 * Placeholder for the orderRecommendDTO of a PayType order; no property is read.
 */
public class PayType_orderRecommendDTO {
}
