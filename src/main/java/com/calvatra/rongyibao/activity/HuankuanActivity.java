/*
 * Collects a policy loan repayment amount. On creation it reads the policy number and cash value
 * passed in the intent, then starts two asynchronous signed requests: one loads the policy details
 * and first risk item, and the other loads the amount owed, the minimum repayment and the due
 * date. Both responses are also stored in map_all, which already holds the cash value. When the
 * next button is pressed, the entered amount is checked against the loaded limits. map_all plus
 * the amount is then passed to HuankuanActivity_Two. The two requests finish in no fixed order.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SerializableMap;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.Load;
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

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保单还款 点击选项后，请求接口获取数据并显示
 * 
 */
public class HuankuanActivity extends Activity implements View.OnClickListener {

	private TextView title;
	private Button back;// 返回按钮
	private String id, contNo;
	private Button button_next;
	private EditText et_huankuan;
	private TextView text_contNo, orderType, cvalidate, text_jiazhi;
	private TextView tv_riskCode, tv_riskName, tv_Prem, tv_heji, tv_qiankuan,
			tv_minmoney, tv_daoqiri;
	private SharedPreferencesUtil users;
	/**
	 * Risk items from the policy response; setChangeUI shows only the first entry.
	 */
	private ArrayList<Map> list = new ArrayList<Map>();
	private LoadService loadService;
	// 保单服务类型
	private List<Load> loadordertype = null;
	// 保单服务类型数组
	private String group_ordertype[];
	/**
	 * map_money stays null until the money request succeeds, and the amount checks in onClick read
	 * from it.
	 */
	private Map map_msg, map_money;
	/**
	 * Built up across the screen's life: "jiazhi" here, "map_msg" and "map_money" from the
	 * responses, and "et_huankuan" on submit, before it is passed on to the next screen.
	 */
	private Map map_all = new HashMap<String, Object>();
	private String jiazhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huankuan);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		id = users.GetInt("id", -1) + "";
		contNo = getIntent().getStringExtra("contNo");
		jiazhi = getIntent().getStringExtra("jiazhi");
		map_all.put("jiazhi", jiazhi);
		init();
		getData();
		// The cash value received from the intent is sent as getMoney in the money request, and
		// the owed and minimum amounts come back from it.
		getMoney(jiazhi);
	}

	private void init() {
		loadService = new LoadService(this);
		// 保单服务类型
		loadordertype = loadService.getAddress(LoadService.CODETYPE_ORDERTYPE,
				null);
		group_ordertype = new String[loadordertype.size()];
		for (int i = 0; i < loadordertype.size(); i++) {
			group_ordertype[i] = loadordertype.get(i).getCodeLabel();
		}
		title = (TextView) findViewById(R.id.title);
		title.setText("保单还款");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		button_next = (Button) findViewById(R.id.huankuan_btn_next);
		button_next.setOnClickListener(this);
		et_huankuan = (EditText) findViewById(R.id.huankuan_et_money);
		text_contNo = (TextView) findViewById(R.id.huankuan_contNo);
		orderType = (TextView) findViewById(R.id.huankuan_orderType);
		cvalidate = (TextView) findViewById(R.id.huankuan_cvalidate);
		text_jiazhi = (TextView) findViewById(R.id.huankuan_personvalue);
		text_jiazhi.setText(jiazhi);
		tv_riskCode = (TextView) findViewById(R.id.huankuan_riskCode);
		tv_riskName = (TextView) findViewById(R.id.huankuan_riskName);
		tv_Prem = (TextView) findViewById(R.id.huankuan_Prem);
		tv_heji = (TextView) findViewById(R.id.huankuan_heji);
		tv_qiankuan = (TextView) findViewById(R.id.huankuan_qiankuan);
		tv_minmoney = (TextView) findViewById(R.id.huankuan_minmoney);
		tv_daoqiri = (TextView) findViewById(R.id.huankuan_daoqiri);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.huankuan_btn_next:
			if (et_huankuan.getText().toString().trim().equals("")) {
				T.showLong(this, "请输入还款金额");
			} else {
				try {
					// isTwo limits the input to two decimal places, so a value like 12.345 gets
					// the decimal message.
					if (CheckRuleUtil.isTwo(et_huankuan.getText().toString())) {
						// Example: with a minimum of 100 and 500 owed, 50 is rejected as too low,
						// 600 as too high, and 300 proceeds.
						if ((Double.parseDouble(et_huankuan.getText()
								.toString())) <(Double.parseDouble(map_money.get("hkReturnloadmin")
								.toString()))) {
							T.showLong(this, "还款金额不得小于最低还款金额");
						} else if ((Double.parseDouble(et_huankuan.getText()
								.toString())) > (Double.parseDouble(map_money.get(
								"calResultValue").toString()))) {
							T.showLong(this, "还款金额不得大于欠款金额");
						}else{
							map_all.put("et_huankuan", et_huankuan.getText().toString());
							Intent intent = new Intent(this,
									HuankuanActivity_Two.class);
							Bundle bundle = new Bundle();
							// Map is not guaranteed Serializable, so it is wrapped in
							// SerializableMap before it goes into the Bundle.
							SerializableMap tmpmap = new SerializableMap(); 
							tmpmap.setMap(map_all);
							bundle.putSerializable("map_all",tmpmap);  
							// The receiver must read the Bundle extra "map_all" first and then the
							// serializable "map_all" inside it.
							intent.putExtra("map_all", bundle);
							intent.putExtra("contNo", contNo);
							startActivity(intent);
						}
					} else {
						T.showLong(this, "小数点后不得多于两位小数");
					}
				} catch (Exception e) {
					T.showLong(this, "请输入正确还款金额");
				}
			}
			break;
		}

	}

	/**
	 * 请求数据
	 */
	public void getData() {
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
			final JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			object.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			// Surrender type "7" is sent unchanged in both this request and getMoney.
			requestObject.put("surrenderType", "7");
			requestObject.put("contNo", contNo);
			String sign = GetSign.getSign(requestObject.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(
					URLUtil.DAIKUAN_BAOQUAN)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res, HttpStatus status,
								NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String result = res.getString();
							if (URLUtil.getMsg(result)) {
								// 返回成功后，显示数据，并记录数据
								map_msg = Json.getBaoDanMsg(result);
								// The parsed policy map carries its risk items under "list", and
								// setChangeUI reads the first of them.
								list = (ArrayList<Map>) map_msg.get("list");
								map_all.put("map_msg", map_msg);
								setChangeUI();
							} else {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(result),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(HuankuanActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 请求欠款及最低还款金额
	 */
	public void getMoney(String vaule) {
		try {
			final JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			object.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			requestObject.put("surrenderType", "7");
			requestObject.put("contNo", contNo);
			JSONObject contValueQryReqDTO = new JSONObject();
			// The amount goes in a nested object that is attached before signing, so the signature
			// covers it too.
			requestObject.put("contValueQryReqDTO", contValueQryReqDTO);
			contValueQryReqDTO.put("getMoney", vaule);
			String sign = GetSign.getSign(requestObject.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(
					URLUtil.GETMONEY)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res, HttpStatus status,
								NameValuePair[] headers) {
							// No dialog is dismissed here; the single loading dialog belongs to
							// getData and closes when that response arrives, whether or not this
							// one has finished.
							String result = res.getString();
							if (URLUtil.getMsg(result)) {
								// 返回成功后，显示数据，并记录数据
								map_money = Json.getMaxMoney(result);
								tv_qiankuan.setText(map_money
										.get("calResultValue").toString()
										+ "元");
								tv_minmoney.setText(map_money
										.get("hkReturnloadmin").toString()
										+ "元");
								tv_daoqiri.setText(map_money
										.get("hkLoanPayOffDate").toString());
								map_all.put("map_money", map_money);
							} else {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(result),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							T.showLong(HuankuanActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {
		}
	}

	// 如果返回成功，显示数据；
	private void setChangeUI() {
		// Runs only after a successful policy response, once map_msg and list have been assigned.
		text_contNo.setText(map_msg.get("contNo").toString());
		// Order-type codes start at 1, so code "1" shows group_ordertype[0] and code "3" shows
		// group_ordertype[2].
		orderType.setText(group_ordertype[Integer.parseInt(map_msg.get(
				"orderType").toString()) - 1]);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The effective date is read as epoch milliseconds and formatted as yyyy-MM-dd in the
		// device time zone.
		String date = sdf.format(new Date(Long.parseLong(map_msg.get(
				"cvalidate").toString())));
		cvalidate.setText(date);
		tv_riskCode.setText(list.get(0).get("riskCode").toString());
		tv_riskName.setText(list.get(0).get("riskName").toString());
		tv_Prem.setText(list.get(0).get("Prem").toString());
		// The total field shows the first item's premium, the same value as the premium field.
		tv_heji.setText(list.get(0).get("Prem").toString());
	}

	public void onResume() {
		super.onResume();
		// Lifecycle-paired analytics calls record the time spent on this screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
