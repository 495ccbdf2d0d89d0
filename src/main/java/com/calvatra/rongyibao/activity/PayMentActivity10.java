/*
 * Pays the order held in ProductApplication through the UnionPay plugin instead of card
 * withholding. A logged-in user (stored status 1) presses submit, init posts a signed request to
 * GET_TRADE_NO_URL, and a returned startOrderNo is handed to UPPayAssistEx.startPayByJAR. The
 * plugin's outcome comes back to onActivityResult as a pay_result extra. Only "success" there
 * opens PolicyListActivity and closes this screen.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.UPPayAssistExUtil;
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
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付
 */
public class PayMentActivity10 extends Activity {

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
	private String payment_banknoString;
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
	 * 信息数据列表
	 */
	private List<Load> loadsIdtype = null;


	/**
	 * 所有按钮onlcick
	 */
	@SuppressLint("NewApi")
	View.OnClickListener ButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.submit_pay:
				// Payment is gated on the stored status being exactly 1. The default 0 from
				// onCreate, or any other value, only prompts for login.
				if(status == 1)
				{
					init();
				}
				else
				{
					T.showShort(PayMentActivity10.this, "请先登录");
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
		
		// Layout is chosen by trade type as in the withholding screen. Only the product name and
		// amount views are filled here.
		if ("3".equals(ProductApplication.getIntence().getTradeType())) {
			setContentView(R.layout.payment);
		}
		else if ("10".equals(ProductApplication.getIntence().getTradeType())) {
			setContentView(R.layout.payment10);
		}
		
		users = SharedPreferencesUtil.GetSharePreFerences(
				PayMentActivity10.this, "user");
		// A missing id becomes the string "-1". A missing status becomes 0, which blocks submit.
		id = users.GetInt("id", -1) + "";
		status = users.GetInt("status", 0);

		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("代扣支付");
		submit_pay = (Button) findViewById(R.id.submit_pay);
		last = (Button) findViewById(R.id.last);
		payment_bank_check = (Button) findViewById(R.id.payment_bank_check);
		payment_agreetext = (Button) findViewById(R.id.payment_agreetext);

		payment_productname = (TextView) findViewById(R.id.payment_productname);
		payment_must_pay = (TextView) findViewById(R.id.payment_must_pay);

		payment_productname.setText(ProductApplication.getIntence().getProductName());
		payment_must_pay.setText("￥"+ ProductApplication.getIntence().getOrderAmount());

		// Only back, submit_pay and last get listeners, so pressing the layout's bank-check or
		// agreement buttons does nothing on this screen.
		back.setOnClickListener(ButtonListener);
		submit_pay.setOnClickListener(ButtonListener);
		last.setOnClickListener(ButtonListener);

	}

	/**
	 * 初始化确认支付
	 */
	public void init() {
		// Requests a trade number for the plugin. The signed payload holds orderNo, orderAmount,
		// customerId and a nested ebizOrderAccountDTO carrying the trade type.
		isconn = IsConnUtil.isNetworkAvailable(PayMentActivity10.this);
		if (isconn == false) {
			T.showShort(PayMentActivity10.this, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(PayMentActivity10.this, "正在加载数据。。");
			try {
				final JSONObject dataInfo = new JSONObject();
				dataInfo.put("platType", "3");
				dataInfo.put("orderType", "12");
				// 待签名的请求参数
				final JSONObject signStr = new JSONObject();
				dataInfo.put("requestObject", signStr);
				signStr.put("orderNo", ProductApplication.getIntence().getOrderNo());
				signStr.put("orderAmount", ProductApplication.getIntence().getOrderAmount());			
				signStr.put("customerId", ProductApplication.getIntence().getCustomerId());				
				// The nested object is attached before its tradeType is set. It is held by
				// reference, so the value still serializes inside signStr.
				final JSONObject signStr1 = new JSONObject();
				signStr.put("ebizOrderAccountDTO", signStr1);
			    signStr1.put("tradeType", ProductApplication.getIntence().getTradeType());
				// 发送原串
				String sign = GetSign.getSign(signStr.toString());
				dataInfo.put("sign", sign);
				dataInfo.put("dateTime", GetSign.getTime());

				System.out.println("-------获取交易号请求------"+ dataInfo.toString());

				// 网络请求
				LiteHttpClient httpClient = LiteHttpClient.getInstance(PayMentActivity10.this);
				Request request = new Request(URLUtil.GET_TRADE_NO_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// The whole envelope is sent as one unnamed parameter with a JSON content type.
				request.addParam("", dataInfo.toString());
				HttpAsyncExcutor httpExcutor = new HttpAsyncExcutor();
				httpExcutor.execute(httpClient, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] params) {
								String json = res.getString();
								// The dialog is dismissed only for a non-empty body.
								if ((!"".equals(json)) && json != null) {									
									DialogUtil.DialogDismiss();
									String DAToString = URLUtil.URLreturn(json,PayMentActivity10.this);
									if (DAToString != null) 
									{
										PayMent vo = JacksonUtil.toObject(DAToString, PayMent.class);	
										System.out.println("----交易串号-----"+ vo.getStartOrderNo());								
										
										// Without a startOrderNo in the reply the plugin is not
										// started, and the user stays on this screen with no
										// message.
										if(vo.getStartOrderNo()!=null)
										{											
											// The trade number is the only order data passed to
											// the plugin. The two null arguments are passed as-is,
											// and serverMode comes from UPPayAssistExUtil.
											UPPayAssistEx.startPayByJAR(PayMentActivity10.this, PayActivity.class,
												     null, null,vo.getStartOrderNo(),UPPayAssistExUtil.serverMode);
										}
									}
								}
							}

							@Override
							protected void onFailure(Response res,HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(PayMentActivity10.this, "接口请求失败");
							}

						});
			} catch (Exception e1) {
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int retCode, Intent data) {
		// requestCode and retCode are ignored. Only a non-null result Intent is examined, through
		// its pay_result extra.
		if (data != null)
		{
			String str = data.getExtras().getString("pay_result");
			System.out.println("------支付结果----"+ str);
			
			// Values are compared ignoring case. "success" opens the policy list and finishes,
			// "fail" and "cancel" each show a message, and any other value does nothing.
			if (str.equalsIgnoreCase("success")) {
				    T.showShort(PayMentActivity10.this, " 支付成功！ ");
				    Intent intent = new Intent();
					intent.setClass(PayMentActivity10.this,PolicyListActivity.class);
					startActivity(intent);
					finish();
					
				} else if (str.equalsIgnoreCase("fail")) {
					T.showShort(PayMentActivity10.this, " 支付失败！ ");
				} else if (str.equalsIgnoreCase("cancel")) {
					T.showShort(PayMentActivity10.this, " 你已取消了本次订单的支付！ ");
				}
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports resume and pause to MobclickAgent so analytics sessions track this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
