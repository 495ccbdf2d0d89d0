/*
 * Shows a policy loan confirmation screen filled from a map passed in the launching Intent, gets
 * an SMS code for the policy's mobile number, and submits the loan order as signed JSON. onCreate
 * reads the stored user id and the extras, then init fills the views and loads the order-type and
 * bank code tables. Tapping the verify text calls getCode, whose reply sets bindPhone and starts
 * the resend countdown. Tapping confirm runs yanzheng, which needs that bindPhone, then setData,
 * which posts the body built by getJsonIn. The spinner listener fills bankCode and bankName, which
 * are read only when tradeType is "10".
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.SpinnerAdapter;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SerializableMap;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.BindPhone;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DaikuanActivity_Two extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title;
	private TextView tv_contNo, tv_cvalidate, tv_orderType, tv_maxmoney,
			tv_applymoney, tv_shijimoney, tv_lilv, tv_daoqiri, tv_applyname,
			tv_chiyouname, tv_bankname, tv_bankcode, tv_phone, tv_yanzheng;
	private EditText et_code, et_cardid, et_cardname;
	/**
	 * map_all comes from the Intent; map_msg and map_money are nested maps inside it, and init and
	 * getJsonIn both read their keys.
	 */
	private Map map_all, map_msg, map_money;
	private ArrayList<Map> list = new ArrayList<Map>();
	private LinearLayout layout_yes, layout_no;

	private String[] group_ordertype;
	private List<Load> loadordertype = null;
	private LoadService loadService;
	/**
	 * Seconds left before a new code can be requested; the countdown runnable counts it down and
	 * resets it to 60.
	 */
	private int recLen = 60;
	/**
	 * Stays null until a getCode reply arrives, and yanzheng refuses to submit while it is null.
	 */
	private BindPhone bindPhone;
	private Button button_sure;
	private String id;
	private SharedPreferencesUtil users;
	private String contNo;
	// 银行码表
	private ArrayAdapter<String> adapter;
	private ArrayList<String> relationship;
	/**
	 * Bank code table entries in spinner order, so a spinner position indexes this list directly.
	 */
	private List<Load> loadsIdtype = null;
	private Spinner payment_choose_bank_spinner;
	private String bankCode;
	private String bankName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daikuan_two);
		// 获取id
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// GetInt falls back to -1, so a missing login gives the string "-1" as the customer id
		// sent to the server.
		id = users.GetInt("id", -1) + "";
		Bundle bun = this.getIntent().getExtras();
		// The caller must put a Bundle under "map_all" that holds a SerializableMap under the same
		// key, or this cast and lookup fail before any view is set.
		SerializableMap serializableMap = (SerializableMap) bun
				.getBundle("map_all").get("map_all");
		map_all = serializableMap.getMap();
		contNo = this.getIntent().getStringExtra("contNo");
		init();
	}

	private void init() {
		layout_yes = (LinearLayout) findViewById(R.id.daikuan_two_yes);
		layout_no = (LinearLayout) findViewById(R.id.daikuan_two_no);
		loadService = new LoadService(this);
		// Labels are copied in table order, so group_ordertype[i] is the label of the i-th
		// order-type code.
		loadordertype = loadService.getAddress(LoadService.CODETYPE_ORDERTYPE,
				null);
		group_ordertype = new String[loadordertype.size()];
		for (int i = 0; i < loadordertype.size(); i++) {
			group_ordertype[i] = (loadordertype.get(i)).getCodeLabel();
		}
		title = (TextView) findViewById(R.id.title);
		title.setText("保单贷款");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		button_sure = (Button) findViewById(R.id.daikuan_btn_sure);
		button_sure.setOnClickListener(this);

		tv_contNo = (TextView) findViewById(R.id.daikuan_two_contNo);
		tv_cvalidate = (TextView) findViewById(R.id.daikuan_two_cvalidate);
		tv_orderType = (TextView) findViewById(R.id.daikuan_two_orderType);
		tv_maxmoney = (TextView) findViewById(R.id.daikuan_two_maxmoney);
		tv_applymoney = (TextView) findViewById(R.id.daikuan_two_applymoney);
		tv_shijimoney = (TextView) findViewById(R.id.daikuan_two_shijimoney);
		tv_lilv = (TextView) findViewById(R.id.daikuan_two_lilv);
		tv_daoqiri = (TextView) findViewById(R.id.daikuan_two_daoqiri);
		tv_applyname = (TextView) findViewById(R.id.daikuan_two_applyname);
		tv_chiyouname = (TextView) findViewById(R.id.daikuan_two_chiyouname);
		tv_bankname = (TextView) findViewById(R.id.daikuan_two_bankname);
		tv_bankcode = (TextView) findViewById(R.id.daikuan_two_bankcode);
		tv_phone = (TextView) findViewById(R.id.daikuan_two_phone);
		// The keys read below (tradeType, contNo, orderType, cvalidate, mobile and the card
		// fields) must be present, since each value has toString called on it.
		map_msg = (Map) map_all.get("map_msg");
		map_money = (Map) map_all.get("map_money");
		list = (ArrayList<Map>) map_msg.get("list");

		// tradeType "3" uses the card already on the policy (layout_yes); "10" has the user pick a
		// bank and type a card (layout_no). Any other value leaves both layouts as the XML sets
		// them.
		if (map_msg.get("tradeType").toString().equals("3")) {
			layout_yes.setVisibility(View.VISIBLE);
			layout_no.setVisibility(View.GONE);
		} else if (map_msg.get("tradeType").toString().equals("10")) {
			layout_yes.setVisibility(View.GONE);
			layout_no.setVisibility(View.VISIBLE);
		}

		tv_contNo.setText(map_msg.get("contNo").toString());
		// orderType is 1-based against the table: an orderType of "2" shows group_ordertype[1].
		tv_orderType.setText(group_ordertype[Integer.parseInt(map_msg.get(
				"orderType").toString()) - 1]);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// cvalidate is read as epoch milliseconds and shown as a day in the device's time zone, so
		// 86400000 shows as 1970-01-02 under UTC.
		String sd = sdf.format(new Date(Long.parseLong(map_msg.get("cvalidate")
				.toString())));
		tv_cvalidate.setText(sd);
		tv_maxmoney.setText(map_all.get("maxmoney").toString() + "元");
		// The applied amount and the actual amount both show calResultValue.
		tv_applymoney.setText(map_money.get("calResultValue").toString() + "元");
		tv_shijimoney.setText(map_money.get("calResultValue").toString() + "元");
		// The rate is stored as a fraction and shown as a percent, so a dkLoloanlx of 0.25 shows
		// as "25.0%".
		tv_lilv.setText(Double.parseDouble(map_money.get("dkLoloanlx")
				.toString())
				* 100 + "%");
		tv_daoqiri.setText(map_money.get("dkLoanPayOffDate").toString());
		tv_applyname.setText(map_msg.get("name").toString());
		tv_chiyouname.setText(map_msg.get("cardHolder").toString());
		tv_bankname.setText(map_msg.get("bankName").toString());
		tv_bankcode.setText(map_msg.get("cardBookCode").toString());
		tv_phone.setText(map_msg.get("mobile").toString());

		tv_yanzheng = (TextView) findViewById(R.id.daikuan_two_yanzheng);
		tv_yanzheng.setOnClickListener(this);
		et_code = (EditText) findViewById(R.id.daikuan_two_code);

		payment_choose_bank_spinner = (Spinner) findViewById(R.id.payment_choose_bank_spinner);
		// 得到码转
		loadsIdtype = CodeApplication.getIntence().getLoadService()
				.getAddress(LoadService.CODETYPE_EBIZWITHHOLDBANK, null);
		relationship = new ArrayList<String>();
		for (int i = 0; i < loadsIdtype.size(); i++) {
			relationship.add((loadsIdtype.get(i)).getCodeLabel());
		}
		// relationship holds the labels in the same order as loadsIdtype, which lets the listener
		// map a spinner position back to its code.
		adapter = SpinnerAdapter.adapterSelf(this, relationship);
		payment_choose_bank_spinner.setAdapter(adapter);
		payment_choose_bank_spinner
				.setOnItemSelectedListener(new SpinnerBankCodeSelectedListener());

		et_cardid = (EditText) findViewById(R.id.huankuan_three_bankno);
		et_cardname = (EditText) findViewById(R.id.daikuan_two_cardname);
	}

	/**
	 * Keeps bankCode and bankName in step with the spinner so getJsonIn can send them when
	 * tradeType is "10".
	 */
	class SpinnerBankCodeSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			bankCode = loadsIdtype.get(position).getCode();
			bankName = loadsIdtype.get(position)
					.getCodeLabel();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daikuan_two_yanzheng:
			getCode();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.daikuan_btn_sure:
			// yanzheng already rejects an empty code, so the second check only repeats that rule
			// before submitting.
			if (yanzheng()) {
				if (!et_code.getText().toString().equals("")) {
					setData();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when a code reply has arrived, a code is typed, and the reply's mobile
	 * equals the policy's mobile. For tradeType "10" a card number and holder name are also
	 * required. Each failure shows its own toast and returns false.
	 */
	private boolean yanzheng() {
		boolean result = false;
		if (bindPhone == null) {
			Toast.makeText(getApplicationContext(), "请输入有效的手机号和验证码",
					Toast.LENGTH_SHORT).show();
		} else if (et_code.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "验证码不正确",
					Toast.LENGTH_SHORT).show();
		} else if (!(map_msg.get("mobile").toString())
				.equals(bindPhone.getMobile())) {
			Toast.makeText(getApplicationContext(), "手机号与验证码不匹配",
					Toast.LENGTH_SHORT).show();
		} else {
			// 当绑定银行卡时判断
			if (map_msg.get("tradeType").toString().equals("10")) {
				if (et_cardid.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), "请输入银行卡号",
							Toast.LENGTH_SHORT).show();
				} else {
					if (et_cardname.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "请输入银行卡持有人姓名",
								Toast.LENGTH_SHORT).show();
					} else {
						result = true;
					}
				}
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 提交订单数据
	 */

	public void setData() {
		// Every path below dismisses this dialog: the success and failure callbacks, and the catch
		// if building the body or sending throws.
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
			JSONObject object = getJsonIn();
			// 创建请求
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.TIJIAO)
					.setMethod(HttpMethod.Post);
			// 设置Header
			request.addHeader("Content-Type", "application/json");
			// The whole JSON text is sent as one parameter with an empty name, as the request body
			// under the JSON content type.
			request.addParam("", object.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();

			// 发送异步请求
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				/**
				 * 请求成功时回调方法
				 */
				@Override
				protected void onSuccess(Response res, HttpStatus arg1,
						NameValuePair[] arg2) {
					DialogUtil.DialogDismiss();
					String json = res.getString();
					// URLUtil.getMsg decides from the reply text whether the order was accepted.
					// If not, the toast shows the message URLUtil.getfaild takes from the same
					// reply.
					if (URLUtil.getMsg(json)) {// 提交成功的时候
						Toast.makeText(getApplicationContext(), "贷款成功",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(DaikuanActivity_Two.this,
								MsgActivity2.class);
						// Back to the policy's service screen below (it has the policy), not a new one without it.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(),
								URLUtil.getfaild(json), Toast.LENGTH_SHORT)
								.show();
					}

				}

				/**
				 * 请求失败时回调方法
				 */
				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(DaikuanActivity_Two.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
			DialogUtil.DialogDismiss();
			T.showLong(DaikuanActivity_Two.this, "接口请求失败");

		}
	}

	/**
	 * 拼接json数据
	 * 
	 * @throws JSONException
	 */
	private JSONObject getJsonIn() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("platType", "3");
		object.put("orderType", "12");
		JSONObject object_customer = new JSONObject();
		object.put("requestObject", object_customer);

		// 客户id
		object_customer.put("customerId", id);
		// 贷款类型
		object_customer.put("surrenderType", "6");// 保单借款
		// contNo
		object_customer.put("contNo", contNo);
		// 保单价值
		object_customer.put("contValue", map_all.get("jiazhi").toString());

		// 贷款订单
		JSONObject ebizOrderDTO = new JSONObject();
		object_customer.put("ebizOrderDTO", ebizOrderDTO);
		ebizOrderDTO.put("orderNo", "");
		ebizOrderDTO.put("contNo", contNo);
		ebizOrderDTO.put("customerId", id);

		// 获取银行卡信息
		JSONObject ebizOrderAccountDTO = new JSONObject();
		object_customer.put("ebizOrderAccountDTO", ebizOrderAccountDTO);
		// The card block comes from map_msg for tradeType "3" and from the spinner and text fields
		// for "10". Any other tradeType leaves ebizOrderAccountDTO empty.
		if (map_msg.get("tradeType").toString().equals("3")) {// 银行卡
			ebizOrderAccountDTO.put("bankName", map_msg.get("bankName")
					.toString());
			ebizOrderAccountDTO.put("cardBookCode", map_msg.get("cardBookCode")
					.toString());
			ebizOrderAccountDTO.put("bankCode", map_msg.get("bankCode")
					.toString());
			ebizOrderAccountDTO.put("cardHolder", map_msg.get("cardHolder")
					.toString());
		} else if (map_msg.get("tradeType").toString().equals("10")) {// 绑定
																		// 银行卡
			ebizOrderAccountDTO.put("bankName", bankName);
			ebizOrderAccountDTO.put("cardBookCode", et_cardid.getText()
					.toString());
			ebizOrderAccountDTO.put("bankCode", bankCode);
			ebizOrderAccountDTO
					.put("cardHolder", et_cardname.getText().toString());
		}

		// 获取借款人姓名和手机号
		JSONObject ebizAppntDTO = new JSONObject();
		object_customer.put("ebizAppntDTO", ebizAppntDTO);
		ebizAppntDTO.put("name", map_msg.get("name").toString());// 借款人姓名
		ebizAppntDTO.put("mobile", map_msg.get("mobile").toString());// 借款人手机
		ebizAppntDTO.put("authCode", et_code.getText().toString());// 验证码

		// 请求
		JSONObject contValueQryReqDTO = new JSONObject();
		object_customer.put("contValueQryReqDTO", contValueQryReqDTO);
		contValueQryReqDTO.put("contNo", contNo);// 保单号
		contValueQryReqDTO.put("getMoney", map_money.get("calResultValue")
				.toString());// 借款申请金额
		contValueQryReqDTO.put("gBFee", "0");// gBFee手续费
		contValueQryReqDTO.put("edorType", "");

		// 返回
		JSONObject contValueQryResDTO = new JSONObject();
		object_customer.put("contValueQryResDTO", contValueQryResDTO);
		contValueQryResDTO.put("calResultValue", map_money
				.get("calResultValue").toString());
		contValueQryResDTO.put("mSXValues", map_money.get("mSXValues")
				.toString());

		// The sign covers only requestObject and must be computed after all nested fields are
		// added, because any later change to it would alter the signed text.
		String sign = GetSign.getSign(object_customer.toString());
		object.put("sign", sign);
		object.put("dateTime", GetSign.getTime());
		System.out.println("--------提交订单报文-------" + object.toString());
		return object;
	}

	/**
	 * 获取手机验证码
	 */

	public void getCode() {
		// Any exception while building or sending is caught with no message, so the user gets no
		// feedback and no countdown starts.
		try {
			JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject object_customer = new JSONObject();
			object.put("requestObject", object_customer);

			// Uses a new 30-character value from CheckRuleUtil.getCharAndNumr each time a code is
			// requested.
			object_customer.put("sessionId",
					CheckRuleUtil.getCharAndNumr(30));
			object_customer.put("mobile", map_msg.get("mobile").toString());
			object_customer.put("operateType", "authmobile");

			// The sign is computed the same way as in getJsonIn, over requestObject only.
			String sign = GetSign.getSign(object_customer.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			System.out.println("----请求---" + object.toString());
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.BINDPHONE_URL)
					.setMethod(HttpMethod.Post);
			// 设置Header
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			// 发送异步请求
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus arg1,
						NameValuePair[] arg2) {
					String json = res.getString();
					DialogUtil.DialogDismiss();
					// An empty reply leaves bindPhone unchanged and starts no countdown, so the
					// verify text stays enabled.
					if ("".equals(json) || json == null) {

					} else {
						// Storing the reply here is what lets yanzheng compare its mobile with the
						// policy's mobile.
						bindPhone = JacksonUtil.toObject(json,
								BindPhone.class);
						// The first tick runs one second after the reply, so the text stays
						// enabled until then.
						handler.postDelayed(runnable, 1000); // 启动倒计时
					}
				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(DaikuanActivity_Two.this, "接口请求失败");
				}
			});
		} catch (Exception e) {

		}
	}

	Handler handler = new Handler();
	/**
	 * Each tick lowers recLen by one and reschedules itself while recLen is above zero: starting
	 * from 60, the text reads "59秒后可以重发" after one second. When it reaches 0, the text and button
	 * come back and recLen returns to 60 for the next request.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			recLen--;
			if (recLen > 0) {
				tv_yanzheng.setText(recLen + "秒后可以重发");
				tv_yanzheng.setEnabled(false);
				handler.postDelayed(this, 1000);
			} else {
				tv_yanzheng.setText("获取验证码");
				tv_yanzheng.setEnabled(true);
				recLen = 60;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called as a pair so the analytics SDK records
		// this screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
