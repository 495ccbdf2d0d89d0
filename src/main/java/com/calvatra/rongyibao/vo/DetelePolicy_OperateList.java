/*
 * Declares a memberless type that DetelePolicy uses as its list element.
 */
package com.calvatra.rongyibao.vo;

public class DetelePolicy_OperateList {}
