/*
 * Links an insurance policy number to the logged-in customer. On creation it loads the customer's
 * stored id and the ID-type code labels, then posts a signed JSON request that fills the name,
 * sex, birthday, ID type and ID number views. The confirm button posts a second signed request
 * carrying the typed policy number and closes the screen when the server reports success. Both
 * requests share one envelope layout and run asynchronously; their handlers dismiss the loading
 * dialog opened before each call.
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
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.bean.GuanlianData;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.JacksonUtil;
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
import java.util.List;

import org.json.JSONObject;

/**
 * 保单关联
 * 
 */
public class GuanlianActivity extends Activity implements View.OnClickListener {
	private TextView title;
	private Button back;// 返回按钮
	private String id;
	private EditText editText_contNo;
	private TextView textView_name, textView_sex, textView_birthday,
			textView_idType, textView_idNo;
	/**
	 * Profile returned by the load request; it stays null until that response arrives and parses.
	 */
	private GuanlianData guanlianData;
	private SharedPreferencesUtil users;
	private Button button_sure;
	// 证件类型
	private List<Load> loadsIdtype = null;
	/**
	 * Labels copied from loadsIdtype in the same order, so index i in both refers to the same
	 * code.
	 */
	private String[] relationshiplistIdtype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanlian);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// With no stored user the default -1 becomes the string "-1", and that is what both
		// requests send as customerId.
		id = users.GetInt("id", -1) + "";

		// init must run first, because getData's response handler reads the views and the ID-type
		// lists that init assigns.
		init();
		getData();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText("保单关联");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		button_sure = (Button) findViewById(R.id.guanlian_sure);
		button_sure.setOnClickListener(this);
		textView_name = (TextView) findViewById(R.id.guanlian_name);
		textView_sex = (TextView) findViewById(R.id.guanlian_sex);
		textView_birthday = (TextView) findViewById(R.id.guanlian_birthday);
		textView_idType = (TextView) findViewById(R.id.guanlian_idType);
		textView_idNo = (TextView) findViewById(R.id.guanlian_idNo);
		editText_contNo = (EditText) findViewById(R.id.guanlian_contNo);
		// Reads the ID-type codes once here, so the response handler can match against them
		// without another lookup.
		loadsIdtype = CodeApplication.getIntence().getLoadService()
				.getAddress(LoadService.CODETYPE_IDTYPE, null);
		relationshiplistIdtype = new String[loadsIdtype.size()];
		for (int i = 0; i < loadsIdtype.size(); i++) {
			relationshiplistIdtype[i] = loadsIdtype.get(i).getCodeLabel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guanlian_sure:
			// Input is trimmed only for this emptiness check; setData sends the untrimmed text, so
			// "  123 " passes here and is posted with its spaces.
			if (editText_contNo.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), "请输入需要关联的保单号",
						Toast.LENGTH_SHORT).show();
			} else {
				// setData opens no dialog of its own, so it is shown here and dismissed in
				// setData's success or failure handler.
				DialogUtil.createLoadingDialog(GuanlianActivity.this, "正在加载数据。。");
				setData();
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * 请求数据
	 */
	public void getData() {
		DialogUtil.createLoadingDialog(GuanlianActivity.this, "正在加载数据。。");
		try {
			final JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			object.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			// The signature covers only requestObject's text, so every field must be put before
			// this call or it will sit outside the signed content.
			String sign = GetSign.getSign(requestObject.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			LiteHttpClient client = LiteHttpClient
					.getInstance(GuanlianActivity.this);
			Request request = new Request(
					URLUtil.GUANLIAN_GETDADA)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// An empty parameter name makes the whole JSON envelope the posted value, matching the
			// JSON content type header above.
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res, HttpStatus status,
								NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String result = res.getString();
							// getMsg decides success from the raw body, and URLreturn then
							// extracts the payload that is mapped onto GuanlianData.
							if (URLUtil.getMsg(result)) {
								String newStr = URLUtil
										.URLreturn(result,
												GuanlianActivity.this);
								guanlianData = JacksonUtil.toObject(newStr,
										GuanlianData.class);
								if (guanlianData != null) {
									textView_name.setText(guanlianData.getName());
									// Sex code "0" shows 男; any other value, including an empty
									// one, shows 女.
									if (guanlianData.getSex().equals("0")) {
										textView_sex.setText("男");
									} else {
										textView_sex.setText("女");
									}
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd");
									// Birthday is read as epoch milliseconds and shown as
									// yyyy-MM-dd in the device's time zone, so the value 0 prints
									// as 1970-01-01 in UTC.
									String date = sdf.format(new Date(Long
											.parseLong(guanlianData
													.getBirthday())));
									textView_birthday.setText(date);// 生日
									
									// 证件类型
									String idtype = CodeApplication.getIntence()
											.getLoadService().getCodeLable(LoadService.CODETYPE_IDTYPE, users.GetInt("idtype", 0)+"");
									// Every matching label is written, so the last match in list
									// order is what remains visible.
									for (int i = 0; i < loadsIdtype.size(); i++) {
										if (loadsIdtype.get(i).getCodeLabel().equals(idtype)) {
											textView_idType.setText(relationshiplistIdtype[i]);
										}
									}
									textView_idNo.setText(guanlianData
											.getIdNo());
								}
							} else {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(result),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(GuanlianActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * 提交保单关联
	 */
	public void setData() {
		try {
			final JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			object.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			// contNo is added before signing so the signature covers the policy number as well.
			requestObject.put("contNo", editText_contNo.getText().toString());
			String sign = GetSign.getSign(requestObject.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			LiteHttpClient client = LiteHttpClient
					.getInstance(GuanlianActivity.this);
			Request request = new Request(
					URLUtil.GUANLIAN_SETDADA)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res, HttpStatus status,
								NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String result = res.getString();
							if (URLUtil.getMsg(result)) {
								T.showLong(GuanlianActivity.this, "绑定成功");
								// The screen closes only when the server reports success; on
								// failure it stays open so the number can be edited and resent.
								finish();
							} else {
								T.showLong(GuanlianActivity.this,
										URLUtil.getfaild(result));
							}
						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(GuanlianActivity.this, "接口请求失败");
						}
					});
		} catch (Exception e) {
		}
	}

	public void onResume() {
		super.onResume();
		// Analytics resume and pause calls are paired with the activity lifecycle so time on this
		// screen is recorded.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
