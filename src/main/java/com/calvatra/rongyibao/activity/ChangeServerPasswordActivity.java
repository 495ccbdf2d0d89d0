/*
 * Asks for the current six-digit service password. As soon as the field holds exactly six
 * characters, it hands the trimmed text to SetServerPasswordActivity in "amend" mode and closes
 * itself. The user id comes from the "user" preferences in onCreate, and the soft keyboard is
 * requested on a short timer. checkPassword builds the same signed envelope used by the other
 * password screens and posts it to the pay-password count action, showing the server's failure
 * message when the reply is not marked successful.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.ChangePasswordMsg;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeServerPasswordActivity extends Activity implements View.OnClickListener {

	private Button back;
	private String id;
	// 声明一个普通的SaredPreferences
	private SharedPreferencesUtil sp;
	private EditText eText;
	private TextView title;
	public boolean isRight = false;
	public static boolean isrun = false;
	List<ChangePasswordMsg> changePasswordMsgs = new ArrayList<ChangePasswordMsg>();
	private boolean isconn = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_server_password);
		// 获取普通的SharedPreferences
		sp = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// As on the other screens, a missing id is sent as the string "-1".
		id = sp.GetInt("id", -1) + "";

		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("输入老的服务密码");

		back.setOnClickListener(this);
		eText=(EditText) findViewById(R.id.password_text);
		eText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// onTextChanged fires after each edit, and only a length of exactly 6 triggers.
				// Typing the sixth digit moves on at once, while a field of 5 or 7 characters does
				// nothing.
				if(s.length()==6){
					Intent intent = new Intent(ChangeServerPasswordActivity.this, SetServerPasswordActivity.class);
					intent.putExtra("password", eText.getText().toString().trim());
					// The "from" extra selects the flow in the next screen; "amend" is also the
					// value CheckServerPasswordActivity checks before sending its modify request.
					intent.putExtra("from", "amend");
					startActivity(intent);
					// Finishing removes this screen from the back stack, so going back from the
					// next screen skips the old-password entry.
					finish();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//弹出输入框
		initWindowInput();
	}

	private void checkPassword(final String oldpassword) {
		JSONObject json = new JSONObject();
		try {
			json.put("platType", "3");
			json.put("orderType", "12");
			// 请求的JSON对象
			JSONObject requestObject = new JSONObject();
			json.put("requestObject", requestObject);

			requestObject.put("customerId", id);
			requestObject.put("payPassword", "");
			// 获取签名
			String sign = GetSign.getSign(requestObject.toString());
			// The signature is computed over the nested object only, after both of its fields are
			// set.
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());
			System.out.println("----object.toString()--" + json.toString());
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			// post请求
			Request request = new Request(URLUtil.IPSERVSE + "/eservice/app/accountSercurity.app?action=" +
					"appCountPayPassword").setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// 放到请求体中的内容
			request.addParam("", json.toString());
			HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
			// 发送请求
			httpAsyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
					String json_Token = res.getString();
					// URLUtil.getMsg decides success from the raw reply; on success nothing is
					// shown, on failure the text from URLUtil.getfaild is toasted.
					boolean isMsgTrue = URLUtil.getMsg(json_Token);
					if (!isMsgTrue) {
						Toast.makeText(getApplicationContext(), URLUtil.getfaild(json_Token), Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(ChangeServerPasswordActivity.this, "接口请求失败");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示输入框
	 */
	private void initWindowInput() {
		// The keyboard request runs on the Timer's own thread 100 ms after onCreate, not directly
		// during view setup.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) eText.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(eText, 0);
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isrun = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println(requestCode);
		System.out.println(resultCode);
		// Only the exact pair of request code 10001 and result code 10002 closes this screen;
		// every result is still passed on to the superclass.
		if (requestCode == 10001 && resultCode == 10002) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
