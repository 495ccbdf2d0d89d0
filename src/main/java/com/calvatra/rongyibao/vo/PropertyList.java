package com.calvatra.rongyibao.vo;

/**
 * Placeholder for a sales-configuration list that is only declared and cleared; it carries no data.
 */
public class PropertyList {
}
