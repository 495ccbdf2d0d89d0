package com.calvatra.rongyibao.vo;

/**
 * 健康告知组件的可选项: the same option row as OptionList, kept apart like ComponentListHealth.
 */
public class OptionListHealth extends OptionList {
}
