/*
 * Lists a policy's health-disclosure answers as read-only yes/no radio groups. onCreate reads the
 * serialized PolicyDetail list from the "policyDetail" extra and shows the first element's product
 * name. For each impart item of that element, it inflates an add_health row through AddViewUtil,
 * appends it to health_ll, and adds the question text and a radio group. It then checks the stored
 * answer. Back finishes the screen, and onResume/onPause report to MobclickAgent.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.AddViewUtil;
import com.calvatra.rongyibao.vo.PolicyDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PolicyDetailActivity5 extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title, policy_detail_title, health_content_1, health_content_2;
	private LinearLayout health_ll;
	private TextView[] textViews;
	private LinearLayout[] linearLayouts;
	private RadioGroup[] radioGroups;
	private RadioButton[][] radiocontent;

	private List<PolicyDetail> policyDetails;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details5);
		// Fixed capacities: the row and text arrays have 100 slots but radioGroups has 50, so the
		// loop below fits at most 50 impart items.
		textViews = new TextView[100];
		linearLayouts = new LinearLayout[100];
		radioGroups = new RadioGroup[50];
		radiocontent = new RadioButton[50][50];
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("订单详情");

		policyDetails = (List<PolicyDetail>) getIntent().getSerializableExtra("policyDetail");
		policy_detail_title = (TextView) findViewById(R.id.policy_detail_title);
		policy_detail_title.setText(policyDetails.get(0).getEbizProductDTO().getProductName());
		health_ll = (LinearLayout) findViewById(R.id.health_ll);

		// Each impart item adds one row to the end of health_ll, so the rows keep the list's
		// order.
		for(int i=0; i<policyDetails.get(0).getEbizImpartItemList().size(); i++){
			
			linearLayouts[i] = AddViewUtil.addLinearLayout(this, R.layout.add_health);
			health_ll.addView(linearLayouts[i]);
			textViews[i] = AddViewUtil.addTextView(this, linearLayouts[i], policyDetails.get(0).getEbizImpartItemList().get(i).getImpartContent());
			radioGroups[i] = AddViewUtil.addHealthRadioGroup(this, linearLayouts[i]);
			// Only an impartParam of exactly "0" checks the no button; any other value, including
			// null, checks yes.
			if("0".equals(policyDetails.get(0).getEbizImpartItemList().get(i).getImpartParam())){
				radioGroups[i].check(R.id.add_health_no);
			}else{
				radioGroups[i].check(R.id.add_health_yes);
			}
			// answers are shown read-only
			radioGroups[i].getChildAt(0).setClickable(false);
			// Disabling clicks on children 0 and 1 relies on the group built by
			// addHealthRadioGroup having its two answer buttons as its first two children.
			radioGroups[i].getChildAt(1).setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
