/*
 * Shows the beneficiary's relation to the insured for a policy handed over in the "orderDetail"
 * intent extra. onCreate sets the heading from the first OrderDetail's main risk name and loads
 * the relation code table through LoadService. It then matches the first beneficiary of the first
 * core insured against that table. When there are no beneficiaries, a fixed text (statutory
 * beneficiary) is shown instead.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.vo.Load;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity4 extends Activity implements View.OnClickListener {

	// List
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

	/**
	 * Relation code entries, each with a code and a display label; filled in onCreate.
	 */
	private List<Load> loadrelation = null;
	private LoadService loadService;

	// 控件
	private Button back;
	private TextView title;
	private TextView tv_bnf_information;//与被保人关系

	private TextView policy_detail_title;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details4);

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("保单详情");
		
		tv_bnf_information = (TextView) findViewById(R.id.tv_bnf_information);
		policy_detail_title = (TextView) findViewById(R.id.policy_detail_title);
		orderDetails = (List<OrderDetail>) this.getIntent().getSerializableExtra("orderDetail");
		policy_detail_title.setText(orderDetails.get(0).getEsCustomercontDTO().getMainRiskName());
		
		loadService = new LoadService(this);
		// The table is loaded before the beneficiary check, even when no lookup turns out to be
		// needed.
		loadrelation = loadService.getAddress(
				LoadService.CODETYPE_RELATION, null);
		// The null test comes first, so || short-circuits and size() is never called on a null
		// list.
		if (orderDetails.get(0).getCoreInsureds().get(0).geteEbizBnfs() == null 
				|| orderDetails.get(0).getCoreInsureds().get(0).geteEbizBnfs().size() == 0) {
			tv_bnf_information.setText("法定受益人");
		} else {
			// Scans linearly for the entry whose code equals the first beneficiary's
			// relationToInsured, and break keeps the first match. If no entry matches,
			// tv_bnf_information keeps whatever text the layout gave it.
			for (int i = 0; i < loadrelation.size(); i++) {
				// 与被保人关系
				if (loadrelation
						.get(i)
						.getCode()
						.equals(orderDetails.get(0)
								.getCoreInsureds().get(0).geteEbizBnfs().get(0)
								.getRelationToInsured())) {
					tv_bnf_information.setText(loadrelation.get(i).getCodeLabel());
					break;
				}
			}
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
	protected void onDestroy() {
		super.onDestroy();
	}

	// 在onResume()方法重新定义
	@Override
	public void onResume() {
		super.onResume();
		// Analytics resume tracking, paired with the pause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
