package com.calvatra.rongyibao.vo;

/**
 * Declares no fields; the screens that name it never create one.
 */
public class ChangePasswordMsg {
}
