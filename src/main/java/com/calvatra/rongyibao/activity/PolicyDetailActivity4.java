/*
 * Shows the product name and beneficiary line for the first PolicyDetail in the policyDetail
 * extra. The list arrives as a Serializable extra and is read once in onCreate; nothing later
 * refreshes it. The back button finishes the page, and resume and pause are reported to
 * MobclickAgent.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.vo.PolicyDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Beneficiary section of the first order detail, the counterpart of OrderDetailActivity4.
 */
public class PolicyDetailActivity4 extends Activity implements View.OnClickListener {
	private Button back; //返回按钮
	private TextView title;//页面标题
	private TextView policy_detail_title;//产品名称
	private TextView tv_bnf_information;//受益人
	private List<PolicyDetail> policyDetails;// 保险险种相关信息详情

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The details4 layout must contain policy_detail_title and tv_bnf_information, since both
		// are used without null checks.
		setContentView(R.layout.details4);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("订单详情");

		policy_detail_title = (TextView) findViewById(R.id.policy_detail_title);
		tv_bnf_information = (TextView) findViewById(R.id.tv_bnf_information);

		// Reads index 0 only. The parent launches this page only with a non-empty list.
		policyDetails = (List<PolicyDetail>) getIntent().getSerializableExtra("policyDetail");
		// The product DTO of entry 0 must be non-null, or onCreate throws before the beneficiary
		// check runs.
		policy_detail_title.setText(policyDetails.get(0).getEbizProductDTO().getProductName());
		// No beneficiaries listed means the statutory beneficiary. PolicyDetail_ebizBnfList
		// carries no relation field, so a listed beneficiary leaves the layout text.
		if (policyDetails.get(0).getEbizBnfList() == null
				|| policyDetails.get(0).getEbizBnfList().size() == 0) {
			tv_bnf_information.setText("法定受益人");
		}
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
