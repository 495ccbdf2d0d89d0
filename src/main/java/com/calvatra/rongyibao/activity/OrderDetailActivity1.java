/*
 * Shows a policy's main risk name, number and state from the first OrderDetail in the orderDetail
 * extra, plus the contValue string extra as the policy value. Everything is read once in onCreate.
 * The back button only finishes the page, and resume and pause go to MobclickAgent.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.ContCode;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Policy summary of the first entry of the orderDetail extra: number, state and the contValue
 * text passed by MsgActivity1.
 */
public class OrderDetailActivity1 extends Activity implements View.OnClickListener {

	// List
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

	// 控件
	private Button back;
	private TextView title;
	private TextView policy_detail_title;
	private TextView order_detail_orderno;// 保单号
	private TextView order_detail_orderstate;// 保单状态
	private TextView order_detail_money;// 保单价值

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details1);

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("保单详情");

		policy_detail_title = (TextView) findViewById(R.id.policy_detail_title);
		order_detail_orderno = (TextView) findViewById(R.id.order_detail_orderno);
		order_detail_orderstate = (TextView) findViewById(R.id.order_detail_orderstate);
		order_detail_money = (TextView) findViewById(R.id.order_detail_money);
		// The extra must be a non-empty List<OrderDetail>: every field below reads index 0.
		orderDetails = (List<OrderDetail>) this.getIntent().getSerializableExtra("orderDetail");

		// All three values come from the customer-contract DTO of entry 0, so that DTO must be
		// non-null as well.
		policy_detail_title.setText(orderDetails.get(0).getEsCustomercontDTO().getMainRiskName());
		order_detail_orderno.setText(orderDetails.get(0).getEsCustomercontDTO().getContno());
		// The raw contStatus code is not shown; ContCode.getLable turns it into the label text.
		order_detail_orderstate.setText(ContCode.getLable(orderDetails.get(0).getEsCustomercontDTO().getContStatus()));
		// contValue is taken from the intent as given, not from the list; a missing extra yields
		// null, which a TextView shows as empty text.
		order_detail_money.setText(getIntent().getStringExtra("contValue"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
