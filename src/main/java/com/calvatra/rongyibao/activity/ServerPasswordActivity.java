/*
 * Drives the service-password screen. getData posts the stored customer id with an empty
 * payPassword in a signed JSON envelope, and URLUtil.getMsg on the reply decides whether the
 * statussp toggle is set. A true result checks and locks the toggle, and the two rows then open
 * ChangeServerPasswordActivity and AnswerQuestionActivity. A false result leaves the toggle
 * unchecked and clickable, and switching it on opens SetServerPasswordActivity. Every click
 * handler reads the network state kept in isconn.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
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

/**
 * 服务密码页面
 */
public class ServerPasswordActivity extends Activity implements View.OnClickListener {
	private Button back;
	private LinearLayout more_11, more_22;
	public static boolean isrun = false;
	private TextView title;
	private ToggleButton statussp;
	/**
	 * Cached network state, refreshed only in init and getData, so a connection change after that
	 * is not seen by the click handlers.
	 */
	private boolean isconn = false;
	private SharedPreferencesUtil users;
	private String id;

	private boolean checkflag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_password);
		users = SharedPreferencesUtil.GetSharePreFerences(
				ServerPasswordActivity.this, "user");
		// GetInt falls back to -1, so with no stored user the id sent to the server is the string
		// "-1".
		id = users.GetInt("id", -1) + "";
		init();
	}

	private void init() {
		more_11 = (LinearLayout) findViewById(R.id.more_11);
		more_11.setOnClickListener(ServerPasswordActivity.this);
		more_22 = (LinearLayout) findViewById(R.id.more_22);
		more_22.setOnClickListener(ServerPasswordActivity.this);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("服务密码");
		back.setOnClickListener(ServerPasswordActivity.this);
		isconn = IsConnUtil.isNetworkAvailable(ServerPasswordActivity.this);
		statussp = (ToggleButton) findViewById(R.id.statussp);
		getData();
	}

	public boolean getCheckflag() {
		return checkflag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			System.out.println("---back----");
			ServerPasswordActivity.this.finish();
			break;
		case R.id.more_11:
			// The rows respond only while the toggle is checked, which here means getData's reply
			// passed URLUtil.getMsg. Otherwise a tap does nothing.
			if (statussp.isChecked()) {
				if (!isconn) {
					T.showShort(ServerPasswordActivity.this, "网络连接不可用");
				} else {
					Intent intent = new Intent();
					intent.setClass(ServerPasswordActivity.this,
							ChangeServerPasswordActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.more_22:
			if (statussp.isChecked()) {
				if (!isconn) {
					T.showShort(ServerPasswordActivity.this, "网络连接不可用");
				} else {
					Intent intent = new Intent();
					intent.setClass(ServerPasswordActivity.this,
							AnswerQuestionActivity.class);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the envelope {platType, orderType, requestObject, sign, dateTime}, signs only the
	 * inner requestObject, and posts it asynchronously. The response callbacks then set statussp.
	 */
	public void getData() {
		isconn = IsConnUtil.isNetworkAvailable(ServerPasswordActivity.this);
		if (!isconn) {
			T.showShort(ServerPasswordActivity.this, "网络连接不可用");
		} else {
			try {
				JSONObject object = new JSONObject();
				object.put("platType", "3");
				object.put("orderType", "12");
				JSONObject requestObject = new JSONObject();
				object.put("requestObject", requestObject);
				// requestObject is filled after being put into object. The same instance is held,
				// so these fields still appear in object.toString().
				requestObject.put("customerId", id);
				requestObject.put("payPassword", "");
				// The signature is taken after customerId and payPassword are set, so it covers
				// both. A field added to requestObject after this line would not be signed.
				String sign = GetSign.getSign(requestObject.toString());
				object.put("sign", sign);
				object.put("dateTime", GetSign.getTime());
				System.out.println("----object.toString()--" + object.toString());

				LiteHttpClient client = LiteHttpClient
						.getInstance(ServerPasswordActivity.this);
				Request request = new Request(URLUtil.YANZHENG_PASSWORD)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// The whole JSON envelope is attached as one parameter with an empty name.
				request.addParam("", object.toString());
				HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
				asyncExcutor.execute(client, request,
						new HttpResponseHandler() {

							@Override
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								DialogUtil.DialogDismiss();
								String json = res.getString();
								// For a true reply, the toggle is checked here, and the check just
								// below then makes it unclickable, so the user cannot switch it
								// off. For a false reply, the toggle ends up unchecked and
								// clickable.
								if (URLUtil.getMsg(json)) {
									statussp.setChecked(true);
									if (statussp.isChecked()) {
										statussp.setClickable(false);
									} else {
										statussp.setClickable(true);
									}
								} else {
									statussp.setChecked(false);
									if (statussp.isChecked()) {
										statussp.setClickable(false);
									} else {
										statussp.setClickable(true);
									}
								}
								// The listener is attached only after the state has been set from
								// the reply, so the programmatic setChecked calls above never open
								// the set-password screen. Until a reply arrives, the toggle has
								// no listener.
								statussp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {
										// Only switching on reacts; switching off does nothing.
										if (isChecked) {
											if (!isconn) {
												T.showShort(
														ServerPasswordActivity.this,
														"网络连接不可用");
											} else {
												Intent intent = new Intent();
												intent.setClass(ServerPasswordActivity.this,
														SetServerPasswordActivity.class);
												intent.putExtra("from", "no");
												startActivity(intent);
											}
										}
									}
								});
							}

							@Override
							protected void onFailure(Response res,
									HttpException e) {
								// When the request fails, the toggle keeps its layout state and
								// never gets a listener, so tapping it opens nothing.
								DialogUtil.DialogDismiss();
								T.showLong(ServerPasswordActivity.this,
										"接口请求失败");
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
