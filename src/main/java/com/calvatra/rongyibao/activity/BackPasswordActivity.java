/*
 * Collects a user name and phone number, validates them, and posts a signed password-recovery
 * request with findWay set to phone. onClick runs the checks in order: name present, name length 6
 * to 20, phone present, then phone format through CheckRuleUtil. It stops at the first failure
 * with a toast and calls init only when every check passes. init checks connectivity first, then
 * builds the JSON envelope, signs the inner object and sends it asynchronously. A non-empty reply
 * is passed through URLUtil.URLreturn, and when that yields a string it is mapped to
 * BackPasswordMsg with JacksonUtil.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.BackPasswordMsg;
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

public class BackPasswordActivity extends Activity implements View.OnClickListener {

	private EditText back_password_user;
	private Button back_password_button, back;
	private EditText back_password_phone;
	private String phoneString;
	private String userString;
	private TextView title;
	// 网络是否可用（true 为可以连接;false为无法连接）
	private boolean isconn = false;
	/**
	 * Static, so all instances share it; onDestroy resets it to false.
	 */
	public static boolean isrun = false;
	private Thread backPasswordThread;

	List<BackPasswordMsg> backPasswordMsgs = new ArrayList<BackPasswordMsg>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_password);
		back_password_user = (EditText) findViewById(R.id.back_password_user);
		back_password_phone = (EditText) findViewById(R.id.back_password_phone);
		back_password_button = (Button) findViewById(R.id.back_password_button);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("忘记密码");
		back_password_button.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_password_button:
			// Both inputs are read again on every press and kept in fields because init reads them
			// later when it builds the request.
			this.phoneString = back_password_phone.getText().toString();
			this.userString = back_password_user.getText().toString();
			if (userString == null || "".equals(userString)) {
				Toast toast = Toast.makeText(BackPasswordActivity.this,
						"用户名不能为空!", Toast.LENGTH_LONG);
				toast.show();
			} else if (userString.length() < 6 || userString.length() > 20) {
				Toast toast = Toast.makeText(BackPasswordActivity.this, "用户名6-20位!",
						Toast.LENGTH_LONG);
				toast.show();
			} else if (phoneString == null || "".equals(phoneString)) {
				Toast toast = Toast.makeText(BackPasswordActivity.this,
						"手机号不能为空!", Toast.LENGTH_LONG);
				toast.show();
			} else if (!CheckRuleUtil.isMobileNO(phoneString)) {
				T.showShort(BackPasswordActivity.this, "手机号格式不正确");
			} else {
				init();
			}

			break;

		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

	public void init() {

		// Connectivity is checked before the loading dialog is created, so pressing the button
		// while offline shows only a toast and opens no dialog.
		this.isconn = IsConnUtil.isNetworkAvailable(this);
		if (!this.isconn) {// 网络不可用

			T.showShort(BackPasswordActivity.this, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(BackPasswordActivity.this, "正在加载数据。。");
			try {
				JSONObject jObject = new JSONObject();
				jObject.put("platType", "3");
				jObject.put("orderType", "12");
				JSONObject requestObject = new JSONObject();
				jObject.put("requestObject", requestObject);
				// The phone number goes under value1 and the user name under name, and findWay is
				// fixed to phone to match the number placed in value1.
				requestObject.put("value1", phoneString);
				requestObject.put("name", userString);
				requestObject.put("findWay", "phone");
				// Signed over the inner object only, and only after all three fields are set, so
				// the sign matches the body that is sent.
				String sign = GetSign.getSign(requestObject.toString());
				jObject.put("sign", sign);
				jObject.put("dateTime", GetSign.getTime());
				System.out.println("----请求---" + jObject.toString());
				LiteHttpClient client = LiteHttpClient
						.getInstance(BackPasswordActivity.this);
				Request request = new Request(URLUtil.BACKPASSWORD_URL)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				request.addParam("", jObject.toString());
				HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
				httpAsyncExcutor.execute(client, request,
						new HttpResponseHandler() {

							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								String string = res.getString();

								if (!"".equals(string) && string != null) {
									DialogUtil.DialogDismiss();
									// URLreturn receives the activity along with the raw reply. A
									// null result skips the Jackson mapping step.
									String BackPassword = URLUtil.URLreturn(string,BackPasswordActivity.this);
									if (BackPassword != null) {
										// 转换JSON数据到实体类中
										BackPasswordMsg backPasswordMsg = JacksonUtil
												.toObject(
														BackPassword,
														BackPasswordMsg.class);

									}
								}
							}

							@Override
							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(BackPasswordActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e) {
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isrun = false;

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
