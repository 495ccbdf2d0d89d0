/*
 * Takes a second entry of a six-digit service password, compares it with the "np" extra from the
 * previous screen, and then acts on the "from" extra. With "amend" it posts the old and new
 * passwords to the modify action. With "question" it posts the safety question, answer and new
 * password to the reset action. With any other value it forwards np to SetQuestionActivity. A
 * mismatch opens an alert and leaves the field as typed. Both network methods build a nested
 * request object signed with GetSign, add fixed platType and orderType and a timestamp, and send
 * it as the JSON body. Success closes the screen; a server-side failure toasts the server's
 * message.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import org.json.JSONObject;

public class CheckServerPasswordActivity extends Activity implements
		View.OnClickListener {

	private Button back;
	private String id;
	private SharedPreferencesUtil sp;
	private EditText eText;
	private TextView title;
	private String np;
	public boolean isRight = false;
	public static boolean isrun = false;
	List<ChangePasswordMsg> changePasswordMsgs = new ArrayList<ChangePasswordMsg>();
	private boolean isconn = false;
	private Intent intent;
	private EditText old_password;
	private String old_passwordString;
	private String from;
	private String old;
	private String question;
	private String answer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		setContentView(R.layout.check_password);
		sp = SharedPreferencesUtil.GetSharePreFerences(this,
				"user");
		id = sp.GetInt("id", -1) + "";
		np = intent.getStringExtra("np");
		from = intent.getStringExtra("from");
		// The launching intent must carry a "from" extra, since it is dereferenced here. "old" is
		// read only in amend mode and the question and answer only in question mode; otherwise
		// they stay null.
		if (from.equals("amend")) {
			old = getIntent().getStringExtra("old");
		}
		if (from.equals("question")) {
			answer = getIntent().getStringExtra("answer");
			question = getIntent().getStringExtra("question");
		}

		old_password = (EditText) findViewById(R.id.old_password);
		back = (Button) findViewById(R.id.back);

		title = (TextView) findViewById(R.id.title);
		title.setText("再次确认服务密码");

		back.setOnClickListener(this);

		eText = (EditText) findViewById(R.id.password_text);
		eText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only a length of exactly 6 triggers the check, so the comparison runs once the
				// sixth digit is typed; for example, "123456" against an np of "123456" matches.
				if (s.length() == 6) {
					// The typed text is trimmed before comparing, while np is used exactly as
					// received.
					if (eText.getText().toString().trim().equals(np)) {
						if (from.equals("amend")) {
							setEditPassword();
						} else if (from.equals("question")) {
							setCleanPassword();
						} else {
							// When the mode is neither amend nor question, the confirmed password
							// travels on as "np", and this screen finishes so going back does not
							// return to it.
							Intent intent = new Intent(
									CheckServerPasswordActivity.this,
									SetQuestionActivity.class);
							intent.putExtra("np", eText.getText().toString()
									.trim());
							startActivity(intent);
							CheckServerPasswordActivity.this.finish();
						}
					} else {
						// The text is not cleared, so the user must edit the field back to six
						// characters to trigger another comparison.
						dialog();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		initWindowInput();
	}

	private void initWindowInput() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) eText
						.getContext().getSystemService(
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

	/**
	 * Builds an alert with a single button that only dismisses it, leaving the user on this
	 * screen.
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("重复密码与原密码不一致！");
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	// 申请修改密码
	public void setEditPassword() {
		// The loading dialog is shown first; both response callbacks dismiss it.
		DialogUtil.createLoadingDialog(CheckServerPasswordActivity.this,
				"正在加载数据。。");
		try {
			// 最外层的JSON对象
			JSONObject json = new JSONObject();
			json.put("platType", "3");
			json.put("orderType", "12");
			// 请求的JSON对象
			JSONObject requestObject = new JSONObject();
			json.put("requestObject", requestObject);

			requestObject.put("customerId", id);
			// old comes from the "old" extra read in amend mode; np is the password just
			// confirmed.
			requestObject.put("oldPassword", old);
			requestObject.put("payPassword", np);
			// 获取签名
			String sign = GetSign.getSign(requestObject.toString());
			// The signature covers only the nested object, so all three fields above are included
			// in it.
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());

			LiteHttpClient client = LiteHttpClient.getInstance(this);
			// post请求
			Request request = new Request(
					URLUtil.IPSERVSE + "/eservice/app/"
							+ "accountSercurity.app?action=appModifyPayPassword")
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// 放到请求体中的内容
			request.addParam("", json.toString());
			HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
			// 发送请求
			httpAsyncExcutor.execute(client, request,
					new HttpResponseHandler() {

						@Override
						protected void onSuccess(Response res, HttpStatus status,
												 NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String json_Token = res.getString();//获取请求返回值，json格式
							boolean isMsgTrue = URLUtil
									.getMsg(json_Token);
							// When URLUtil.getMsg reports success, a toast confirms the change and
							// the screen closes; otherwise the reason from URLUtil.getfaild is
							// toasted and the screen stays.
							if (isMsgTrue) {
								Toast.makeText(getApplicationContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(json_Token),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(CheckServerPasswordActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {

		}
	}

	// 申请重置密码
	public void setCleanPassword() {
		// Uses the same envelope and callbacks as setEditPassword, differing only in the nested
		// fields and the reset action in the URL.
		DialogUtil.createLoadingDialog(CheckServerPasswordActivity.this,
				"正在加载数据。。");
		try {
			// 最外层的JSON对象
			JSONObject json = new JSONObject();
			json.put("platType", "3");
			json.put("orderType", "12");
			// 请求的JSON对象
			JSONObject requestObject = new JSONObject();
			json.put("requestObject", requestObject);

			requestObject.put("customerId", id);
			requestObject.put("safetyQuestion", question);
			// question and answer come from extras that are read only in question mode.
			requestObject.put("safetyAnswer", answer);
			requestObject.put("payPassword", np);
			// 获取签名
			String sign = GetSign.getSign(requestObject.toString());
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());

			LiteHttpClient client = LiteHttpClient.getInstance(this);
			// post请求
			Request request = new Request(
					URLUtil.IPSERVSE + "/eservice/app/"
							+ "accountSercurity.app?action=appResetPayPassword")
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// 放到请求体中的内容
			request.addParam("", json.toString());
			HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
			// 发送请求
			httpAsyncExcutor.execute(client, request,
					new HttpResponseHandler() {

						@Override
						protected void onSuccess(Response res, HttpStatus status,
												 NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String json_Token = res.getString();
							boolean isMsgTrue = URLUtil
									.getMsg(json_Token);
							if (isMsgTrue) {
								Toast.makeText(getApplicationContext(), "重置密码成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(json_Token),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							// On transport failure the dialog is dismissed and a long toast is
							// shown, and the screen stays open.
							T.showLong(CheckServerPasswordActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {

		}
	}

	public void onResume() {
		super.onResume();
		// Paired with onPause below so the analytics agent can time the session on this screen.
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
