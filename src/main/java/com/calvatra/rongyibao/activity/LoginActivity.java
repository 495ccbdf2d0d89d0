/*
 * Shows a login form, checks the typed user name and password, and posts a signed JSON login
 * request on a background executor. onClick validates the input and calls init_login. Its response
 * handler parses the reply into a LoginMsg and copies every field into the "user" preferences
 * through save(). It also stores the user name and an MD5 digest of the password in "userInfo".
 * The static flag chooses the next step: 1 returns result code 20 to the caller; otherwise a reply
 * message of 登录成功 opens MainTabActivity. onDestroy resets record, isrun and flag so the next
 * instance starts from defaults.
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
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.MD5Encoder;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.LoginMsg;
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

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements
		View.OnClickListener {

	private CheckBox auto_login;
	/**
	 * Trimmed password captured on each login click and read later by init_login and by the
	 * asynchronous response handler.
	 */
	private String passwordString;
	private String userString;
	public Button back;
	public Button right_button;
	public TextView title;
	private EditText user;
	private EditText password;
	/**
	 * "userInfo" preferences: AUTO_ISCHECK is read before each request, and USER_NAME and PASSWORD
	 * are written after a parsed reply.
	 */
	private SharedPreferencesUtil sp;
	/**
	 * "user" preferences: status is read in onCreate, and save() overwrites the whole profile
	 * after each parsed reply.
	 */
	private SharedPreferencesUtil users;
	/**
	 * Static, so it outlives this instance; it is cleared to false in onDestroy.
	 */
	public static boolean isrun = false;
	private Button loginbutton,login_losepassword;
	private int status;
	private CheckBox rem_pw;
	/**
	 * Sent as the "record" field of the request: "1" by default, "0" once AUTO_ISCHECK is set, and
	 * back to "1" in onDestroy.
	 */
	private String record = "1";
	List<LoginMsg> loginMsgs = new ArrayList<LoginMsg>();
	LoginMsg loginMsg;
	private boolean isconn = false;
	/**
	 * Replaced by the server's result message after a parsed reply; only the exact text 登录成功 leads
	 * to the main tabs.
	 */
	private String resultMsg = "登录失败";
	/**
	 * Static routing switch read after a parsed reply: 1 finishes with result code 20 instead of
	 * opening the main tabs; onDestroy sets it back to 0.
	 */
	public static int flag = 0;
	private Thread loginThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);
		sp = SharedPreferencesUtil.GetSharePreFerences(this, "userInfo");
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		status = users.GetInt("status", 0);
		user = (EditText) findViewById(R.id.login_user);
		password = (EditText) findViewById(R.id.login_password);
		loginbutton = (Button) findViewById(R.id.login_button);

		right_button = (Button) this.findViewById(R.id.right_button);
		right_button.setVisibility(View.VISIBLE);
		right_button.setText("注册");
		right_button.setOnClickListener(this);
		back = (Button) this.findViewById(R.id.back);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("登录");
		back.setOnClickListener(this);

		login_losepassword = (Button) findViewById(R.id.login_losepassword);
		loginbutton.setOnClickListener(this);
		login_losepassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:// 登录按钮
			userString = user.getText().toString().trim();
			passwordString = password.getText().toString().trim();
			// Rules are checked in order (name non-empty, name at least 6 characters, password
			// non-empty, password 6 to 20 characters), and the first that fails shows its toast
			// and sends nothing; for example "abc12" (5 characters) stops at 用户名不少于6位.
			if (!"".equals(userString) && userString != null) {
				if (userString.length() >= 6) {
					if (!"".equals(passwordString) && passwordString != null) {
						// Both bounds are inclusive: a 6- or 20-character password passes, while a
						// 21-character one is rejected.
						if (passwordString.length() >= 6
								&& passwordString.length() <= 20) {
							init_login();
						} else {
							Toast.makeText(this, "密码" + "6-20位!",
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this, "密码不能为空!", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "用户名不少于6位", Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(this, "用户名不能为空!",
						Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.login_losepassword:// 找回密码
			Intent intent3=new Intent();
			intent3.setClass(this, BackPasswordActivity.class);
			startActivity(intent3);
			break;
		case R.id.back:

			this.finish();
			break;
		// Unlike the lost-password entry, registering also finishes this screen, so Back from
		// registration does not return here.
		case R.id.right_button:// 注册
			Intent intent1 = new Intent();
			intent1.setClass(this,
					RegistActivity.class);
			startActivity(intent1);
			this.finish();
			break;
		default:
			break;
		}
	}

    /**
     * Builds the request envelope, signs its inner object and sends it asynchronously; all
     * outcomes are handled in the callbacks below.
     */
    public void init_login(){

        // Once the AUTO_ISCHECK preference is true, record stays "0" for this instance; only
        // onDestroy resets it.
        if(sp.GetBoolean("AUTO_ISCHECK", false)){
            record = "0";
        }
        isconn = IsConnUtil.isNetworkAvailable(this);
        // Without a network the method only shows a toast: no loading dialog appears and no
        // request is built.
        if (!isconn) {
            T.showShort(this, "网络连接不可用");
        }else{
            // The loading dialog opened here is closed by DialogUtil.DialogDismiss in the success
            // branch, in onFailure or in the catch block.
            DialogUtil.createLoadingDialog(this, "正在加载数据。。");
            try {
                JSONObject json = new JSONObject();
                json.put("platType", "3");
                json.put("orderType", "12");
                JSONObject obj = new JSONObject();
                // requestObject is attached before it is filled; org.json keeps the object
                // reference, so the puts below still appear in json.toString().
                json.put("requestObject", obj);
                obj.put("name", userString);
                obj.put("password", passwordString);
                obj.put("redirectURL", "");
                obj.put("loginType", "");
                obj.put("record", record);
                // The signature covers only the inner requestObject string, after all its fields
                // are set, so a field added after this line would not be signed.
                String sign = GetSign.getSign(obj.toString());
                json.put("sign", sign);
                json.put("dateTime", GetSign.getTime());
                LiteHttpClient httpClient = LiteHttpClient.getInstance(LoginActivity.this);
                Request request = new Request(URLUtil.LOGIN_URL).setMethod(HttpMethod.Post);
        		request.addHeader("Content-Type", "application/json");
				// The whole envelope travels as one parameter with an empty name, alongside a JSON
				// content-type header.
				request.addParam("", json.toString());
      		  
                HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
                asyncExcutor.execute(httpClient, request, new HttpResponseHandler() {

                    @Override
                    protected void onSuccess(Response res, HttpStatus status,
                    		NameValuePair[] headers) {
                        String json = res.getString();

						if(!"".equals(json) && json != null){
                            DialogUtil.DialogDismiss();
							// URLUtil.URLreturn turns the raw body into the string to parse; an
							// empty or null result skips parsing, saving and navigation.
							String jsonString=URLUtil.URLreturn(json,LoginActivity.this);
							if(!"".equals(jsonString) && jsonString != null){
								loginMsg = JacksonUtil.toObject(jsonString,LoginMsg.class);
								// The profile is saved for every parsed reply, before the result
								// message is checked, so the stored data reflects the latest reply
								// even when login did not succeed.
								save();
								sp.PutString("USER_NAME", userString);
								// Only the MD5Encoder digest of the typed password is kept, not
								// the typed text.
								sp.PutString("PASSWORD", MD5Encoder.encode(passwordString));
								resultMsg = loginMsg.getResultMsg();
								// flag 1 wins over the result message: the activity finishes with
								// result 20 whatever resultMsg says.
								if(flag == 1 ){
									Intent intent = new Intent();
									setResult(20, intent);
									finish();
								 }
								else if ("登录成功".equals(resultMsg)) {
									// Fragment flag 2 is set on the application object before
									// MainTabActivity starts, and this screen is finished so Back
									// does not return to it.
									ProductApplication.getIntence().setFragmentFlag(2);
									Intent intent = new Intent(LoginActivity.this,
											MainTabActivity.class);
									startActivity(intent);
									finish();
					}
							}

						} 
                    }
                    @Override
                    protected void onFailure(Response res, HttpException e) {
                        DialogUtil.DialogDismiss();
                        T.showShort(LoginActivity.this, "接口请求失败");
                    }
                });
            } catch (Exception e) {
                DialogUtil.DialogDismiss();
                T.showShort(LoginActivity.this, "接口请求失败");
            }
        }
    }

	/**
	 * 保存登录信息
	 */
	private void save() {
		// Each LoginMsg getter is written under the key of the same name; the three dates and
		// birthday are stored as longs, and the numeric codes as ints.
		users = SharedPreferencesUtil.GetSharePreFerences(
				this, "user");
		users.PutInt("id", loginMsg.getId());
		users.PutString("name", loginMsg.getName());
		users.PutString("password", loginMsg.getPassword());
		users.PutString("realName", loginMsg.getRealName());
		users.PutInt("code", loginMsg.getCode());
		users.PutInt("type", loginMsg.getType());
		users.PutInt("status", loginMsg.getStatus());
		users.PutInt("sex", loginMsg.getSex());
		users.PutLong("birthday", loginMsg.getBirthday());
		users.PutInt("idtype", loginMsg.getIdtype());
		users.PutString("idno", loginMsg.getIdno());
		users.PutString("email", loginMsg.getEmail());
		users.PutString("telephone", loginMsg.getTelephone());
		users.PutString("mobile", loginMsg.getMobile());
		users.PutString("address", loginMsg.getAddress());
		users.PutLong("modifiedDate", loginMsg.getModifiedDate());
		users.PutString("modifiedUser", loginMsg.getModifiedUser());
		users.PutLong("createdDate", loginMsg.getCreatedDate());
		users.PutString("createdUser", loginMsg.getCreatedUser());
		users.PutString("zip", loginMsg.getZip());
		users.PutString("customerSource", loginMsg.getCustomerSource());
		users.PutString("province", loginMsg.getProvince());
		users.PutString("city", loginMsg.getCity());
		users.PutString("mobileAuth", loginMsg.getMobileAuth());
		users.PutString("emailAuth", loginMsg.getEmailAuth());
		users.PutString("idAuth", loginMsg.getIdAuth());
		users.PutString("idAuthSource", loginMsg.getIdAuthSource());
		users.PutInt("masterCustomerId", loginMsg.getMasterCustomerId());
		users.PutString("md5Password", loginMsg.getMd5Password());
		users.PutString("yzm", loginMsg.getYzm());
		users.PutString("inpYzm", loginMsg.getInpYzm());
		users.PutString("loginType", loginMsg.getLoginType());
		users.PutString("dynamicCode", loginMsg.getDynamicCode());
		users.PutString("operateType", loginMsg.getOperateType());
		users.PutString("sessionId", loginMsg.getSessionId());
		users.PutInt("failureTimes", loginMsg.getFailureTimes());
		users.PutString("isDelete", loginMsg.getIsDelete());
		users.PutString("resultCode", loginMsg.getResultCode());
		users.PutString("resultMsg", loginMsg.getResultMsg());
		users.PutString("showYZM", loginMsg.getShowYZM());
		users.PutString("redirectURL", loginMsg.getRedirectURL());
		users.PutString("record", loginMsg.getRecord());
		users.PutString("autoLogin", loginMsg.getAutoLogin());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting the static flag here keeps a later LoginActivity from reusing a caller's
		// return-with-result mode.
		record = "1";
		isrun = false;
		flag = 0;// 清除标识信息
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
