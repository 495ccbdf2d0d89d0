/*
 * Loads an insurance product page into a WebView, picking the URL by the type extra. JavaScript is
 * on, and a plain WebViewClient keeps navigation inside this view. Only onCreate chooses the URL,
 * and the back button finishes the page rather than stepping back through web history.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.calvatra.rongyibao.vo.PolicyDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 保险产品: shows the product page in a WebView. "type" tells the caller: "0" PolicyDetailActivity
 * (policyDetail extra, URL in its product DTO), "1" MsgActivity1 (orderDetail extra).
 */
public class PolicyDetailActivity_Chanpin extends Activity implements View.OnClickListener {
	private Button back; //返回按钮
	private TextView title;//页面标题
	private WebView policy_detail_chanpin_web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policydetail_chanpin);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("保险产品");

		policy_detail_chanpin_web = (WebView) findViewById(R.id.policy_detail_chanpin_web);
		policy_detail_chanpin_web.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, link taps would be handed to an outside browser instead of
		// loading here.
		policy_detail_chanpin_web.setWebViewClient(new WebViewClient());

		String url = null;
		// Comparing from the literal side makes a missing type extra null-safe; like any value
		// other than "1", it falls to the policyDetail branch.
		if ("1".equals(getIntent().getStringExtra("type"))) {
			List<OrderDetail> orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra("orderDetail");
			url = orderDetails.get(0).getAppUrl();
		} else {
			List<PolicyDetail> policyDetails = (List<PolicyDetail>) getIntent().getSerializableExtra("policyDetail");
			url = policyDetails.get(0).getEbizProductDTO().getAppUrl();
		}
		// A null URL skips loading and leaves the WebView empty.
		if (url != null) {
			policy_detail_chanpin_web.loadUrl(url);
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
