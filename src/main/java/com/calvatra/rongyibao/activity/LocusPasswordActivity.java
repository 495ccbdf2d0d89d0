/*
 * Gesture-password settings screen. A toggle, loaded from the "iosbuttonstatus" preference file,
 * shows or hides the entry for modifying the gesture password. Changes are kept only in
 * isIosbuttonOpened and written back in onPause and onStop, so the stored value updates when the
 * screen leaves the foreground. Logout follows the same confirm, clear "user", flag 3,
 * MainTabActivity sequence as IndividualActivity.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.umeng.analytics.MobclickAgent;

public class LocusPasswordActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private Button login_exit;
	private Button back;
	private TextView title;
	private ToggleButton iosbutton;
	private SharedPreferencesUtil users;
	private boolean isconn = false;
	/**
	 * Mirrors the toggle's current state; it is the only value that onPause and onStop persist.
	 */
	private boolean isIosbuttonOpened;

	// init a preferences
	private SharedPreferencesUtil iosbuttonstatus;
	private LinearLayout more_modifylocuspassword;// 修改手势密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locuspassword);
		iosbuttonstatus = SharedPreferencesUtil.GetSharePreFerences(this, "iosbuttonstatus");
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		
		login_exit = (Button) findViewById(R.id.login_exit);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("个人账户");
		back.setOnClickListener(this);
		login_exit.setOnClickListener(this);

		isconn = IsConnUtil.isNetworkAvailable(this);
		more_modifylocuspassword = (LinearLayout) findViewById(R.id.more_modifylocuspassword);// 修改手势密码

		more_modifylocuspassword.setOnClickListener(this);
		iosbutton = (ToggleButton) findViewById(R.id.ios7button);
		// 把值赋给button
		boolean isbutton = false;
		// If the value was never saved, the default is false, so the toggle starts off and the
		// modify entry is hidden.
		isbutton = iosbuttonstatus.GetBoolean("iosbuttonstatus", false);
		isIosbuttonOpened = isbutton;
		System.out.println("onCreate---" +isbutton);
		// 如果开启的话 按钮处于开启状态
		if (isbutton){
			iosbutton.setChecked(true);
			more_modifylocuspassword.setVisibility(View.VISIBLE);
		}			
		// 如果关闭的话 按钮处于关闭状态
		else {
			iosbutton.setChecked(false);
			more_modifylocuspassword.setVisibility(View.GONE);
		}			
		
		// setting listener
		iosbutton.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_exit:
			dialog_Exit(this);
			break;

		// Uses the network state sampled in onCreate, not a fresh check.
		case R.id.more_modifylocuspassword: {
			if (!isconn) {
				T.showShort(this, "网络连接不可用");
			} else {
				Intent intent = new Intent();
				intent.setClass(LocusPasswordActivity.this,
						ModifyLocusPasswordActivity.class);
				startActivity(intent);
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

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches store isChecked, so the field always matches the toggle and the entry's
		// visibility follows it.
		if (isChecked) {
			more_modifylocuspassword.setVisibility(View.VISIBLE);
			// and set button's status
			isIosbuttonOpened = isChecked;
		} else {
			more_modifylocuspassword.setVisibility(View.GONE);
			// and set button's status
			isIosbuttonOpened = isChecked;
		}
		System.out.println("isChecked---" + isChecked);
	}

	/**
	 * Identical logout flow: confirm clears "user", sets fragment flag 3, opens MainTabActivity
	 * and finishes; cancel only dismisses.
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
						users.Clear();
						ProductApplication.getIntence().setFragmentFlag(3);
						Intent intent = new Intent();
						intent.setClass(LocusPasswordActivity.this,
								MainTabActivity.class);
						startActivity(intent);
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
	protected void onPause() {
		// and set button's status , it will keep in preferences
		iosbuttonstatus.PutBoolean("iosbuttonstatus", isIosbuttonOpened);
		System.out.println("onPause---"+isIosbuttonOpened);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		// and set button's status , it will keep in preferences
		iosbuttonstatus.PutBoolean("iosbuttonstatus", isIosbuttonOpened);
		System.out.println("onStop---"+isIosbuttonOpened);
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause above for foreground-time analytics.
		MobclickAgent.onResume(this);

	}
}
