/*
 * Recommender record of a policy detail, an empty serializable slot.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 订单推荐人信息. No property is read, so it declares none.
 */
public class PolicyDetail_orderRecommendDTO implements Serializable {

	private static final long serialVersionUID = -504882790731441129L;

}
