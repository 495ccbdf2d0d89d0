/*
 * Shows a policy-information menu with five entries, each opening a detail screen for the same
 * order-detail list. init reads the list from the "orderDetail" extra and a "contValue" string
 * from the launching intent, then wires the entries. onClick passes the list on to
 * OrderDetailActivity1 to 4 or PolicyDetailActivity_Chanpin, but only when the list has at least
 * one element. Only the first entry also forwards contValue, and the product entry adds type "1".
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgActivity1 extends Activity implements View.OnClickListener{

	private Button back;
	private LinearLayout policy_detail_1,policy_detail_2,policy_detail_3,policy_detail_4,policy_detail_chanpin;
	/**
	 * The initial empty list is replaced in init by whatever the launching intent carries under
	 * "orderDetail".
	 */
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
	private String contValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.msg1);
		init();
	}
	private TextView title;
	private void init(){
		back = (Button)this.findViewById(R.id.back);
		back.setOnClickListener(this);
		
		title = (TextView)this.findViewById(R.id.title);
		title.setText("保单信息查询");
		
		// The cast is unchecked, so the sender must have put a List of OrderDetail under this key
		// as a Serializable extra.
		orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra("orderDetail");
		contValue = getIntent().getStringExtra("contValue");
		policy_detail_1 = (LinearLayout)this.findViewById(R.id.policy_detail_1);
		policy_detail_2 = (LinearLayout)this.findViewById(R.id.policy_detail_2);
		policy_detail_3 = (LinearLayout)this.findViewById(R.id.policy_detail_3);
		policy_detail_4 = (LinearLayout)this.findViewById(R.id.policy_detail_4);
		policy_detail_chanpin = (LinearLayout)this.findViewById(R.id.policy_detail_chanpin);
		
		policy_detail_1.setOnClickListener(this);
		policy_detail_2.setOnClickListener(this);
		policy_detail_3.setOnClickListener(this);
		policy_detail_4.setOnClickListener(this);
		policy_detail_chanpin.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.policy_detail_1:
				// An empty list makes the tap do nothing: no screen opens and no message is shown.
				if(orderDetails.size() != 0 ){
					Intent intent1 = new Intent();
					// putExtra needs a Serializable, so the concrete list passed in must implement
					// it, as ArrayList does.
					intent1.putExtra("orderDetail", (Serializable)orderDetails);
					intent1.putExtra("contValue", contValue);
					intent1.setClass(this,OrderDetailActivity1.class);
					startActivity(intent1);
				}
			
			break;
		case R.id.policy_detail_2:
			// Unlike the first entry, entries 2 to 4 forward only the list, without contValue.
			if(orderDetails.size() != 0 ){
				Intent intent2 = new Intent();
				intent2.putExtra("orderDetail", (Serializable)orderDetails);
				intent2.setClass(this,OrderDetailActivity2.class);
				startActivity(intent2);
			}
			break;
		case R.id.policy_detail_3:
			if(orderDetails.size() != 0 ){
				Intent intent3 = new Intent();
				intent3.putExtra("orderDetail", (Serializable)orderDetails);
				intent3.setClass(this,OrderDetailActivity3.class);
				startActivity(intent3);
			}
			break;
		case R.id.policy_detail_4:
			if(orderDetails.size() != 0 ){
				Intent intent4 = new Intent();
				intent4.putExtra("orderDetail", (Serializable)orderDetails);
				intent4.setClass(this,OrderDetailActivity4.class);
				startActivity(intent4);
			}
			break;
		case R.id.policy_detail_chanpin:
			if(orderDetails.size() != 0 ){
				Intent intent_chanpin = new Intent();
				intent_chanpin.putExtra("orderDetail", (Serializable)orderDetails);
				// Type "1" is sent only to the product-detail screen; the other targets get no
				// type extra.
				intent_chanpin.putExtra("type", "1");
				intent_chanpin.setClass(this,PolicyDetailActivity_Chanpin.class);
				startActivity(intent_chanpin);
			}
			break;
		// Back only closes this menu and returns to whichever screen launched it.
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The analytics resume and pause calls are paired with the activity's own lifecycle.
	 */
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
