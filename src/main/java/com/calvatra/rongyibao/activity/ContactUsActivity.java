/*
 * Shows one fixed layout under a title bar whose back button closes the page. onCreate reads the
 * page and name fields, which subclasses overwrite in instance initializers; those run after this
 * class's field initializers and before onCreate, so each subclass shows its own layout and title
 * with no other code. Resume and pause are reported to MobclickAgent for page analytics.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 联系我们: a static page, the text lives in the layout. DirectionActivity and AgreePayMentActivity
 * show their pages the same way.
 */
public class ContactUsActivity extends Activity implements View.OnClickListener {

	protected int page = R.layout.contact_us;
	protected String name = "联系我们";
	private Button back;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(page);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
