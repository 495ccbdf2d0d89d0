/*
 * Collects a security question and answer, then sends them with the new password np, taken from
 * the launching Intent, to the server in one signed JSON POST. The right-hand title button submits
 * only when both fields are non-empty. A successful reply shows a toast and closes the screen; a
 * rejected one shows the server's message from URLUtil.getfaild and keeps the screen open. The
 * customer id comes from the "user" preferences, read in onCreate.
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
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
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

public class SetQuestionActivity extends Activity implements View.OnClickListener{
	private TextView title;
	private Button back, btn_right;
	private EditText et_question, et_answer;
	private SharedPreferencesUtil sp;
    private String id,np;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setquestion);
		sp = SharedPreferencesUtil.GetSharePreFerences(
				SetQuestionActivity.this, "user");
		// GetInt falls back to -1, so with no stored user the id sent is the string "-1".
		id = sp.GetInt("id", -1) + "";
		// np is null when the launching Intent has no "np" extra, and it is passed on as
		// payPassword as it stands.
		np=getIntent().getStringExtra("np");

		init();

	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		btn_right = (Button) findViewById(R.id.right_button);
		// Made visible because it is this screen's submit action.
		btn_right.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.title);
		title.setText("设置安全问题");
		back.setOnClickListener(SetQuestionActivity.this);
		btn_right.setOnClickListener(SetQuestionActivity.this);
		et_question = (EditText) findViewById(R.id.setquestion_question);
		et_answer = (EditText) findViewById(R.id.setquestion_answer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			SetQuestionActivity.this.finish();
			break;
		case R.id.right_button:
			// The question is checked before the answer, so when both are empty only the question
			// prompt appears. Whitespace-only input counts as filled.
			if (!et_question.getText().toString().equals("")) {
				if (!et_answer.getText().toString().equals("")) {
					setServicePassword();
				} else {
					Toast.makeText(getApplicationContext(), "请设置安全问题答案", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "请设置安全问题", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * 提交安全问题、答案以及设置的新密码 np
	 */
	public void setServicePassword() {
		// The loading dialog opened here is closed by DialogUtil.DialogDismiss in both the success
		// and the failure callback.
		DialogUtil.createLoadingDialog(SetQuestionActivity.this, "正在加载数据。。");
		try {
			JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			// requestObject is filled after being put into object; the same instance is held, so
			// the later fields still reach object.toString().
			object.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			requestObject.put("safetyQuestion", et_question.getText().toString());
			requestObject.put("safetyAnswer", et_answer.getText().toString());
			requestObject.put("payPassword", np);
			// Only the inner requestObject is signed, and only after all four of its fields are
			// set. Envelope fields such as dateTime lie outside the signature.
			String sign = GetSign.getSign(requestObject.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
            LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.XINZENG_PASSWORD)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole envelope is attached as one parameter with an empty name.
			request.addParam("", object.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {

						@Override
						protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String json = res.getString();
							// getMsg judges success from the reply body. On a false result the
							// screen stays open with the entered text, so the user can edit it and
							// submit again.
							if (URLUtil.getMsg(json)) {
								Toast.makeText(getApplicationContext(),
										"重置密码成功", Toast.LENGTH_SHORT).show();
								SetQuestionActivity.this.finish();
							} else {
								Toast.makeText(
										getApplicationContext(),
										URLUtil.getfaild(json),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						protected void onFailure(Response res,
								HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(SetQuestionActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		// Paired with MobclickAgent.onPause below for analytics session timing.
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
