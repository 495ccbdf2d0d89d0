/*
 * Shows a fixed list of six sample rows in a ListView through BaodanAdapter, each starting
 * unchecked. Callers toggle a row's check flag through setChangeState. initTitle builds the rows
 * before it creates and attaches the adapter. Both the back button and the confirm button only
 * finish the activity.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.BaodanAdapter;
import com.calvatra.rongyibao.bean.BaodanData_ChangeMsg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BaodanActivity_ChangeMsg extends Activity implements
		View.OnClickListener {
	private Button back, right;
	private TextView title;
	private BaodanAdapter adapter;
	private ListView listView;
	/**
	 * Holds the rows given to BaodanAdapter. It is created with the field and never reassigned
	 * here, so it is not null when setChangeState runs.
	 */
	private List<BaodanData_ChangeMsg> list = new ArrayList<BaodanData_ChangeMsg>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baodan_changemsg);
		initTitle();
	}

	private void initTitle() {
		back = (Button) findViewById(R.id.back);
		right = (Button) findViewById(R.id.right_button);
		right.setVisibility(View.VISIBLE);
		right.setText("确定");
		right.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("保单列表");

		back.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.baodan_changemsg_list);

		// The six rows repeat two entries three times, and every row starts with its flag set to
		// false.
		BaodanData_ChangeMsg data_changeMsg = new BaodanData_ChangeMsg("1",
				"2014123112522112", "张三", false);
		BaodanData_ChangeMsg data_changeMsg2 = new BaodanData_ChangeMsg("2",
				"2014123112528899", "白居易", false);
		BaodanData_ChangeMsg data_changeMsg3 = new BaodanData_ChangeMsg("1",
				"2014123112522112", "张三", false);
		BaodanData_ChangeMsg data_changeMsg4 = new BaodanData_ChangeMsg("2",
				"2014123112528899", "白居易", false);
		BaodanData_ChangeMsg data_changeMsg5 = new BaodanData_ChangeMsg("1",
				"2014123112522112", "张三", false);
		BaodanData_ChangeMsg data_changeMsg6 = new BaodanData_ChangeMsg("2",
				"2014123112528899", "白居易", false);

		list.add(data_changeMsg);
		list.add(data_changeMsg2);
		list.add(data_changeMsg3);
		list.add(data_changeMsg4);
		list.add(data_changeMsg5);
		list.add(data_changeMsg6);

		adapter = new BaodanAdapter(list, getLayoutInflater(),
				BaodanActivity_ChangeMsg.this);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.right_button:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Flips the isIschilk flag of the row at position, then redraws. position must be a valid
	 * index into list, here 0 to 5, or List.get throws IndexOutOfBoundsException.
	 */
	public void setChangeState(int position) {
		if (list != null) {
			if (list.get(position).isIschilk()) {
				list.get(position).setIschilk(false);
			} else {
				list.get(position).setIschilk(true);
			}
			// Without this call the ListView keeps showing the old checked state.
			adapter.notifyDataSetChanged();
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
