/*
 * Reads the serialized OrderDetail list from the launching intent's "orderDetail" extra and fills
 * the screen from its first element alone. The heading comes from that element's main risk name,
 * and each text view takes one field of element 0 of getCoreInsureds(), with the birthday
 * converted by Time.getTime. Nothing is fetched here, and back just finishes the activity.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.Time;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the insured's fields (the first core insured), laid out with order_details3.
 */
public class OrderDetailActivity3 extends Activity implements View.OnClickListener {

	// List
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

	// 控件
	private Button back;
	private TextView title;
	private TextView tv_appnt_name;//	投保人姓名
	private TextView tv_appnt_type;
	private TextView tv_appnt_idno;//	证件号码
	private TextView tv_appnt_sex;	//性别
	private TextView tv_appnt_birthday;//	出生日期
	private TextView tv_appnt_telephone;	//联系电话
	private TextView tv_appnt_email;//	电子信箱
	private TextView tv_appnt_address;//		联系地址
	private TextView tv_appnt_zip;//	邮政编码
	private TextView policy_detail_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details3);

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("保单详情");
		// Both this list and its first element's core-insured list must be non-empty, since index
		// 0 is read from each without a check.
		orderDetails = (List<OrderDetail>) this.getIntent().getSerializableExtra("orderDetail");
		
		tv_appnt_name=(TextView) findViewById(R.id.tv_appnt_name);
		tv_appnt_type=(TextView) findViewById(R.id.tv_appnt_type);
		tv_appnt_idno=(TextView) findViewById(R.id.tv_appnt_idno);
		tv_appnt_sex=(TextView) findViewById(R.id.tv_appnt_sex);
		tv_appnt_birthday=(TextView) findViewById(R.id.tv_appnt_birthday);
		tv_appnt_telephone=(TextView) findViewById(R.id.tv_appnt_telephone);
		tv_appnt_email=(TextView) findViewById(R.id.tv_appnt_email);
		tv_appnt_address=(TextView) findViewById(R.id.tv_appnt_address);
		tv_appnt_zip=(TextView) findViewById(R.id.tv_appnt_zip);
		policy_detail_title=(TextView) findViewById(R.id.policy_detail_title);
		policy_detail_title.setText(orderDetails.get(0).getEsCustomercontDTO().getMainRiskName());
		
		// These views reuse the tv_appnt_* ids from the policyholder screen, but here they hold
		// the insured's values.
		tv_appnt_name.setText(orderDetails.get(0).getCoreInsureds().get(0).getName());
		tv_appnt_idno.setText(orderDetails.get(0).getCoreInsureds().get(0).getIdNo());
		tv_appnt_sex.setText(orderDetails.get(0).getCoreInsureds().get(0).getSexLabel());
		// The raw birthday value goes through Time.getTime before display, the same as on the
		// policyholder screen.
		tv_appnt_birthday.setText(Time.getTime(orderDetails.get(0).getCoreInsureds().get(0).getBirthday()));
		tv_appnt_telephone.setText(orderDetails.get(0).getCoreInsureds().get(0).getMobile());
		tv_appnt_email.setText(orderDetails.get(0).getCoreInsureds().get(0).getEmail());
		tv_appnt_address.setText(orderDetails.get(0).getCoreInsureds().get(0).getAddressNo());
		tv_appnt_zip.setText(orderDetails.get(0).getCoreInsureds().get(0).getZip());
	}

	@Override
	public void onClick(View v) {
		// Only back is wired to this listener, so the default branch covers every other id.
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
		// Starts analytics session tracking, which is paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
