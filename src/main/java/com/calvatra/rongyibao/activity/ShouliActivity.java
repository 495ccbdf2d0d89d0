/*
 * Shows the signed-in customer's acceptance records in a pull-to-refresh list, ten rows per page,
 * filtered by acceptance type and date range. getData builds a signed JSON query from the current
 * filters and page, posts it, and fills the shared list that ShouliAdapter renders. Pulling from
 * the top or changing a filter reloads page 1 and replaces the list. Pulling from the bottom
 * appends the next page. When a next-page request fails or returns nothing, the page counter is
 * rolled back so the next pull asks for the same page.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.ShouliAdapter;
import com.calvatra.rongyibao.bean.ShouliData;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

public class ShouliActivity extends Activity implements View.OnClickListener {
	private Button back;
	private TextView title;
	private PullToRefreshListView listView;
	private ShouliAdapter adapter;
	private List<ShouliData> list = new ArrayList<ShouliData>();
	private SharedPreferencesUtil users;
	private String id;
	private TextView textView_type;
	private TextView textView_date;
	/**
	 * Labels and the ids sent as acceptType are index-aligned: choosing index 2 shows the third
	 * label and sends "2".
	 */
	private String[] typeitems = { "全部", "退保领取", "客户资料变更", "保单贷款", "保单还款" };
	private String[] typeid = { "0", "1", "2", "3", "4" };
	/**
	 * Dates use the same pairing: index 3 sends "3M", and index 0 sends an empty string.
	 */
	private String[] dateitems = { "全部", "10天内", "一个月内", "三个月内", "六个月内", "一年内" };
	private String[] dateid = { "", "10D", "1M", "3M", "6M", "1Y" };
	/**
	 * Indexes of the current type and date choices, used to pre-check the matching item when each
	 * dialog opens.
	 */
	private int booltype = 0;
	private int booldate = 0;
	/**
	 * Filter values sent with every query; the defaults match index 0 of each pair.
	 */
	private String acceptDate="";
	private String acceptType = "0";
	/**
	 * Page most recently requested; it starts at 1.
	 */
	private int page=1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouli);
		users = SharedPreferencesUtil.GetSharePreFerences(ShouliActivity.this,
				"user");
		// Customer id from preferences; it becomes "-1" when none is stored.
		id = users.GetInt("id", -1) + "";
		initTitle();
		getData("forward");
	}

	private void initTitle() {
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("保全受理记录");
		back.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.shouli_list);
		adapter = new ShouliAdapter(list, getLayoutInflater(),
				ShouliActivity.this);
		listView.setAdapter(adapter);
		// 设置模式
		listView.setMode(Mode.BOTH);
		// These labels go on the bottom (end) loading layout only.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉获取更多");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中.....");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放获取更多");
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A top pull reloads page 1 and turns bottom pulls back on, since they may have
				// been switched off after a short page.
				if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
					getData("forward");
					listView.setMode(Mode.BOTH);
				} else if (listView.getCurrentMode() == Mode.PULL_FROM_END) {
					// A full last page suggests more rows exist. With 20 items this loads page 3.
					// With 15 or 0 items it shows a toast and stops the spinner at once.
					if(list.size()%10==0&&list.size()!=0){
						getData("backward");
					}else{
						Toast.makeText(ShouliActivity.this, "没有更多订单", Toast.LENGTH_SHORT).show();
						listView.onRefreshComplete();
					}
				}
			}
		});
		textView_type = (TextView) findViewById(R.id.shouli_type);
		textView_date = (TextView) findViewById(R.id.shouli_date);
		textView_date.setOnClickListener(this);
		textView_type.setOnClickListener(this);
	}

	/**
	 * Way "forward" resets to page 1 and replaces the list; any other value advances the page and
	 * appends. The loading dialog shown here is dismissed in both response callbacks.
	 */
	private void getData(final String way) {
		DialogUtil.createLoadingDialog(ShouliActivity.this, "正在加载数据。。");
		if(way.equals("forward")){
			page=1;
		}else{
			page++;
		}
		JSONObject json;
		try {
			json = new JSONObject();
			json.put("platType", "3");
			json.put("orderType", "12");
			JSONObject jsonObject = new JSONObject();
			JSONObject queryParam=new JSONObject();
			json.put("requestObject", jsonObject);
			jsonObject.put("queryParam", queryParam);
			queryParam.put("acceptDate", acceptDate);
			queryParam.put("acceptType", acceptType);
			queryParam.put("customerId", id);
			json.put("page", page);
			json.put("rows", "10");
			json.put("queryAll", "");
			// The sign covers only requestObject's text. It is computed after queryParam is
			// filled, and queryParam is nested by reference, so the filters and customer id are
			// included. Page, rows and the other outer fields are not.
			String sign = GetSign.getSign(jsonObject.toString());
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());
			LiteHttpClient liteHttpClient = LiteHttpClient
					.getInstance(ShouliActivity.this);
			com.litesuits.http.request.Request request = new Request(
					URLUtil.SHOULI)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON body goes out as one parameter with an empty name, under a JSON
			// content-type header.
			request.addParam("", json.toString());
			HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
			httpAsyncExcutor.execute(liteHttpClient, request,
					new HttpResponseHandler() {

						@Override
						protected void onSuccess(
								com.litesuits.http.response.Response res,
								HttpStatus status, NameValuePair[] headers) {
							String json = res.getString();
							// URLUtil.getMsg decides whether the response counts as data; the else
							// branch handles the no-data case.
							if (URLUtil.getMsg(json)) {
								if(way.equals("forward")){
									list.clear();
								}
								list.addAll(Json.getShouli(json));
								// When the total list size is not a positive multiple of ten, e.g.
								// 23, the end is assumed, and bottom pulls stay off until the next
								// top refresh.
								if(list.size()!=0&&list.size()%10==0){
								}else{
									listView.setMode(Mode.PULL_FROM_START);
								}
								listView.onRefreshComplete();
								adapter.notifyDataSetChanged();

							} else {
								if(way.equals("forward")){
									list.clear();
									adapter.notifyDataSetChanged();
								}else{
									// Undoes the increment from getData so the next bottom pull
									// asks for the same page again.
									page--;
								}
								listView.onRefreshComplete();
								T.showShort(ShouliActivity.this, "暂无数据");
							}
							DialogUtil.DialogDismiss();
						};

						@Override
						protected void onFailure(
								com.litesuits.http.response.Response res,
								HttpException e) {
							DialogUtil.DialogDismiss();
							T.showShort(ShouliActivity.this, "接口请求失败");
							// A failed next-page request rolls the page back the same way; a
							// failed reload leaves the old rows in place.
							if(!way.equals("forward")){
								page--;
							}
							listView.onRefreshComplete();
						}
					});

		} catch (Exception e) {
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shouli_type:
			dialog_type();
			break;
		case R.id.shouli_date:
			dialog_date();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	private void dialog_type() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ShouliActivity.this);
		builder.setTitle("请选择受理类型");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		// Picking a type stores its id, updates the label, remembers the index and reloads from
		// page 1. The date filter is kept.
		builder.setSingleChoiceItems(typeitems, booltype,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						acceptType = typeid[which];
						textView_type.setText(typeitems[which]);
						booltype = which;
						getData("forward");
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void dialog_date() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ShouliActivity.this);
		builder.setTitle("请选择生效日期");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		// Works the same as the type dialog, but for acceptDate; the type filter is kept.
		builder.setSingleChoiceItems(dateitems, booldate,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						acceptDate = dateid[which];
						textView_date.setText(dateitems[which]);
						booldate = which;
						getData("forward");
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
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
