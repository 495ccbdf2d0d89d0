/*
 * Shows one policy's applicant and insured details taken from the first element of a serialized
 * PolicyDetail list passed in the launching Intent under "policyDetail". onCreate binds the text
 * views and then fills each one from that element. The fields mix insured data (name, ID number,
 * sex, birthday, mobile, email, zip) with applicant data (ID validity and the province and city
 * part of the address). The back button finishes the screen, and onResume/onPause report to
 * MobclickAgent.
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

public class PolicyDetailActivity3 extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title, policy_detail_title, tv_appnt_name, tv_appnt_idno, tv_appnt_sex, tv_appnt_birthday, tv_appnt_telephone,
			tv_appnt_email, tv_appnt_address, tv_appnt_zip, tv_appnt_idExpiredDate;
	private List<PolicyDetail> policyDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details3);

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
		tv_appnt_idExpiredDate = (TextView) findViewById(R.id.tv_appnt_idExpiredDate);

		// The extra must be present and non-empty, because get(0) is called on it directly before
		// any view is filled.
		policyDetails = (List<PolicyDetail>) getIntent().getSerializableExtra("policyDetail");
		policy_detail_title.setText(policyDetails.get(0).getEbizProductDTO().getProductName());
		tv_appnt_name.setText(policyDetails.get(0).getEbizInsuredDTO().getName());
		tv_appnt_idno.setText(policyDetails.get(0).getEbizInsuredDTO().getIdNo());
		// Only the exact string "1" selects the open-ended ending; any other value, null included,
		// appends the Time.getTime form of getIdExpiredDate after the " 至 " separator.
		if("1".equals(policyDetails.get(0).getEbizAppntDTO().getIsLongValidateId())){
			tv_appnt_idExpiredDate.setText(Time.getTime((policyDetails.get(0).getEbizAppntDTO().getBirthday()))+" 至 长期有效");
		}else{
			tv_appnt_idExpiredDate.setText(Time.getTime((policyDetails.get(0).getEbizAppntDTO().getBirthday()))+" 至 "+Time.getTime(policyDetails.get(0).getEbizAppntDTO().getIdExpiredDate()));
		}
		tv_appnt_sex.setText(policyDetails.get(0).getEbizInsuredDTO().getSexLabel());
		tv_appnt_birthday.setText(Time.getTime(policyDetails.get(0).getEbizInsuredDTO().getBirthday()));
		tv_appnt_telephone.setText(policyDetails.get(0).getEbizInsuredDTO().getMobile());
		tv_appnt_email.setText(policyDetails.get(0).getEbizInsuredDTO().getEmail());
		// Province label, city label and addressNo are joined with no separator; a null part is
		// concatenated as the text "null".
		tv_appnt_address.setText(policyDetails.get(0).getEbizAppntDTO().getProvinceLable()+policyDetails.get(0).getEbizAppntDTO().getCityLable()+policyDetails.get(0).getEbizInsuredDTO().getAddressNo());
		tv_appnt_zip.setText(policyDetails.get(0).getEbizInsuredDTO().getZip());
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so its id is the single case
		// handled.
		switch (v.getId()) {
		case R.id.back:
			finish();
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
		// Paired with the MobclickAgent.onPause call below, so the two calls bracket the time this
		// screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
