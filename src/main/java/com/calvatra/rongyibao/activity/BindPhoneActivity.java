/*
 * Lets the user request a verification code for a mobile number and then submit that code to bind
 * the number to the user id saved in the "user" preferences. onCreate wires the views and reads id
 * and status. onClick sends a code request through init_getCode or a bind request through init. On
 * any non-empty reply, init_getCode parses the answer into bindPhone and starts a 60-second
 * countdown on the code button through handler and runnable. The bind click only proceeds once
 * bindPhone exists and holds the typed number, so a code must be requested first. On success, init
 * records mobileAuth and mobile in preferences and closes the screen.
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.BackPasswordMsg;
import com.calvatra.rongyibao.vo.BindPhone;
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

import org.json.JSONObject;

public class BindPhoneActivity extends Activity implements
		View.OnClickListener {
	private Button bind_phone_button;
	private Button bind_phone_code_button;
	private Button back;
	private TextView title;
	private EditText bind_phone_code;
	private EditText bind_phone_num;
	
	private String id;
	private String code;
	List<BackPasswordMsg> backPasswordMsgs = new ArrayList<BackPasswordMsg>();
	private Thread backPasswordThread;
	private boolean isconn = false;
	private SharedPreferencesUtil users;
	private BindPhone bindPhone;
	private int status;
	public static boolean isrun=false;
	private String userString;
	private String phoneString;
	/**
	 * Static and overwritten on every click, so both requests and the bind success callback read
	 * the number from the most recent click.
	 */
	public static String mobile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone);
		bind_phone_button = (Button) findViewById(R.id.bind_phone_button);
		bind_phone_code_button = (Button) findViewById(R.id.bind_phone_code_button);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("手机认证");
		bind_phone_code = (EditText) findViewById(R.id.bind_phone_code);
		bind_phone_num = (EditText) findViewById(R.id.bind_phone_num);
		
		bind_phone_button.setOnClickListener(this);
		back.setOnClickListener(this);
		bind_phone_code_button.setOnClickListener(this);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// Stored as text for the request body; when no id is saved, the -1 default becomes "-1".
		id = users.GetInt("id", -1)+"";
		status=users.GetInt("status", 0);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.bind_phone_code_button:
			 // The empty check comes before the format check, so a blank field gets its own
			 // message.
			 mobile=bind_phone_num.getText().toString();
			 if(mobile!=null&&!"".equals(mobile)){
				 if(CheckRuleUtil.isMobileNO(mobile)){
					 init_getCode();
				 }else{
						T.showShort(this, "手机号格式不正确");
					}
			 }else{
				T.showShort(this, "请先填写手机号");
			}
			break;

		case R.id.bind_phone_button:
			mobile=bind_phone_num.getText().toString();
			code=bind_phone_code.getText().toString();
			if(code!=null&&!"".equals(code)){
				// The number must equal the one held in the code-request reply: editing the number
				// after requesting a code, or binding before any reply arrives, shows the
				// wrong-code message even if the code is right.
				if(bindPhone!=null&&mobile.equals(bindPhone.getMobile())){
					if(CheckRuleUtil.isMobileNO(mobile)){
					init();
					}else{
						T.showShort(this, "手机号格式不正确");
					}
				}else{
					T.showShort(this, "验证码不正确");
				}
			}else{
				T.showShort(this, "请先获取验证码");
			}
			break;
		

		case R.id.back:
			finish();
			break;

		}
	}

	private void init(){
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (!isconn) {
			T.showShort(this, "网络连接不可用");
		}else{
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				// Request envelope: platType, orderType, the requestObject payload, a sign and
				// dateTime. json2 is attached before it is filled, but org.json keeps the
				// reference, so its later fields still appear in json.toString().
				JSONObject json = new JSONObject();
				json.put("platType", "3");
				json.put("orderType", "12");
				JSONObject json2 = new JSONObject();
				json.put("requestObject", json2);
				json2.put("mobile", mobile);
				json2.put("authCode", code);
				json2.put("id", id);
				// The sign covers only the inner payload text, so it must be computed after every
				// payload field is added.
				String sign = GetSign.getSign(json2.toString());
				json.put("sign", sign);
				json.put("dateTime", GetSign.getTime());
				System.out.println("----请求---" + json.toString());
				LiteHttpClient instance = LiteHttpClient.getInstance(this);
				Request request = new Request(
						URLUtil.BINDPHONETWO_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// 添加 post 参数
				request.addParam("", json.toString());
				HttpAsyncExcutor executor = new HttpAsyncExcutor();
				executor.execute(instance, request,
						new HttpResponseHandler() {
							@SuppressWarnings({ "unused", "deprecation" })
							@Override
							protected void onSuccess(Response res, HttpStatus status,
									NameValuePair[] headers) {
								String json = res.getString();
								System.out.println("-------json------"+json);
								// Dismissed before parsing so the loading dialog closes for any
								// reply, including an empty or malformed one.
								DialogUtil.DialogDismiss();
								// "".equals(json) is false for null, so a null reply still falls
								// through to the null check and is skipped.
								if (!("".equals(json))&&json!=null) {
									try {
										JSONObject json2 = new JSONObject(json);
										// Only the string "1" counts as success; any other
										// resultCode shows the server's errorMessage. A parse
										// exception is caught silently, so the screen stays open
										// with no message.
										if(("1").equals(json2.optString("resultCode"))){
											users = SharedPreferencesUtil
													.GetSharePreFerences(
															BindPhoneActivity.this,
															"user");
											users.PutString("mobileAuth", "1");
											users.PutString("mobile", mobile);
											finish();
										}else{
											T.showShort(BindPhoneActivity.this, json2.optString("errorMessage"));
										}
										

									} catch (Exception e) {

									}
									
								}
							}

							@Override
							protected void onFailure(Response res, HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(BindPhoneActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e1) {
				
			}
		}
		
	}
		
	public void init_getCode() {
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (!isconn) {
			T.showShort(this, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				JSONObject json = new JSONObject();
				json.put("platType", "3");
				json.put("orderType", "12");
				JSONObject json2 = new JSONObject();
				json.put("requestObject", json2);
				// A new value from getCharAndNumr(30) is generated for each code request.
				json2.put("sessionId", CheckRuleUtil.getCharAndNumr(30));
				json2.put("mobile", mobile);
				json2.put("operateType", "authmobile");
				String sign = GetSign.getSign(json2.toString());
				json.put("sign", sign);
				json.put("dateTime", GetSign.getTime());
				System.out.println("----请求---" + json.toString());
				LiteHttpClient instance = LiteHttpClient.getInstance(this);
				Request request = new Request(
						URLUtil.BINDPHONE_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// 添加 post 参数
				request.addParam("", json.toString());
				HttpAsyncExcutor executor = new HttpAsyncExcutor();
				executor.execute(instance, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res, HttpStatus status,
									NameValuePair[] headers) {
								String json = res.getString();
								DialogUtil.DialogDismiss();
								if (!("".equals(json))&&json!=null) {
									// The reply is mapped without checking a result code, so the
									// countdown starts for any non-empty response.
									bindPhone = JacksonUtil.toObject(
											json, BindPhone.class);
									// Resetting to 60 restarts the countdown; the first tick, one
									// second later, shows 59.
									recLen = 60;
									handler.postDelayed(runnable, 1000);
								}
							}

							@Override
							protected void onFailure(Response res, HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(BindPhoneActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e1) {
				
			}
		}
	}

	/**
	 * Seconds left before the code button becomes usable again; shared between init_getCode and
	 * runnable.
	 */
	private int recLen = 60;
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each tick decrements first and reposts itself while the count stays positive. The
			// text reads 59 down to 1 with the button disabled. The tick that brings the count
			// from 1 to 0 restores the label, enables the button and stops reposting.
			recLen--;
			if (recLen > 0) {
				bind_phone_code_button.setText(recLen + "秒后可以重发");
				bind_phone_code_button.setEnabled(false);
				handler.postDelayed(this, 1000);
			} else {
				bind_phone_code_button.setText("获取验证码");
				bind_phone_code_button.setEnabled(true);
			}

		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only cleared here; this class never sets it to true.
		isrun = false;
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
