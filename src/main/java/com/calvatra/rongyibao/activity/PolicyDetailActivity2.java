/*
 * Displays the policyholder's personal details for one order. onCreate binds the views, reads the
 * "policyDetail" list passed by the order screen and fills every field in one pass from the first
 * element's product and policyholder objects, with date values formatted by Time.getTime. The back
 * button is the only click handled.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.Time;
import com.calvatra.rongyibao.vo.PolicyDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PolicyDetailActivity2 extends Activity implements View.OnClickListener {
	private Button back; //返回按钮
	private TextView title;//页面标题
	
	private TextView policy_detail_title;//产品名称
	
	private TextView tv_appnt_name;//姓名
	private TextView tv_appnt_idno;//证件号
	private TextView tv_appnt_sex;//性别
	private TextView tv_appnt_birthday;//出生日期
	private TextView tv_appnt_telephone;//手机
	private TextView tv_appnt_email;//电子邮箱
	private TextView tv_appnt_address;//联系地址
	private TextView tv_appnt_zip;//邮编
	private TextView tv_appnt_idExpiredDate; //身份证到期日期
	/**
	 * Only index 0 is read; the order screen sends the list only when it is non-empty.
	 */
	private List<PolicyDetail> policyDetails;// 保险险种相关信息详情
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details2);
		// 获取控件
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title);
		title.setText("订单详情");

		policy_detail_title = (TextView) findViewById(R.id.policy_detail_title);
		tv_appnt_name = (TextView) findViewById(R.id.tv_appnt_name);
		tv_appnt_idno = (TextView) findViewById(R.id.tv_appnt_idno);
		tv_appnt_sex = (TextView) findViewById(R.id.tv_appnt_sex);
		tv_appnt_birthday = (TextView) findViewById(R.id.tv_appnt_birthday);
		tv_appnt_telephone = (TextView) findViewById(R.id.tv_appnt_telephone);
		tv_appnt_email = (TextView) findViewById(R.id.tv_appnt_email);
		tv_appnt_address = (TextView) findViewById(R.id.tv_appnt_address);
		tv_appnt_zip = (TextView) findViewById(R.id.tv_appnt_zip);
		tv_appnt_idExpiredDate=(TextView) findViewById(R.id.tv_appnt_idExpiredDate);
		

		// 获取数据
		policyDetails = (List<PolicyDetail>) getIntent()
				.getSerializableExtra("policyDetail");
		policy_detail_title.setText(policyDetails.get(0).getEbizProductDTO()
				.getProductName());
		tv_appnt_name.setText(policyDetails.get(0)
				.getEbizAppntDTO().getName());
		tv_appnt_idno
				.setText(policyDetails.get(0).getEbizAppntDTO()
						.getIdNo());
		
		// When the flag is "1" the end of the range is shown as long-term and getIdExpiredDate is
		// not read; otherwise both ends are formatted with Time.getTime and joined by " 至 ".
		if("1".equals(policyDetails.get(0).getEbizAppntDTO().getIsLongValidateId())){
			tv_appnt_idExpiredDate.setText(Time.getTime(policyDetails.get(0).getEbizAppntDTO()
					.getBirthday()) + " 至 长期有效");
		}else{
			tv_appnt_idExpiredDate.setText(Time.getTime(policyDetails.get(0).getEbizAppntDTO()
					.getBirthday()) + " 至 "
					+ Time.getTime(policyDetails.get(0).getEbizAppntDTO()
							.getIdExpiredDate()));
		}
		
		// The sex text arrives ready-made from getSexLabel, so no code lookup is done here.
		tv_appnt_sex.setText(policyDetails.get(0)
				.getEbizAppntDTO().getSexLabel());
		tv_appnt_birthday
				.setText(
						Time.getTime(policyDetails.get(0).getEbizAppntDTO()
								.getBirthday()));
		// Mobile, email and zip are shown as the strings received.
		tv_appnt_telephone.setText(policyDetails.get(0).getEbizAppntDTO()
				.getMobile());
		tv_appnt_email.setText(policyDetails.get(0).getEbizAppntDTO()
				.getEmail());
		// Province, city and address are concatenated with no separator, e.g. the parts "A", "B"
		// and "C" give "ABC".
		tv_appnt_address.setText(policyDetails.get(0).getEbizAppntDTO()
				.getProvinceLable()
				+ policyDetails.get(0).getEbizAppntDTO()
						.getCityLable()
				+ policyDetails.get(0).getEbizAppntDTO()
						.getAddressNo());
		tv_appnt_zip.setText(policyDetails.get(0).getEbizAppntDTO()
				.getZip());

	}

	private TextView findViewById(TextView policy_detail_title2) {
		return null;
	}

	@Override
	public void onClick(View v) {

		// 页面跳转
		switch (v.getId()) {
		// Closes only this screen.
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

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
