/*
 * Empty marker interface, implemented by BaoquanData, LipeiData and ShouliData.
 */
package com.calvatra.rongyibao.bean;

public interface ImModel {
}
