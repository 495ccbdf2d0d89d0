/*
 * Sets a new gesture password by asking for the same digit string twice. Each tap on 确定 advances a
 * small state machine held in firstPassword: null means the first entry is awaited, a value means
 * the confirmation is awaited. A matching second entry is written to shared preferences and closes
 * the page, while a mismatch clears firstPassword and starts over. The first entry lives only in
 * this activity instance.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改手势密码. The pattern is entered as the digits 1-9 of the points, twice, and kept under
 * "locusPassword" in the "user" prefs.
 */
public class ModifyLocusPasswordActivity extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title;
	private TextView login_toast;// 提示
	private EditText mLocusPassWordView;// 手势密码（数字1-9）
	private TextView tvNoSetPassword;// 暂不设置
	private TextView tvSave;// 确定
	private String firstPassword;// 第一次输入的手势密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifylocuspassword);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("修改手势密码");

		login_toast = (TextView) findViewById(R.id.login_toast);
		mLocusPassWordView = (EditText) findViewById(R.id.mLocusPassWordView);
		tvNoSetPassword = (TextView) findViewById(R.id.tvNoSetPassword);
		tvSave = (TextView) findViewById(R.id.tvSave);
		tvNoSetPassword.setOnClickListener(this);
		tvSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSave:
			String password = mLocusPassWordView.getText().toString().trim();
			// matches needs the whole trimmed text to be digits 1-9, so "1235" passes while
			// "1230", "12a" and an empty field fail. Invalid input only shows a toast and leaves
			// firstPassword as it was.
			if (!password.matches("[1-9]+")) {
				T.showShort(this, "请输入数字1-9");
			} else if (firstPassword == null) {
				firstPassword = password;
				mLocusPassWordView.setText("");
				login_toast.setText("请再次输入手势密码");
			} else if (firstPassword.equals(password)) {
				// Reached only when both entries are equal, so the stored value is the confirmed
				// one.
				SharedPreferencesUtil.GetSharePreFerences(this, "user")
						.PutString("locusPassword", password);
				T.showShort(this, "手势密码设置成功");
				finish();
			} else {
				firstPassword = null;
				mLocusPassWordView.setText("");
				login_toast.setText("请输入新的手势密码");
				T.showShort(this, "两次输入的手势密码不一致");
			}
			break;
		// Leaving before a matching second entry saves nothing.
		case R.id.tvNoSetPassword:
		case R.id.back:
			finish();
			break;
		default:
			break;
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
