/*
 * Loads the records for one policy from URLUtil.BAOQUAN_LIST and shows them as rows that expand
 * when tapped. onCreate reads the OrderDetail list passed under the "orderDetail" extra and the
 * stored user id, then sets up the list and adapter. getData then posts a signed request carrying
 * the customer id and the first order's contract number. The response handler replaces the
 * contents of the list and calls notifyDataSetChanged on the adapter attached in initTitle.
 * Tapping a row flips its isShow flag.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.BaoquanAdapter;
import com.calvatra.rongyibao.bean.BaoquanData;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.OrderDetail;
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

public class BaoquanMsgActivity extends Activity implements View.OnClickListener {
	private Button back;
	private TextView title;
	private BaoquanAdapter adapter;
	private ListView listView;
	/**
	 * Backs the adapter. The response handler refills this same instance in place instead of
	 * reassigning the field.
	 */
	private List<BaoquanData> list = new ArrayList<BaoquanData>();
	private String id;
	private SharedPreferencesUtil users;
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baoquanmsg);
		// Unchecked cast of the serialized extra. getData needs it to hold at least one element,
		// because only the contract number at index 0 is sent.
		orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra("orderDetail");
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// With no saved id this becomes "-1".
		id = users.GetInt("id", -1) + "";
		initTitle();
		getData();
	}

	private void initTitle() {
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("保全信息");

		back.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.baoquanmsg_list);
		adapter = new BaoquanAdapter(list, getLayoutInflater(),
				BaoquanMsgActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Toggles the tapped row and then redraws the list. For example, a collapsed row
				// with isShow false becomes true.
				if (list.get(arg2).isShow) {
					list.get(arg2).setShow(false);
				} else {
					list.get(arg2).setShow(true);
				}
				adapter.notifyDataSetChanged();
			}
		});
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

	private void getData() {
		DialogUtil.createLoadingDialog(BaoquanMsgActivity.this, "正在加载数据。。");
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("platType", "3");
			jObject.put("orderType", "12");

			JSONObject requestObject = new JSONObject();
			jObject.put("requestObject", requestObject);
			requestObject.put("customerId", id);
			requestObject.put("contNo", orderDetails.get(0).getContNo());
			// orderType is sent twice, as "12" both in the envelope and inside the signed inner
			// object.
			requestObject.put("orderType", "12");

			// Signed after contNo and orderType are added, so the signature covers the full inner
			// object.
			String sign = GetSign.getSign(requestObject.toString());
			jObject.put("sign", sign);
			jObject.put("dateTime", GetSign.getTime());

			LiteHttpClient client = LiteHttpClient
					.getInstance(BaoquanMsgActivity.this);
			Request request = new Request(
					URLUtil.BAOQUAN_LIST).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jObject.toString());
			HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
			httpAsyncExcutor.execute(client, request, new HttpResponseHandler() {

				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String string = res.getString();
					if (URLUtil.getMsg(string)) {
						// The list is cleared on both branches, so an error reply also removes
						// rows left from an earlier load before the error text is shown.
						list.clear();
						list.addAll(Json.getBaoquan(string));
					} else {
						list.clear();
						T.showShort(BaoquanMsgActivity.this,
								URLUtil.getfaild(string));
					}
					adapter.notifyDataSetChanged();
					// The dialog is dismissed after the list is refreshed. On failure it is
					// dismissed without touching the list, so earlier rows stay.
					DialogUtil.DialogDismiss();

				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showShort(BaoquanMsgActivity.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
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
