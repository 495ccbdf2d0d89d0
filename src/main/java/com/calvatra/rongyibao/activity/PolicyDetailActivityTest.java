/*
 * Acts as a test entry screen for the policy detail views. On creation it reads the stored user
 * id, wires four panels and the back button to one click listener, and sends a GET to
 * URLUtil.POLICT_DETAIL_URL. The response text goes to PolicyDetailTest.json2News, and any
 * exception from parsing is only printed. A failed request shows a long Toast with the error
 * message. Each panel click starts one PolicyDetailActivity variant with fixed sample extras, and
 * the hardware back key does nothing, so leaving goes through the back button's finish().
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.common.AsyncHttpHelper;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.vo.PolicyDetailTest;
import com.loopj.android.http.TextHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class PolicyDetailActivityTest extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title;
	private String id;
	private SharedPreferencesUtil users;
	private SharedPreferencesUtil policy;
	private Thread policyDetailThread;
	private boolean isconn = false;
	public static boolean isrun = false;
	private LinearLayout policy_detail_1, policy_detail_2, policy_detail_3, policy_detail_4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// A missing "id" key gives the default -1, which becomes the string "-1".
		id = users.GetInt("id", -1)+"";
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("订单详情");
		policy_detail_1 = (LinearLayout) findViewById(R.id.policy_detail_1);
		policy_detail_2 = (LinearLayout)findViewById(R.id.policy_detail_2);
		policy_detail_3 = (LinearLayout)findViewById(R.id.policy_detail_3);
		policy_detail_4 = (LinearLayout)findViewById(R.id.policy_detail_4);
		policy_detail_1.setOnClickListener(this);
		policy_detail_2.setOnClickListener(this);
		policy_detail_3.setOnClickListener(this);
		policy_detail_4.setOnClickListener(this);
		back.setOnClickListener(this);
		init();
	}

	public void init(){
		AsyncHttpHelper.getAsyncHttpClient();
		String url = URLUtil.POLICT_DETAIL_URL;
		// The callbacks run after init has returned; onSuccess does not check statusCode and keeps
		// nothing from json2News in this activity.
		AsyncHttpHelper.get(url, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					PolicyDetailTest.json2News(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String response,
					Throwable throwable) {
				Toast.makeText(PolicyDetailActivityTest.this, "请求失败："+throwable.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.policy_detail_1:
			// The sample extras use mixed types: insuYear and mult are ints, while orderAmount and
			// validate are strings. The receiver must read each one with the matching getter.
			Intent intent = new Intent();
			intent.putExtra("PRODUCT_NAME", "中融XX终身寿险（万能型）");
			intent.putExtra("insuYear", 105);
			intent.putExtra("insuYearFlag", "A");
			intent.putExtra("", "");
			intent.putExtra("productType", "1");
			intent.putExtra("orderAmount", "1000");
			intent.putExtra("mult", 7);
			intent.putExtra("validate", "1416240000000");
			intent.setClass(PolicyDetailActivityTest.this, PolicyDetailActivity1.class);
			startActivity(intent);
			break;
		case R.id.policy_detail_2:
			// Every extra here, birthday included, is a String, so each must be read back as a
			// string.
			Intent intentDianzi = new Intent();
			intentDianzi.putExtra("name", "张三");
			intentDianzi.putExtra("idNo", "110101199001010000");
			intentDianzi.putExtra("sexLabel", "男");
			intentDianzi.putExtra("birthday", "1407945600000");
			intentDianzi.putExtra("telephone", "13800000000");
			intentDianzi.putExtra("email", "user@mail.example");
			intentDianzi.putExtra("addressNo", "天津市红桥区");
			intentDianzi.putExtra("zip", "300131");
			intentDianzi.setClass(PolicyDetailActivityTest.this, PolicyDetailActivity2.class);
			startActivity(intentDianzi);
			break;
		case R.id.policy_detail_3:
			Intent intentzhengjian = new Intent();
			intentzhengjian.putExtra("relationToAppntLabel", "0");
			intentzhengjian.setClass(PolicyDetailActivityTest.this, PolicyDetailActivity3.class);
			startActivity(intentzhengjian);
			break;
		case R.id.policy_detail_4:
			Intent intentJiankang = new Intent();
			intentJiankang.putExtra("impartContent", "1.被保险人曾经/当前未患有/未存在智能障碍、双目失明、聋哑或一肢以上肢体缺失；");
			intentJiankang.putExtra("impartContent", "2.被保险人曾经/当前未患有/未存在恶性肿瘤、精神分裂症、躁狂症、脑外伤严重后遗症、心力衰竭、肺心病、尿毒症、脑中风、瘫痪、心肌梗塞、白血病、晚期肝硬化、再生障碍性贫血，或器官移植；");
			intentJiankang.setClass(PolicyDetailActivityTest.this, PolicyDetailActivity4.class);
			startActivity(intentJiankang);
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isrun is static, so clearing it here changes the value that every user of the class
		// sees, not just this instance.
		isrun  = false;
	}

	// back key is ignored on this screen
	@Override 
	public void onBackPressed() { 
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so the two calls bracket the time this screen
		// is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
