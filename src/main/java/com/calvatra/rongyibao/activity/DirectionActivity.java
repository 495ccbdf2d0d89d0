/*
 * Reuses ContactUsActivity's static screen with the direction_user layout and its own title.
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.R;

/**
 * 使用说明: a static page, the text lives in the layout.
 */
public class DirectionActivity extends ContactUsActivity {
	{
		page = R.layout.direction_user;
		name = "使用说明";
	}
}
