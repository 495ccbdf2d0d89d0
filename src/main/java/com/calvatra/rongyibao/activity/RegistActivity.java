/*
 * Registers an account. onClick checks the three fields and the agreement box in a fixed order,
 * and only when all pass does init_regist post a signed JSON request to URLUtil.REGIST_URL. The
 * entered values are kept in fields because init_regist reads them after onClick has stored them.
 * A loading dialog is shown before the request and dismissed in both the success and failure
 * callbacks. A reply that URLUtil.getMsg accepts opens LoginActivity and closes this page; any
 * other reply shows the message from URLUtil.getfaild.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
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

import org.json.JSONObject;

/**
 * 注册界面. Account name + password + confirmation; on success the user is sent to LoginActivity.
 */
public class RegistActivity extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title;
	private EditText zhanghao_user, zhanghao_password, zhanghao_queren_password;
	private CheckBox zhanghao_agree;
	private Button zhanghao_button;
	/**
	 * Snapshot of the trimmed inputs from the last 注册 tap; the request uses these, not the live
	 * EditText text.
	 */
	private String userString;
	private String passwordString;
	private String querenString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);

		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("注册");
		back.setOnClickListener(this);

		zhanghao_user = (EditText) findViewById(R.id.zhanghao_user);
		zhanghao_password = (EditText) findViewById(R.id.zhanghao_password);
		zhanghao_queren_password = (EditText) findViewById(R.id.zhanghao_queren_password);
		zhanghao_agree = (CheckBox) findViewById(R.id.zhanghao_agree);
		zhanghao_button = (Button) findViewById(R.id.zhanghao_button);
		zhanghao_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhanghao_button:// 注册按钮
			userString = zhanghao_user.getText().toString().trim();
			passwordString = zhanghao_password.getText().toString().trim();
			querenString = zhanghao_queren_password.getText().toString().trim();
			// Only the first failing check shows a toast, so user "abc" stops at the 6-character
			// minimum before any password rule is checked. The user name has no upper limit. The
			// password must be 6 to 20 characters after trimming, so 21 characters fail even when
			// both fields match.
			if ("".equals(userString)) {
				T.showShort(this, "用户名不能为空!");
			} else if (userString.length() < 6) {
				T.showShort(this, "用户名不少于6位");
			} else if ("".equals(passwordString)) {
				T.showShort(this, "密码不能为空!");
			} else if (passwordString.length() < 6 || passwordString.length() > 20) {
				T.showShort(this, "密码6-20位!");
			} else if (!passwordString.equals(querenString)) {
				T.showShort(this, "两次输入密码不一致");
			} else if (!zhanghao_agree.isChecked()) {
				T.showShort(this, "请阅读并同意《用户注册协议》");
			} else {
				init_regist();
			}
			break;
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}

	public void init_regist() {
		// The network check comes before the dialog, so an offline tap never puts a loading dialog
		// on screen.
		if (!IsConnUtil.isNetworkAvailable(this)) {
			T.showShort(this, "网络连接不可用");
			return;
		}
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
			JSONObject json = new JSONObject();
			json.put("platType", "3");
			json.put("orderType", "12");
			JSONObject obj = new JSONObject();
			// obj is attached before it is filled; the outer object keeps a reference to it, so
			// the fields put below still appear in json.toString().
			json.put("requestObject", obj);
			obj.put("name", userString);
			obj.put("password", passwordString);
			obj.put("confirmPassword", querenString);
			// The signature covers only requestObject's text and is computed after all three
			// fields are in it; signing earlier would cover an incomplete object.
			String sign = GetSign.getSign(obj.toString());
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());

			LiteHttpClient httpClient = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.REGIST_URL).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", json.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(httpClient, request, new HttpResponseHandler() {

				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
					String json = res.getString();
					// An empty or null body does nothing beyond the dialog dismissal above.
					if ("".equals(json) || json == null) {
					} else if (URLUtil.getMsg(json)) {
						T.showShort(RegistActivity.this, "注册成功");
						Intent intent = new Intent();
						intent.setClass(RegistActivity.this, LoginActivity.class);
						startActivity(intent);
						// Finishing here keeps the registration page out of the back stack behind
						// LoginActivity.
						finish();
					} else {
						T.showShort(RegistActivity.this, URLUtil.getfaild(json));
					}
				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(RegistActivity.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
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
