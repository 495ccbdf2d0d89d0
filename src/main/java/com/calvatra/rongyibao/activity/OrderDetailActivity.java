/*
 * Shows a policy summary screen and, on creation, fetches two things for it over the network: the
 * full policy detail and the policy's value. onCreate reads the logged-in customer id from the
 * "user" preferences and the policy fields from the launching intent. It then binds views in
 * initLinear and fires init and init_value, each of which posts a signed JSON envelope
 * asynchronously. The detail response is parsed into an OrderDetail and appended to orderDetails,
 * and the value response is shown as raw text in order_details_money and kept in jiazhi. Each of
 * the three panel taps forwards that shared state to MsgActivity1, MsgActivity2 or MsgActivity3,
 * but only once the detail has arrived.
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

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.OrderDetail;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Overwritten by the network check in both init and init_value, so it holds only the latest
	 * result.
	 */
	private boolean isconn = false;
	/**
	 * Static, so every instance shares it; within this class it is only ever cleared, in
	 * onDestroy.
	 */
	public static boolean isrun=false;
	private Thread policyDetailThread;
	private SharedPreferencesUtil users;// 信息SharedPreferencesUtil
	/**
	 * Customer id as a string; when no id is stored, the preference default -1 makes this "-1".
	 */
	private String id;
	private String contNo;// 保单号
	private String money;
	private String protuctname;

	// List
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

	// 控件
	private LinearLayout policy_detail_1;
	private LinearLayout policy_detail_2;
	private LinearLayout policy_detail_3;
	private Button back;
	private TextView order_details_contno;
	private TextView title;

	private TextView policy_detail_title;
	private TextView order_details_contstate;
	private String order_state;
	private String order_type;
	private TextView order_details_money;
	/**
	 * Read with a default of 0 when the extra is absent, and passed unchanged to MsgActivity2.
	 */
	private long lastHesitateDate;// 最终犹豫期日期
	/**
	 * Raw body of the policy value response; it stays null until that response arrives with
	 * non-empty text.
	 */
	private String jiazhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);

		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		id=users.GetInt("id", -1)+"";

		 Intent intent = this.getIntent();
		 protuctname = intent.getStringExtra("title");
		 contNo = intent.getStringExtra("contNo");
		 order_state = intent.getStringExtra("order_state");
		 money = intent.getStringExtra("money");
		 order_type=intent.getStringExtra("order_type");
		 lastHesitateDate = intent.getLongExtra("lastHesitateDate", 0);

		// Order matters here. The intent extras must be read first because initLinear copies them
		// into views, and the views must be bound before the requests start because the value
		// callback writes into order_details_money.
		initLinear();
		init();
		init_value();
	}

	@SuppressWarnings("deprecation")
	private void initLinear() {
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("保单详情");

		policy_detail_1 = (LinearLayout) this.findViewById(R.id.policy_detail_1);
		policy_detail_2 = (LinearLayout) this.findViewById(R.id.policy_detail_2);
		policy_detail_3 = (LinearLayout) this.findViewById(R.id.policy_detail_3);
		policy_detail_title = (TextView) this
				.findViewById(R.id.policy_detail_title);
		order_details_contno = (TextView) findViewById(R.id.order_details_contno);
		order_details_contstate = (TextView) findViewById(R.id.order_details_contstate);
		order_details_money = (TextView) findViewById(R.id.order_details_money);
		policy_detail_title.setText(protuctname);
		order_details_contno.setText(contNo);
		order_details_contstate.setText(order_state);

		policy_detail_1.setOnClickListener(this);
		policy_detail_2.setOnClickListener(this);
		policy_detail_3.setOnClickListener(this);

		back.setOnClickListener(this);
	}

	private void init() {
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (!isconn) {
			T.showShort(this, "网络连接不可用");
		} else {
			// This loading dialog is dismissed only in this request's own callbacks; init_value
			// shows no dialog.
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				JSONObject envelop = new JSONObject();

				envelop.put("platType", "3");
				envelop.put("orderType", order_type);

				JSONObject requestObject = new JSONObject();
				envelop.put("requestObject", requestObject);
				requestObject.put("customerId", id);
				requestObject.put("contNo", contNo);
				// GetSign computes the signature from the requestObject JSON text alone, so
				// platType, orderType and dateTime are outside its input, while any field added to
				// requestObject changes it.
				String sign = GetSign.getSign(requestObject.toString());
				envelop.put("sign", sign);
				envelop.put("dateTime", GetSign.getTime());

				LiteHttpClient client = LiteHttpClient.getInstance(this);
				Request request = new Request(
						URLUtil.ORDER_DETAIL_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				request.addParam("", envelop.toString());
				HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
				// The callbacks run later, and init_value fires its request straight after this
				// one, so the two responses can come back in either order.
				asyncExcutor.execute(client, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								DialogUtil.DialogDismiss();
								String json = res.getString();
								// Both null and empty bodies are skipped: "".equals(null) is
								// false, so the null check after it decides that case.
								if (!"".equals(json) && json != null) {
									System.out.println("-------返回报文-------"
											+ json);
									OrderDetail orderDetail = JacksonUtil
											.toObject(json, OrderDetail.class);
									// The result is appended, not replaced; onClick only tests
									// that the list is non-empty, and the next screens receive the
									// whole list.
									orderDetails.add(orderDetail);
								}
							}

							@Override
							protected void onFailure(Response res, HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(OrderDetailActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e) {
			}
		}
	}

	private void init_value() {
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (!isconn) {
			T.showShort(this, "网络连接不可用");
		} else {
			try {
				JSONObject envelop = new JSONObject();

				envelop.put("platType", "3");
				// Unlike init, this request uses the fixed order type "12" instead of the intent's
				// order_type, and it goes to the contract value URL.
				envelop.put("orderType", "12");

				JSONObject requestObject = new JSONObject();
				envelop.put("requestObject", requestObject);
				requestObject.put("customerId", id);
				requestObject.put("contNo", contNo);
				String sign = GetSign.getSign(requestObject.toString());
				envelop.put("sign", sign);
				envelop.put("dateTime", GetSign.getTime());

				LiteHttpClient client = LiteHttpClient.getInstance(this);
				Request request = new Request(
						URLUtil.ORDER_DETAIL_CONTVALUE_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				request.addParam("", envelop.toString());
				HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
				asyncExcutor.execute(client, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								String json = res.getString();
								if (!"".equals(json) && json != null) {
									// The body is stored and displayed exactly as received,
									// without parsing.
									jiazhi=json;
									order_details_money
											.setText(json);
								}
							}

							@Override
							protected void onFailure(Response res, HttpException e) {
								T.showShort(OrderDetailActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.policy_detail_1:
			// Taps made before the detail response has been added do nothing.
			if (orderDetails.size() != 0) {
				Intent intent1 = new Intent();
				intent1.putExtra("orderDetail", (Serializable) orderDetails);
				// Sends whatever the money view shows at tap time, which is still the layout's
				// text if the value response has not arrived.
				intent1.putExtra("contValue", order_details_money.getText().toString());
				
				intent1.setClass(this, MsgActivity1.class);
				startActivity(intent1);
			}
			break;
		case R.id.policy_detail_2:
			if (orderDetails.size() != 0) {
				Intent intent2 = new Intent();
				intent2.putExtra("orderDetail", (Serializable) orderDetails);
				intent2.putExtra("contNo", contNo);//保单号
				// jiazhi is still null here if the value response has not arrived yet.
				intent2.putExtra("jiazhi", jiazhi);//保单价值
				intent2.putExtra("lastHesitateDate", lastHesitateDate);//犹豫期时间
				
				intent2.setClass(this, MsgActivity2.class);
				startActivity(intent2);
			}
			break;
		case R.id.policy_detail_3:
			if (orderDetails.size() != 0) {
				Intent intent3 = new Intent();
				intent3.putExtra("orderDetail", (Serializable) orderDetails);
				intent3.putExtra("contNo", contNo);//保单号

				intent3.setClass(this, MsgActivity3.class);
				startActivity(intent3);
			}
			break;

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
		// Cleared when the screen is destroyed, so anything reading the static flag afterwards
		// sees false.
		isrun=false;
	}

	// 在onResume()方法重新定义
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
