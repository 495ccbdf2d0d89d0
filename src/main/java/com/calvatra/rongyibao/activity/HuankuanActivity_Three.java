/*
 * Runs the repayment payment screen: it shows order and customer details from the map passed in
 * the launching Intent, lets the user pick a bank and enter a card number, and sends two signed
 * JSON POSTs. The first, from the card-check link, asks the server to verify the card and, on a
 * "1" result code, starts a 60-second lockout on that link. The second, from the pay button,
 * submits the card, the check amount the user typed and the order number. Both requests read the
 * bank fields that the spinner listener fills in and the customer id that onCreate loads, so a
 * bank should be selected before either request is sent.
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
import android.widget.CheckBox;
import android.widget.EditText;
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HuankuanActivity_Three extends Activity implements View.OnClickListener {
	private Button back, button_pay;
	private TextView title, tv_project, tv_applydate, tv_yinghuan, tv_name,
			tv_idno, tv_phone, tv_jiaoyan;
	private EditText et_cardid, et_jiaoyan_number;
	private Spinner payment_choose_bank_spinner;
	private List<Load> loadsIdtype = null;
	private ArrayAdapter<String> adapter;
	private String bankName, bankCode, id, payment_banknoString,
			payment_checkamount;
	private ArrayList<String> relationship;
	/**
	 * Order details passed in by the caller; the keys read here are surrenderDate, applyAmount,
	 * name, idNo, mobile and orderNo, and a missing key throws on toString.
	 */
	private Map map_ispay;
	private String contNo;
	private SharedPreferencesUtil users;
	private CheckBox agree_pay;
	private Button payment_agreetext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huankuan_three);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// The stored int id, with -1 passed as the default, becomes a string because it goes into
		// the JSON as customerId.
		id = users.GetInt("id", -1) + "";
		// The map sits two levels deep: a Bundle under "map_ispay" in the extras, holding a
		// SerializableMap under the same key.
		SerializableMap serializableMap = (SerializableMap) this.getIntent()
				.getExtras().getBundle("map_ispay").get("map_ispay");
		map_ispay = serializableMap.getMap();
		init();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText("还款支付");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		button_pay = (Button) findViewById(R.id.huankuan_btn_pay);
		button_pay.setOnClickListener(this);
		payment_choose_bank_spinner = (Spinner) findViewById(R.id.payment_choose_bank_spinner);
		// The spinner labels are built from this list in the same order, so a spinner position is
		// also an index into loadsIdtype.
		loadsIdtype = CodeApplication
				.getIntence()
				.getLoadService()
				.getAddress(LoadService.CODETYPE_EBIZWITHHOLDBANK, null);
		relationship = new ArrayList<String>();
		for (int i = 0; i < loadsIdtype.size(); i++) {
			relationship.add(loadsIdtype.get(i).getCodeLabel());
		}

		adapter = SpinnerAdapter.adapterSelf(this, relationship);
		payment_choose_bank_spinner.setAdapter(adapter);
		payment_choose_bank_spinner
				.setOnItemSelectedListener(new SpinnerBankCodeSelectedListener());
		tv_project = (TextView) findViewById(R.id.huankuan_three_project);
		tv_applydate = (TextView) findViewById(R.id.huankuan_three_applydate);
		tv_yinghuan = (TextView) findViewById(R.id.huankuan_three_yinghuan);
		tv_project.setText("保单还款");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // surrenderDate is taken as epoch milliseconds and shown as yyyy-MM-dd in the device's
        // time zone, so 86400000 shows as 1970-01-02 under UTC.
        String sd = sdf.format(new Date(Long.parseLong(map_ispay.get("surrenderDate").toString())));
        tv_applydate.setText(sd);
		tv_yinghuan.setText(map_ispay.get("applyAmount").toString()+"元");
		tv_name = (TextView) findViewById(R.id.huankuan_three_name);
		tv_idno = (TextView) findViewById(R.id.huankuan_three_idno);
		tv_phone = (TextView) findViewById(R.id.huankuan_three_mobile);
		tv_name.setText(map_ispay.get("name").toString());
		tv_idno.setText(map_ispay.get("idNo").toString());
		tv_phone.setText(map_ispay.get("mobile").toString());
		et_cardid = (EditText) findViewById(R.id.huankuan_three_bankno);
		tv_jiaoyan = (TextView) findViewById(R.id.huankuan_three_jiaoyan);
		tv_jiaoyan.setOnClickListener(this);
		et_jiaoyan_number = (EditText) findViewById(R.id.huankuan_three_jiaoyan_number);
		agree_pay = (CheckBox) findViewById(R.id.agree_pay);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huankuan_three_jiaoyan:
			// The card number must have 16 to 19 characters before a check is sent: a 15-digit
			// number is rejected, and 16 or 19 digits pass.
			payment_banknoString = et_cardid.getText().toString();
			if (payment_banknoString.length() < 16
					|| payment_banknoString.length() > 19) {
				T.showShort(HuankuanActivity_Three.this, "请输入16-19位银行卡号");
			} else {
				init_check();
			}
			break;
		case R.id.huankuan_btn_pay:
			payment_banknoString = et_cardid.getText().toString();
			payment_checkamount = et_jiaoyan_number.getText().toString();

			// Checks run in order, and the first failure shows its message and stops: empty card,
			// empty amount, non-numeric amount, and only then the agreement box.
			if (payment_banknoString.isEmpty()) {
				T.showShort(HuankuanActivity_Three.this, "请输入银行卡号");
			} else if (payment_checkamount.isEmpty()) {
				T.showShort(HuankuanActivity_Three.this, "请输入校验金额");
			} else if (!CheckRuleUtil.isNumber(payment_checkamount)) {
				T.showShort(HuankuanActivity_Three.this, "校验金额必须为数字");
			} else {
				if (agree_pay.isChecked()) {
					setData();
				} else {
					T.showShort(
							HuankuanActivity_Three.this,
							"请阅读"
									+ getResources().getString(
											R.string.agree_text));
				}
			}
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * The body nests requestObject, which holds ebizOrderAccountDTO. Children are attached before
	 * they are filled, which works because the parent keeps a reference, so later puts still show
	 * up when body is serialized.
	 */
	public void setData() {
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
			JSONObject body = new JSONObject();
			body.put("platType", "3");
			body.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			body.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			JSONObject ebizOrderAccountDTO = new JSONObject();
			requestObject.put("ebizOrderAccountDTO", ebizOrderAccountDTO);
			ebizOrderAccountDTO.put("orderNo", map_ispay.get("orderNo").toString());
			// bankName and bankCode come from the spinner listener and stay null until it reports
			// a selection.
			ebizOrderAccountDTO.put("bankName", bankName);
			ebizOrderAccountDTO.put("bankCode", bankCode);
			ebizOrderAccountDTO.put("cardBookType", "0");
			ebizOrderAccountDTO
					.put("cardBookCode", et_cardid.getText().toString());
			ebizOrderAccountDTO.put("validateMoney", et_jiaoyan_number
					.getText().toString());
			// Only requestObject is signed, and only after it is fully built. The signature covers
			// the nested DTO as it stands now, so any field added after this line would not be
			// covered. dateTime is added after signing.
			String sign = GetSign.getSign(requestObject.toString());
			body.put("sign", sign);
			String time = GetSign.getTime();
			body.put("dateTime", time);

			System.out.println("--------提交订单报文-------");
			LiteHttpClient client = LiteHttpClient
					.getInstance(HuankuanActivity_Three.this);

			Request request = new Request(
					URLUtil.HUANKUAN_PAY)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON text goes in as one parameter with an empty name, and the
			// Content-Type header is set to JSON to match.
			request.addParam("", body.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
					String json = res.getString();
					// On success the policy's service screen below comes back to the front, and
					// this one closes.
					if (URLUtil.getMsg(json)) {
						Toast.makeText(getApplicationContext(), "提交成功",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(HuankuanActivity_Three.this,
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

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(HuankuanActivity_Three.this, "接口请求失败");
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Seconds left in the card-check lockout. Each run of the runnable takes one off before
	 * testing it, so starting from 60 the link is disabled for 59 ticks and enabled again on the
	 * 60th.
	 */
	private int recLen = 60;
	Handler handler = new Handler();
	// Countdown before the card check may be requested again
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			recLen--;
			if (recLen > 0) {
				tv_jiaoyan.setText(recLen + "秒后可以重发");
				tv_jiaoyan.setEnabled(false);
				// The runnable schedules itself again while time remains, so one post from a
				// successful check drives the whole countdown.
				handler.postDelayed(this, 1000);
			} else {
				tv_jiaoyan.setText("银行卡校验");
				tv_jiaoyan.setEnabled(true);
			}
		}
	};

	/**
	 * Sends the same envelope as setData but without cardBookType or validateMoney, because this
	 * call asks the server to verify the card before payment.
	 */
	public void init_check() {
		try {
			JSONObject body = new JSONObject();
			body.put("platType", "3");
			body.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			body.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			JSONObject ebizOrderAccountDTO = new JSONObject();
			requestObject.put("ebizOrderAccountDTO", ebizOrderAccountDTO);
			ebizOrderAccountDTO.put("orderNo", map_ispay.get("orderNo").toString());
			ebizOrderAccountDTO.put("bankName", bankName);
			ebizOrderAccountDTO.put("bankCode", bankCode);
			ebizOrderAccountDTO
					.put("cardBookCode", et_cardid.getText().toString());
			String sign = GetSign.getSign(requestObject.toString());
			body.put("sign", sign);
			String time = GetSign.getTime();
			body.put("dateTime", time);
			System.out.println("-------校验金额请求------");
			LiteHttpClient client = LiteHttpClient
					.getInstance(HuankuanActivity_Three.this);

			Request request = new Request(
					URLUtil.JIAOYAN_MONEY)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", body.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					// An empty reply is ignored, and the dialog is dismissed only when there is
					// text to parse.
					if (!"".equals(json) && json != null) {
						DialogUtil.DialogDismiss();
						try {
							JSONObject jsonObject = new JSONObject(json);
							// Only resultCode "1" shows the server's resultInfoDesc and starts the
							// lockout. Any other code leaves the link enabled for another try.
							if ("1".equals(jsonObject.optString("resultCode"))) {
								T.showShort(HuankuanActivity_Three.this,
										jsonObject.optString("resultInfoDesc"));
								// The first tick comes one second from now, so the label first
								// shows 59 rather than 60.
								handler.postDelayed(runnable, 1000);
							}
						} catch (Exception e) {

						}
					}
				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(HuankuanActivity_Three.this, "接口请求失败");

				}
			});
		} catch (Exception e) {

		}

	}

	/**
	 * Keeps bankCode and bankName in step with the spinner. Both are read from the same Load
	 * entry, so the code and its label always match.
	 */
	class SpinnerBankCodeSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long arg3) {
			bankCode = loadsIdtype.get(position).getCode();
			bankName = loadsIdtype.get(position).getCodeLabel();
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	public void onResume() {
	    super.onResume();
	    // MobclickAgent is told about resume and pause in matching pairs so that it can time each
	    // visit to this screen.
	    MobclickAgent.onResume(this);
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
