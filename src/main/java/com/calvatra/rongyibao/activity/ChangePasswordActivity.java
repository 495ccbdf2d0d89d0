/*
 * Validates an old, new and repeated password typed on this screen, then posts a signed JSON
 * change request and closes the screen when the reply yields a non-empty result. onClick copies
 * the three fields and the stored user name into instance strings. It calls init only after every
 * check passes, so init depends on values set by that same click. init checks connectivity, shows
 * a loading dialog, wraps the request object with a signature and timestamp in an outer envelope,
 * and sends it asynchronously; both response callbacks dismiss the dialog. The user id is read
 * once in onCreate from the "user" preferences.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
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

import org.json.JSONObject;

public class ChangePasswordActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Static, so it is shared by every instance; ChangePasswordThread sets it around its run and
	 * onDestroy clears it.
	 */
	public static boolean isrun = false;
	private Button back;
	private EditText old_password, new_password, confirm_Password;
	private TextView title;
	private String nameString;
	private String old_passwordString;
	private String new_passwordString;
	private String confirm_PasswordString;
	private Button change_password_button;
	private String id;
	private SharedPreferencesUtil sp;
	List<ChangePasswordMsg> changePasswordMsgs = new ArrayList<ChangePasswordMsg>();
	private Thread changePasswordThread;
	private boolean isconn = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);

		sp = SharedPreferencesUtil.GetSharePreFerences(this,
				"user");
		// The stored int becomes a string for the request; with no "id" saved, the default makes
		// it "-1", and that is what gets sent.
		id = sp.GetInt("id", -1) + "";

		old_password = (EditText) findViewById(R.id.old_password);
		new_password = (EditText) findViewById(R.id.new_password);
		confirm_Password = (EditText) findViewById(R.id.confirm_Password);

		back = (Button) findViewById(R.id.back);

		title = (TextView) findViewById(R.id.title);
		title.setText("修改密码");

		change_password_button = (Button) findViewById(R.id.change_password_button);

		back.setOnClickListener(this);
		change_password_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.change_password_button:
                // Read from the "userInfo" preferences on every click rather than in onCreate,
                // defaulting to an empty string when no name is stored.
                nameString = SharedPreferencesUtil.GetSharePreFerences(this, "userInfo").GetString("USER_NAME","");
                old_passwordString = old_password.getText().toString();
                new_passwordString = new_password.getText().toString();
			    confirm_PasswordString = confirm_Password.getText().toString();
                //用户非空判断
                if (old_passwordString != null && !"".equals(old_passwordString) &&
                    new_passwordString != null && !"".equals(new_passwordString) &&
                    confirm_PasswordString != null && !"".equals(confirm_PasswordString)) {
                    //密码长度判断
                    if (old_passwordString.length() >= 6 && old_passwordString.length() <=20
                            && new_passwordString.length() >= 6 && new_passwordString.length() <=20
                            && confirm_PasswordString.length() >= 6 && confirm_PasswordString.length() <=20) {
                        //判断两次输入的密码是否一致
                        if(new_passwordString.equals(confirm_PasswordString)){
                            // Reached only when all three fields are non-empty, each is 6 to 20
                            // characters long, and the new password equals the confirmation. For
                            // example "abc123"/"abc1234"/"abc1234" passes, while a 5-character old
                            // password stops at the length toast. The checks run in that order, so
                            // an empty field is reported before any length problem.
                            init();
                        }else {
                            T.showShort(ChangePasswordActivity.this, "两次输入密码不一致");
                        }
                    }else {
                        T.showShort(ChangePasswordActivity.this, "密码6-20位");
                    }
                }else {
                    T.showShort(ChangePasswordActivity.this, "密码不能为空");
                }
				break;
			case R.id.back:
				this.finish();
				break;
		}

	}

    //申请修改密码
	public void init() {
        // Checked before the loading dialog is created, so an offline tap only shows a toast and
        // leaves no dialog to dismiss.
        isconn = IsConnUtil.isNetworkAvailable(this);
        if(!isconn){
            T.showShort(ChangePasswordActivity.this, "网络连接不可用");
        }else {
            DialogUtil.createLoadingDialog(ChangePasswordActivity.this,"正在加载数据。。");
            try{
                //最外层的JSON对象
                JSONObject json = new JSONObject();
                json.put("platType", "3");
                json.put("orderType", "12");
                //请求的JSON对象
                JSONObject requestObject = new JSONObject();
                // The nested object is attached before it is filled; the envelope holds a
                // reference to it, so the fields put afterwards still appear in json.toString().
                json.put("requestObject", requestObject);
                requestObject.put("name", nameString);//用户名
                requestObject.put("password", old_passwordString);//原密码
                requestObject.put("newPassword", new_passwordString);//新密码
                requestObject.put("confirmPassword", confirm_PasswordString);//确定密码
                requestObject.put("id",id);
                // The signature covers only the nested object's text, not platType, orderType or
                // dateTime, so any field meant to be signed must be added to requestObject before
                // this line.
                String sign = GetSign.getSign(requestObject.toString());//获取签名
                json.put("sign",sign);
                json.put("dateTime", GetSign.getTime());

                LiteHttpClient client = LiteHttpClient.getInstance(this);
                //post请求
                Request request = new Request(URLUtil.CHANGE_PASSWORD_URL).setMethod(HttpMethod.Post);
                request.addHeader("Content-Type", "application/json");
                //放到请求体中的内容
                request.addParam("", json.toString());
                HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
                //发送请求
                httpAsyncExcutor.execute(client, request, new HttpResponseHandler() {

                    @Override
                    protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
                        String responseJason = res.getString();
                        DialogUtil.DialogDismiss();
                        // An empty or null body ends here with no message; the dialog has already
                        // been dismissed above.
                        if("".equals(responseJason) || responseJason == null){

                        }else{
                            // URLUtil.URLreturn interprets the reply with this activity as
                            // context; only a non-empty result closes the screen, otherwise the
                            // user stays on the form.
                            String url_Return = URLUtil.URLreturn(responseJason,ChangePasswordActivity.this);
                            System.out.println("----返回报文-"+url_Return);
                            if("".equals(url_Return) || url_Return == null){

                            }else{
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Response res, HttpException e) {
                        DialogUtil.DialogDismiss();
                        // Transport failures get a generic toast; the form keeps its input so the
                        // user can try again.
                        T.showShort(ChangePasswordActivity.this, "接口请求失败");
                    }
                });
            }catch (Exception e){

            }
        }
	}

	/**
	 * Sets the static flag, calls init from this worker thread, posts message 1 to mHandler, and
	 * sleeps 100 ms before clearing the flag.
	 */
	private class ChangePasswordThread extends Thread {
		@Override
		public void run() {
			isrun = true;
			if (isrun) {
				try {
					init();
					Message message = mHandler.obtainMessage(1);
					mHandler.sendMessage(message);
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			isrun = false;
		}
	}

	/**
	 * Bound to the main looper so messages are handled on the UI thread; the case for message 1
	 * performs no action.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:

					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared flag so it does not stay set after this screen is gone.
		isrun = false;
	}

	public void onResume() {
		super.onResume();
		// Paired with onPause below so the analytics agent can time the session on this screen.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
