/*
 * Declares an empty type that carries no fields or behaviour.
 */
package com.calvatra.rongyibao.vo;

public class AddItemList {
}
