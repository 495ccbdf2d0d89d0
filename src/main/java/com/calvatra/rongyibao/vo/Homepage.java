package com.calvatra.rongyibao.vo;

/**
 * 首页轮播图：the same codeToLabel row as Load (codeType app_banner), so it adds nothing.
 */
public class Homepage extends Load {
}
