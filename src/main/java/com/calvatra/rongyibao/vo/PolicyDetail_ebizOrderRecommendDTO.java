/*
 * Recommendation record of a policy detail, held apart from PolicyDetail_orderRecommendDTO and
 * without fields.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 订单推荐信息, a field separate from orderRecommendDTO. No property is read.
 */
public class PolicyDetail_ebizOrderRecommendDTO implements Serializable {

	private static final long serialVersionUID = -7213623825039590905L;

}
