/*
 * Reuses ContactUsActivity's static screen, swapping in the agree_payment layout and its own
 * title.
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.R;

/**
 * 代扣支付协议: a static page, the text lives in the layout.
 */
public class AgreePayMentActivity extends ContactUsActivity {
	{
		page = R.layout.agree_payment;
		name = "代扣支付协议";
	}
}
