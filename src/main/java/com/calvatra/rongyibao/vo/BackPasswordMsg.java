package com.calvatra.rongyibao.vo;

/**
 * Reply to the password-reset request. Callers discard it, so it declares no properties.
 */
public class BackPasswordMsg {
}
