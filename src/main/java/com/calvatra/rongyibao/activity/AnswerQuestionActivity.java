/*
 * Shows the logged-in user's security question and passes the typed answer on to
 * SetServerPasswordActivity. onCreate reads the stored user id and the "np" extra, builds the
 * views, then calls getQuestion. getQuestion posts a signed JSON request, and its success handler
 * fills map_msg and the question label. The confirm button depends on that order: until a
 * successful reply has set map_msg, it only shows a request-failed toast. With a non-empty answer
 * it forwards the trimmed answer, the question text and from=question, then finishes so back
 * navigation skips this screen.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.http.Json;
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

import java.util.Map;

import org.json.JSONObject;

public class AnswerQuestionActivity extends Activity implements
		View.OnClickListener {
	private Button back, btn_right;
	private TextView title, tv_question;
	private EditText et_answer;
	/**
	 * Parsed server reply from Json.getQuestion. It stays null until a successful response
	 * arrives, and onClick treats null as a failed request.
	 */
	private Map map_msg;
	private String id, np;
	private SharedPreferencesUtil sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer);
		sp = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// The stored int is turned into a string for the request body. With no saved id it becomes
		// "-1"; a stored 42 gives "42".
		id = sp.GetInt("id", -1) + "";
		Intent i = getIntent();
		np = i.getStringExtra("np");
		init();
		getQuestion();
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		btn_right = (Button) findViewById(R.id.right_button);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("确定");
		title = (TextView) findViewById(R.id.title);
		title.setText("回答安全问题");

		back.setOnClickListener(this);
		btn_right.setOnClickListener(this);

		tv_question = (TextView) findViewById(R.id.answer_question);
		et_answer = (EditText) findViewById(R.id.answer_answer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.right_button:
			if(map_msg==null){
				T.showLong(AnswerQuestionActivity.this, "接口请求失败");
			}else if(!et_answer.getText().toString().equals("")){
				Intent intent = new Intent(AnswerQuestionActivity.this,
						SetServerPasswordActivity.class);
				intent.putExtra("answer", et_answer.getText().toString().trim());
				intent.putExtra("question",
						map_msg.get("safetyQuestion").toString());
				intent.putExtra("from", "question");
				startActivity(intent);
				finish();
			}else{
				Toast.makeText(getApplicationContext(), "请回答安全问题", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
	}

	public void getQuestion() {
		// customerId
		DialogUtil.createLoadingDialog(AnswerQuestionActivity.this, "正在加载数据。。");
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("platType", "3");
			jObject.put("orderType", "12");
			// requestObject is attached before its fields are filled. org.json keeps the
			// reference, so the customerId added next still appears in the serialized body.
			JSONObject requestObject = new JSONObject();
			jObject.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			// The signature covers only the inner requestObject text, so it must be computed after
			// all its fields are set. platType, orderType and dateTime sit outside what is signed.
			String sign = GetSign.getSign(requestObject.toString());
			jObject.put("sign", sign);
			jObject.put("dateTime", GetSign.getTime());
			LiteHttpClient client = LiteHttpClient
					.getInstance(AnswerQuestionActivity.this);
			Request request = new Request(
					URLUtil.QUESTION)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON envelope is sent as a single parameter with an empty name, together
			// with the application/json header.
			request.addParam("", jObject.toString());
			HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
			httpAsyncExcutor.execute(client, request, new HttpResponseHandler() {

				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					// The loading dialog created at the start of getQuestion is dismissed first,
					// on success here and on failure below.
					DialogUtil.DialogDismiss();
					String string = res.getString();
					if (URLUtil.getMsg(string)) {
						map_msg = Json.getQuestion(string);
						tv_question.setText(map_msg.get("safetyQuestion").toString());
					} else {
						Toast.makeText(getApplicationContext(),
								URLUtil.getfaild(string), Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(AnswerQuestionActivity.this, "接口请求失败");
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
