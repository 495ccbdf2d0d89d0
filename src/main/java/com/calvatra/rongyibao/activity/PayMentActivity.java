/*
 * Runs the payment step for the order held in the ProductApplication singleton. The screen shows
 * the order, lets the user pick a bank and enter a card number and a validation amount, and sends
 * two signed JSON POSTs. init_check posts to VERIFY_URL, and a resultCode of "1" starts a
 * 60-second countdown on the check button. init posts to WITHHOLDING_URL, and a usable reply opens
 * PolicyListActivity and clears ProductApplication. Both requests read bankCode and bankName,
 * which only the spinner listener sets, and the card field, which the click handler checks first.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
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

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.SpinnerAdapter;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.Load;
import com.calvatra.rongyibao.vo.PayMent;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class PayMentActivity extends Activity {

	/**
	 * 后台返回
	 */
	public TextView payment_productname;
	public TextView payment_must_pay;
	public TextView payment_name;
	public TextView payment_idno;
	public TextView payment_mobile;
	public TextView title;

	/**
	 * 页面按钮
	 */
	public Button payment_bank_check;
	public Button payment_agreetext;
	public Button back;
	private Button submit_pay;
	private Button last;
	/**
	 * 下拉框
	 */
	private Spinner payment_choose_bank_spinner;

	/**
	 * 输入框
	 */
	private EditText payment_bankno;
	private EditText payment_check_amount;
	private String payment_banknoString;
	private String payment_checkamount;
	private CheckBox agree_pay;
	/**
	 * 下拉框转换器
	 */
	private ArrayAdapter<String> adapter;
	/**
	 * 下拉框转换器内容
	 */
	private ArrayList<String> relationship;
	/**
	 * 网络是否可用
	 */
	private boolean isconn = false;

	private SharedPreferencesUtil users;
	/**
	 * userid
	 */
	private String id;
	private int status;
	private Button backbutton;
	/**
	 * 下拉框所获得银行名称和代码
	 */
	private String bankCode;
	private String bankName;
	/**
	 * 信息数据列表
	 */
	private List<Load> loadsIdtype = null;

	/**
	 * Countdown state for the verify button. recLen counts the seconds left, and the runnable
	 * re-posts itself on handler once a second until the count runs out, then resets recLen to 60
	 * so the next verification starts a full cycle.
	 */
	private int recLen = 60;
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Decrement comes first, so the first tick after a post shows "59秒后可以重发". Each later
			// tick lowers the count by one. At recLen 1 the label shows 1 and the task re-posts
			// once more.
			recLen--;
			if (recLen > 0) {
				payment_bank_check.setText(recLen + "秒后可以重发");
				payment_bank_check.setEnabled(false);
				handler.postDelayed(this, 1000);
			} else {
				// Reached when the decrement hits 0, so with no further post the loop ends. The
				// button is re-enabled and recLen returns to 60 for the next run.
				payment_bank_check.setText("银行卡校验");
				payment_bank_check.setEnabled(true);
				recLen = 60;
			}
		}
	};

	/**
	 * 所有按钮onlcick
	 */
	@SuppressLint("NewApi")
	View.OnClickListener ButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both back and last simply finish this activity. payment_bank_check guards the verify
			// call, payment_agreetext opens the agreement screen, and submit_pay guards the final
			// withholding call.
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.payment_bank_check:
				// 长度在处理
				payment_banknoString = payment_bankno.getText().toString();
				if ((payment_banknoString.length() >= 16)
						&& payment_banknoString.length() <= 19) {
					init_check();
				}
				else
				{
					T.showShort(PayMentActivity.this, "请输入16-19位银行卡号");
				}
				break;
			case R.id.payment_agreetext:
				 Intent intent = new Intent();
				 intent.setClass(PayMentActivity.this, AgreePayMentActivity.class);
				 startActivity(intent);
				break;
			case R.id.submit_pay:
				// Checks run in this order, and only the first failing one reports: card empty,
				// amount empty, amount not a number per CheckRuleUtil.isNumber, then agreement box
				// unchecked. init runs only when all four pass.
				payment_banknoString = payment_bankno.getText().toString();
				payment_checkamount = payment_check_amount.getText().toString();
				if(!payment_banknoString.isEmpty())
				{
					if(!payment_checkamount.isEmpty())
					{
						if(CheckRuleUtil.isNumber(payment_checkamount))
						{
							if(agree_pay.isChecked())
							{
								init();
							}
							else
							{
								T.showShort(PayMentActivity.this, "请阅读"+getResources().getString(R.string.agree_text));
							}
						}
						else
						{
							T.showShort(PayMentActivity.this, "校验金额必须为数字");
						}
					}
					else
					{
						T.showShort(PayMentActivity.this, "请输入校验金额");
					}
				}
				else 
				{
					T.showShort(PayMentActivity.this, "请输入银行卡号");
				}
				
				break;
			case R.id.last:
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Layout depends on the trade type stored in ProductApplication. "3" and "10" select
		// different layouts, and both must contain every view id looked up below.
		if ("3".equals(ProductApplication.getIntence().getTradeType())) {
			setContentView(R.layout.payment);
		}
		else if ("10".equals(ProductApplication.getIntence().getTradeType())) {
			setContentView(R.layout.payment10);
		}
		
		users = SharedPreferencesUtil.GetSharePreFerences(
				PayMentActivity.this, "user");
		// A missing id is read as -1, so id becomes the string "-1". A missing status becomes 0.
		id = users.GetInt("id", -1) + "";
		status = users.GetInt("status", 0);
		
		agree_pay = (CheckBox) findViewById(R.id.agree_pay);
		
		payment_choose_bank_spinner = (Spinner) findViewById(R.id.payment_choose_bank_spinner);
		payment_bankno = (EditText) findViewById(R.id.payment_bankno);
		payment_check_amount = (EditText)findViewById(R.id.payment_check_amount);

		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("代扣支付");
		submit_pay = (Button) findViewById(R.id.submit_pay);
		last = (Button) findViewById(R.id.last);
		payment_bank_check = (Button) findViewById(R.id.payment_bank_check);
		payment_agreetext = (Button) findViewById(R.id.payment_agreetext);

		payment_productname = (TextView) findViewById(R.id.payment_productname);
		payment_must_pay = (TextView) findViewById(R.id.payment_must_pay);
		payment_name = (TextView) findViewById(R.id.payment_name);
		payment_idno = (TextView) findViewById(R.id.payment_idno);
		payment_mobile = (TextView) findViewById(R.id.payment_mobile);

		payment_productname.setText(ProductApplication.getIntence()
				.getProductName());
		payment_must_pay.setText("￥"
				+ ProductApplication.getIntence().getOrderAmount());
		payment_name.setText(ProductApplication.getIntence().getName());
		payment_idno.setText(ProductApplication.getIntence().getIdno());
		payment_mobile.setText(ProductApplication.getIntence().getMobile());

		back.setOnClickListener(ButtonListener);
		submit_pay.setOnClickListener(ButtonListener);
		last.setOnClickListener(ButtonListener);
		payment_bank_check.setOnClickListener(ButtonListener);
		payment_agreetext.setOnClickListener(ButtonListener);

		// Bank entries for the spinner come from the LoadService code table of type
		// CODETYPE_EBIZWITHHOLDBANK.
		loadsIdtype = CodeApplication
				.getIntence()
				.getLoadService()
				.getAddress(LoadService.CODETYPE_EBIZWITHHOLDBANK, null);

		// Labels are added in the same order as loadsIdtype, so a spinner position indexes both
		// lists alike. The listener depends on that match.
		relationship = new ArrayList<String>();

		for (int i = 0; i < loadsIdtype.size(); i++) {
			relationship.add(loadsIdtype.get(i).getCodeLabel());
		}

		adapter = SpinnerAdapter.adapterSelf(PayMentActivity.this,
				relationship);
		payment_choose_bank_spinner.setAdapter(adapter);
		payment_choose_bank_spinner
				.setOnItemSelectedListener(new SpinnerBankCodeSelectedListener());

	}

	/**
	 * 下拉框 银行简码
	 */
	class SpinnerBankCodeSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long rowId) {
			// Maps the chosen spinner row back to its Load entry. With an empty bank list no item
			// can be selected, and bankCode and bankName stay null in the requests.
			bankCode = loadsIdtype.get(position).getCode();
			bankName = loadsIdtype.get(position).getCodeLabel();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	/**
	 * 初始化确认支付
	 */
	public void init() {
		// Builds and sends the final withholding request. The envelope carries platType "3",
		// orderType "12", the signed requestObject, sign and dateTime.
		isconn = IsConnUtil.isNetworkAvailable(PayMentActivity.this);
		if (isconn == false) {
			T.showShort(PayMentActivity.this, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(PayMentActivity.this, "正在加载数据。。");
			try {
				final JSONObject dataInfo = new JSONObject();
				dataInfo.put("platType", "3");
				dataInfo.put("orderType", "12");
				// 待签名的请求参数
				final JSONObject signStr = new JSONObject();
				dataInfo.put("requestObject", signStr);
				signStr.put("orderNo", ProductApplication.getIntence()
						.getOrderNo());
				signStr.put("bankName", bankName);
				signStr.put("bankCode", bankCode);
				signStr.put("cardBookCode", payment_bankno.getText().toString());
				signStr.put("cardBookType", 0);				
				signStr.put("customerId", ProductApplication.getIntence().getCustomerId());				
				signStr.put("validateMoney", payment_check_amount.getText().toString());
				
				// 发送原串
				String sign = GetSign.getSign(signStr.toString());
				dataInfo.put("sign", sign);
				dataInfo.put("dateTime", GetSign.getTime());

				// 网络请求
				LiteHttpClient httpClient = LiteHttpClient
						.getInstance(PayMentActivity.this);
				Request request = new Request(URLUtil.WITHHOLDING_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// The whole JSON envelope goes as a single parameter with an empty name, alongside
				// the application/json header.
				request.addParam("", dataInfo.toString());
				HttpAsyncExcutor httpExcutor = new HttpAsyncExcutor();
				httpExcutor.execute(httpClient, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] params) {
								String json = res.getString();
								// The dialog is dismissed and the reply is handled only for a
								// non-empty body.
								if ((!"".equals(json)) && json != null) {									
									DialogUtil.DialogDismiss();
									// URLUtil.URLreturn decides whether the reply counts as
									// usable. A null return means nothing further happens here.
									String DAToString = URLUtil.URLreturn(json,PayMentActivity.this);
									if (DAToString != null) 
									{
										PayMent vo = JacksonUtil.toObject(DAToString, PayMent.class);
										try {

											// The message shown comes from the raw reply's
											// errorMessage field, which is an empty string when
											// the field is absent.
											JSONObject jsonURL = new JSONObject(json);
											T.showShort(PayMentActivity.this, jsonURL.optString("errorMessage"));
											Intent intent = new Intent();
											intent.setClass(PayMentActivity.this,PolicyListActivity.class);
											startActivity(intent);
											finish();											
											// Clearing ProductApplication drops the order data
											// that onCreate and both requests read, so it runs
											// only after the policy list has been started.
											ProductApplication.clear();
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							}

							@Override
							protected void onFailure(Response res,
									HttpException e) {
								// Any transport failure dismisses the dialog and shows a fixed
								// message, with no retry.
								DialogUtil.DialogDismiss();
								T.showShort(PayMentActivity.this, "接口请求失败");
							}

						});
			} catch (Exception e1) {
			}
		}
	}
	
	
	/**
	 * 初始化确认支付校验金额
	 */
	public void init_check() {
		// Verification request. It carries the same envelope and signing as init, but leaves out
		// cardBookType and validateMoney.
		isconn = IsConnUtil.isNetworkAvailable(PayMentActivity.this);
		if (isconn == false) {
			T.showShort(PayMentActivity.this, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(PayMentActivity.this, "正在加载数据。。");
			try {
				final JSONObject dataInfo = new JSONObject();
				dataInfo.put("platType", "3");
				dataInfo.put("orderType", "12");
				// 待签名的请求参数
				final JSONObject signStr = new JSONObject();
				dataInfo.put("requestObject", signStr);
				signStr.put("orderNo", ProductApplication.getIntence().getOrderNo());
				signStr.put("bankName", bankName);
				signStr.put("bankCode", bankCode);
				signStr.put("cardBookCode", payment_bankno.getText().toString());								
				signStr.put("customerId", ProductApplication.getIntence().getCustomerId());				
				
				// 发送原串
				String sign = GetSign.getSign(signStr.toString());
				dataInfo.put("sign", sign);
				dataInfo.put("dateTime", GetSign.getTime());
				
				// 网络请求
				LiteHttpClient httpClient = LiteHttpClient.getInstance(PayMentActivity.this);
				Request request = new Request(URLUtil.VERIFY_URL)
				.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				request.addParam("", dataInfo.toString());
				HttpAsyncExcutor httpExcutor = new HttpAsyncExcutor();
				httpExcutor.execute(httpClient, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] params) {
								String json = res.getString();
								// As in init, only a non-empty body dismisses the dialog. Parse
								// errors are swallowed.
								if ((!"".equals(json)) && json != null) {									
									DialogUtil.DialogDismiss();
									try {
											JSONObject jsonURL = new JSONObject(
													json);
											// Only resultCode "1" shows resultInfoDesc and
											// schedules the first countdown tick one second later.
											// Any other code shows nothing after the dialog
											// closes.
											if ("1".equals(jsonURL
													.optString("resultCode"))) {
												T.showShort(PayMentActivity.this,jsonURL.optString("resultInfoDesc"));
												handler.postDelayed(
														runnable, 1000);
											}
									} catch (Exception e) {
									}
								}
							}
							@Override
							protected void onFailure(Response res,HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(PayMentActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e1) {
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume and pause is reported to MobclickAgent so the analytics session follows this
		// screen's lifecycle.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
