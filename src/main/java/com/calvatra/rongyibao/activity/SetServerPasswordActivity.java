/*
 * Collects a six-digit service password for the signed-in user and passes it to
 * CheckServerPasswordActivity for confirmation. The caller's "from" extra picks the flow. "amend"
 * also forwards the old password. "question" forwards the security question and answer. Any other
 * non-empty value forwards only the new password. There is no submit button: the screen finishes
 * as soon as the field holds six characters, and the soft keyboard is raised shortly after
 * creation so typing can start at once.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.vo.ChangePasswordMsg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SetServerPasswordActivity extends Activity implements View.OnClickListener {
	private Button back;
	private TextView title;
	private EditText old_password;
	public boolean isRight = false;
	List<ChangePasswordMsg> changePasswordMsgs = new ArrayList<ChangePasswordMsg>();
	private String id;

	private SharedPreferencesUtil sp;
	private String old_passwordString;
	/**
	 * Static, so it is shared by every instance; this class only ever resets it to false, when an
	 * instance is destroyed.
	 */
	public static boolean isrun = false;
	private boolean isconn = false;
	private EditText eText;
	private String from;
	private String password_str;
	private String question;
	private String answer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password);
		sp = SharedPreferencesUtil.GetSharePreFerences(
				SetServerPasswordActivity.this, "user");
		// The id is stored as an int with -1 when absent and is turned into a string, so a missing
		// id becomes "-1".
		id = sp.GetInt("id", -1) + "";
		from = getIntent().getStringExtra("from");
		// Each extra is read only for its matching flow; in other flows password_str, answer and
		// question stay null.
		if (from != null && !from.equals("")) {
			if (from.equals("amend")) {
				password_str = getIntent().getStringExtra("password");
			}
			if (from.equals("question")) {
				answer = getIntent().getStringExtra("answer");
				question = getIntent().getStringExtra("question");
			}
		}
		old_password = (EditText) findViewById(R.id.old_password);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("设置服务密码");
		back.setOnClickListener(this);
		eText = (EditText) findViewById(R.id.password_text);
		eText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every edit; the handoff happens when the length reaches exactly six,
				// e.g. on typing the sixth digit of "123456". The forwarded "np" is trimmed, so it
				// can be shorter than six if it held spaces.
				if (s.length() == 6) {
					if (from != null && !from.equals("")) {
						if (from.equals("amend")) {
							Intent intent = new Intent(
									SetServerPasswordActivity.this,
									CheckServerPasswordActivity.class);
							intent.putExtra("np",
									eText.getText().toString().trim());
							intent.putExtra("old", password_str);
							intent.putExtra("from", from);
							startActivity(intent);
						} else if (from.equals("question")) {
							Intent intent = new Intent(
									SetServerPasswordActivity.this,
									CheckServerPasswordActivity.class);
							intent.putExtra("np",
									eText.getText().toString().trim());
							intent.putExtra("from", from);
							intent.putExtra("answer", answer);
							intent.putExtra("question", question);
							startActivity(intent);
						} else {
							Intent intent = new Intent(
									SetServerPasswordActivity.this,
									CheckServerPasswordActivity.class);
							intent.putExtra("np",
									eText.getText().toString().trim());
							intent.putExtra("from", from);
							startActivity(intent);
						}
					}
					// Runs for any six-character input, whether or not a next screen was started
					// above.
					finish();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		initWindowInput();
	}

	/**
	 * Asks for the soft keyboard on eText from a one-shot java.util.Timer 100 ms after creation;
	 * the task runs on the timer's thread, not the UI thread.
	 */
	private void initWindowInput() {
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new java.util.TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) eText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(eText, 0);
			}
		}, 100);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isrun = false;
	}

	/**
	 * A result with request code 10001 and result code 10002 is passed on to this screen's caller
	 * as 10002, and the screen closes, so the signal moves back up the chain. Any other result
	 * only gets the default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10001
				&& resultCode == 10002) {
			setResult(10002);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Reports resume and pause to the analytics agent; the two calls are paired across the
	 * lifecycle.
	 */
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
