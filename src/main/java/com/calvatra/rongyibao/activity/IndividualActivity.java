/*
 * Personal account screen with entries for changing the login password and rebinding the phone;
 * the customer-service password entry is hidden. Each entry opens its activity only if the network
 * was available when the screen was created. Logout asks for confirmation, then clears the "user"
 * preferences, sets the application fragment flag to 3, starts MainTabActivity and closes this
 * screen.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.umeng.analytics.MobclickAgent;

public class IndividualActivity extends Activity implements View.OnClickListener {
	private Button login_exit;
	private Button back;
	private TextView title;
	private SharedPreferencesUtil users;
	/**
	 * A static flag shared across instances; this class only ever resets it to false, in
	 * onDestroy.
	 */
	public static boolean isrun = false;
	private LinearLayout more_3, more_4,more_10;
	/**
	 * isconn is sampled once in onCreate and not rechecked, so a connection lost or regained later
	 * does not change the click checks.
	 */
	private boolean isconn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more2);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		login_exit = (Button) findViewById(R.id.login_exit);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("个人账户");
		back.setOnClickListener(this);
		login_exit.setOnClickListener(this);
		isconn = IsConnUtil.isNetworkAvailable(this);
		more_3 = (LinearLayout) findViewById(R.id.more_3);
		more_4 = (LinearLayout) findViewById(R.id.more_4);
		more_10 = (LinearLayout) findViewById(R.id.more_10);

		more_3.setOnClickListener(this);
		more_4.setOnClickListener(this);
		more_10.setOnClickListener(this);
		// A view set to GONE cannot receive clicks, so the more_10 case in onClick cannot fire
		// while it stays hidden.
		more_10.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_exit:
			dialog_Exit(this);

			break;
		case R.id.more_3:{//修改登陆密码
			if (!isconn) {
				T.showShort(this, "网络连接不可用");
			} else {
				Intent intent3 = new Intent();
				intent3.setClass(this, ChangePasswordActivity.class);
				startActivity(intent3);
			}
			break;
		}
		case R.id.more_4: {//更换绑定手机
			if (!isconn) {
				T.showShort(this, "网络连接不可用");
			} else {
				Intent intent4 = new Intent();
				intent4.setClass(this, BindPhoneActivity.class);
				startActivity(intent4);
			}
			break;
		}
		case R.id.more_10: {//修改客服密码
			if (!isconn) {
				T.showShort(this, "网络连接不可用");
			} else {
				Intent intent4 = new Intent();
				intent4.setClass(this, ServerPasswordActivity.class);
				startActivity(intent4);
			}
			break;
		}
		case R.id.back: {
			System.out.println("---back----");
			this.finish();
			break;
		}
		
		}
	}

	/**
	 * Builds and shows a confirm/cancel dialog. Only the confirm button logs out; cancel just
	 * dismisses it.
	 */
	public void dialog_Exit(Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setMessage("确定要退出吗?");
		alert.setTitle("提示");
		alert.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Clearing "user" removes the stored id as well, so screens that read it
						// afterwards, such as HuankuanActivity_Two, fall back to -1.
						users.Clear();
						// The flag is set before MainTabActivity starts, so that activity can read
						// it during its own startup.
						ProductApplication.getIntence().setFragmentFlag(3);
						Intent intent = new Intent();
						intent.setClass(IndividualActivity.this,
								MainTabActivity.class);
						startActivity(intent);
						// finish removes this account screen from the back stack after logging
						// out.
						finish();
					}
				});

		alert.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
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
