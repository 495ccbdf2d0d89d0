/*
 * Wraps the order-list reply. Only its data array is mapped, each element becoming one
 * OrderList_Data, and data stays null if the key is absent.
 */
package com.calvatra.rongyibao.vo;

import java.util.List;

/**
 * 订单列表, parsed from the whole response of contManager.app?action=contList.
 */
public class OrderList {

	/**
	 * The element type must stay concrete: with a raw List Jackson would build maps, and the
	 * callers' casts to OrderList_Data would fail.
	 */
	private List<OrderList_Data> data;

	public List<OrderList_Data> getData() {
		return data;
	}

	public void setData(List<OrderList_Data> data) {
		this.data = data;
	}

}
