/*
 * Shows the signed-in customer's policy list, fetched page by page and filtered by one of three
 * tabs. onCreate reads the customer id and loads page one. The tab buttons, DragListView's
 * pull-to-refresh (onRefresh) and its load-more (onLoadMore) all set page and contValidateDate and
 * then call init_list with an index. init_list posts a signed JSON body asynchronously and parses
 * the reply into orderLists. getData flattens that reply into row maps in mData, which MyAdapter
 * draws. The index decides whether mData is replaced or appended to, and which list callback ends
 * the load.
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.util.URLUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.ContCode;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.DragListView;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.OrderList;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderListActivity extends Activity implements
		DragListView.OnRefreshLoadingMoreListener {
	private DragListView order_list;
	private Button back, order_list_button1, order_list_button2,
			order_list_button3;
	private LinearLayout line1, line2, line3;
	private TextView title;
	private SharedPreferencesUtil users;
	private MyAdapter adapter;
	/**
	 * Row maps that MyAdapter reads by position; their keys are written only by getData.
	 */
	private List<Map<String, Object>> mData;
	/**
	 * Holds at most the one parsed reply, because onSuccess clears it before adding.
	 */
	List<OrderList> orderLists = new ArrayList<OrderList>();
	/**
	 * Customer id as text; it is "-1" when GetInt returns the -1 default passed to it.
	 */
	private String id;
	private Thread oThread;
	private boolean isconn = false;

	/**
	 * Indexes passed to init_list; the literal 3 used for the first load and tab loads means "show
	 * a loading dialog and replace the list".
	 */
	private static final int DRAG_INDEX = 1;
	private static final int LOADMORE_INDEX = 2;
	/**
	 * Page size sent in the request body.
	 */
	private int rows = 10;
	/**
	 * One-based page number: refresh and the tabs reset it to 1, onLoadMore raises it, and
	 * loadFailed lowers it again after a failed load-more.
	 */
	private int page = 1;
	/**
	 * Validity filter sent inside requestObject: "" for the first tab, "30" and "90" for the other
	 * two.
	 */
	private String contValidateDate = "";
	public static boolean isrun = true;
	int s = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		id = users.GetInt("id", -1) + "";
		back = (Button) findViewById(R.id.back);
		order_list_button1 = (Button) findViewById(R.id.order_list_button1);
		order_list_button2 = (Button) findViewById(R.id.order_list_button2);
		order_list_button3 = (Button) findViewById(R.id.order_list_button3);
		line1 = (LinearLayout) findViewById(R.id.line1);
		line2 = (LinearLayout) findViewById(R.id.line2);
		line3 = (LinearLayout) findViewById(R.id.line3);
		title = (TextView) findViewById(R.id.title);
		title.setText("我的保单");
		back.setOnClickListener(ButtonListener);
		order_list_button1.setOnClickListener(ButtonListener);
		order_list_button2.setOnClickListener(ButtonListener);
		order_list_button3.setOnClickListener(ButtonListener);
		order_list = (DragListView) findViewById(R.id.order_list);
		order_list.setOnRefreshListener(this);
		mData = new ArrayList<Map<String, Object>>();
		// Index 3 shows the loading dialog and creates the adapter once the first reply arrives.
		init_list(3);
	}

	/**
	 * Each tab paints its own button and underline red and greys the other two, so exactly one tab
	 * looks selected. It then sets the filter, restarts at page 1 and reloads with index 3, which
	 * replaces the rows.
	 */
	View.OnClickListener ButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.order_list_button1:
				order_list_button1.setTextColor(Color.RED);
				order_list_button2.setTextColor(getResources().getColor(
						R.color.my_button_grey));
				order_list_button3.setTextColor(getResources().getColor(
						R.color.my_button_grey));
				line1.setBackgroundColor(Color.RED);
				line2.setBackgroundColor(getResources().getColor(
						R.color.my_line_grey1));
				line3.setBackgroundColor(getResources().getColor(
						R.color.my_line_grey1));
				// Page must be reset before init_list, which reads it, or a new filter would start
				// mid-list.
				contValidateDate = "";
				page = 1;
				init_list(3);
				break;
			case R.id.order_list_button2:
				order_list_button2.setTextColor(Color.RED);
				order_list_button1.setTextColor(getResources().getColor(
						R.color.my_button_grey));
				order_list_button3.setTextColor(getResources().getColor(
						R.color.my_button_grey));
				line2.setBackgroundColor(Color.RED);
				line1.setBackgroundColor(getResources().getColor(
						R.color.my_line_grey1));
				line3.setBackgroundColor(getResources().getColor(
						R.color.my_line_grey1));
				contValidateDate = "30";
				page = 1;
				init_list(3);
				break;
			case R.id.order_list_button3:
				order_list_button3.setTextColor(Color.RED);
				order_list_button2.setTextColor(getResources().getColor(
						R.color.my_button_grey));
				order_list_button1.setTextColor(getResources().getColor(
						R.color.my_button_grey));
				line3.setBackgroundColor(Color.RED);
				line2.setBackgroundColor(getResources().getColor(
						R.color.my_line_grey1));
				line1.setBackgroundColor(getResources().getColor(
						R.color.my_line_grey1));
				contValidateDate = "90";
				page = 1;
				init_list(3);
				break;
			}
		}
	};

	/**
	 * Appends one map per item of the first OrderList in orderLists and never clears mData; the
	 * caller clears it first when replacing. For example, with 10 rows showing, a load-more reply
	 * of 10 items brings mData to 20 entries.
	 */
	@SuppressLint("SimpleDateFormat")
	private void getData() {
		if (orderLists.get(0).getData().size() != 0) {
			Map<String, Object> map;
			for (int i = 0; i < orderLists.get(0).getData().size(); i++) {
				map = new HashMap<String, Object>();
				map.put("title", orderLists.get(0).getData()
						.get(i).getMainRiskName());
				map.put("money", orderLists.get(0).getData()
						.get(i).getOrderAmount()
						+ "");
				// The status code is turned into a display label here; the raw code is not kept.
				map.put("order_state", ContCode.getLable(orderLists
						.get(0).getData().get(i).getContStatus()));
				map.put("orderno", orderLists.get(0).getData()
						.get(i).getContno());
				map.put("date", orderLists.get(0).getData()
						.get(i).getCreateddate());
				map.put("effective_date", orderLists.get(0)
						.getData().get(i).getCvalidate());
				// Both the display label ("order_type") and the raw type ("orderType") are stored;
				// the list shows the label and the details intent sends the raw value.
				map.put("order_type", orderLists.get(0)
						.getData().get(i).getOrderTypeLabel());
				map.put("orderType", orderLists.get(0)
						.getData().get(i).getOrderType());
				map.put("lastHesitateDate", orderLists.get(0)
						.getData().get(i).getLastHesitateDate());
				mData.add(map);
			}
		}
	}

	/**
	 * Rows are bound by position straight from mData, so getCount is its size.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A row layout is inflated only when no recycled view is offered; its child views are
			// cached in a ViewHolder stored as the view's tag and reused on later calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.order_list_item, null);
				holder.order_list_item_title = (TextView) convertView
						.findViewById(R.id.order_list_item_title);
				holder.order_list_item_money = (TextView) convertView
						.findViewById(R.id.order_list_item_money);
				holder.order_list_item_policyno = (TextView) convertView
						.findViewById(R.id.order_list_item_policyno);
				holder.order_list_item_order_state = (TextView) convertView
						.findViewById(R.id.order_list_item_order_state);
				holder.order_list_item_effective_date = (TextView) convertView
						.findViewById(R.id.order_list_item_effective_date);
				holder.order_list_item_order_type = (TextView) convertView
						.findViewById(R.id.order_list_item_order_type);
				holder.order_list_item_details = (Button) convertView
						.findViewById(R.id.order_list_item_details);
				holder.order_list_item_receive = (Button) convertView
						.findViewById(R.id.order_list_item_receive);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.order_list_item_title.setText((String) mData.get(position)
					.get("title"));
			holder.order_list_item_money.setText((String) mData.get(position)
					.get("money"));
			holder.order_list_item_policyno.setText((String) mData
					.get(position).get("orderno"));
			holder.order_list_item_order_state.setText((String) mData.get(
					position).get("order_state"));
			holder.order_list_item_effective_date.setText((String) mData.get(
					position).get("effective_date"));
			holder.order_list_item_order_type.setText((String) mData.get(
					position).get("order_type"));
			holder.order_list_item_details.setBackgroundColor(getResources()
					.getColor(R.color.my_button_red));
			// The listener captures this position and reads mData when the button is clicked, so
			// it uses whatever row holds that position at that moment.
			holder.order_list_item_details
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							System.out.println("psion---" + position);
							Intent intent = new Intent();
							intent.putExtra("title",
									(String) mData.get(position).get("title"));
							intent.putExtra("contNo",
									(String) mData.get(position).get("orderno"));
							intent.putExtra("order_state",
									(String) mData.get(position).get(
											"order_state"));
							intent.putExtra("money",
									(String) mData.get(position).get("money"));
							intent.putExtra(
									"order_type",
									(String) mData.get(position).get(
											"orderType"));
							// one day past the last hesitation date
							intent.putExtra(
									"lastHesitateDate",
									Long.parseLong(mData.get(position)
											.get("lastHesitateDate").toString())
											+ 24 * 60 * 60 * 1000);
							intent.setClass(OrderListActivity.this,
									OrderDetailActivity.class);
							startActivity(intent);
						}
					});
			// This button only shows a toast; it sends no request.
			holder.order_list_item_receive
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							T.showLong(OrderListActivity.this,
									"你好，请登录http://www.insurer.example进行退保操作");
						}
					});

			return convertView;
		}
	}

	/**
	 * Child views of one row, cached on the row view through setTag.
	 */
	public final class ViewHolder {
		public TextView order_list_item_title, order_list_item_type,
				order_list_item_date, order_list_item_money,
				order_list_item_policyno, order_list_item_order_state,
				order_list_item_effective_date, order_list_item_order_type;
		public Button order_list_item_continue_pay_button,
				order_list_item_details, order_list_item_receive;
	}

	/**
	 * Loads one page using the current page and contValidateDate. The index chooses the dialog and
	 * how the reply is merged. On every failure path it calls loadFailed with the same index, so
	 * the drag list's spinner always stops.
	 */
	public void init_list(final int index) {
		isconn = IsConnUtil.isNetworkAvailable(OrderListActivity.this);
		if (!isconn) {
			T.showShort(OrderListActivity.this, "网络连接不可用");
			loadFailed(index);
		} else {
			// Only index 3 shows a modal dialog; refresh and load-more rely on the list's own
			// indicator.
			if (index == 3) {
				DialogUtil.createLoadingDialog(OrderListActivity.this,
						"正在加载数据。。");
			}
			try{
			// The outer object carries the paging fields; the nested requestObject carries
			// customerId and the filter. json2 is attached before it is filled, and because
			// org.json keeps the reference, its later keys still appear in json.toString().
			JSONObject json = new JSONObject();
			json.put("platType", "3");
			json.put("orderType", "");
			json.put("page", page + "");
			json.put("queryAll", "");
			json.put("rows", rows);
			JSONObject json2 = new JSONObject();
			json.put("requestObject", json2);
			json2.put("customerId", id);
			json2.put("contValidateDate", contValidateDate);
			// The signature covers only requestObject's text, so it must be computed after
			// customerId and the filter are put into json2.
			String sign = GetSign.getSign(json2.toString());
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());
			System.out.println("----object.toString()--" + json.toString());
			LiteHttpClient client = LiteHttpClient
					.getInstance(OrderListActivity.this);
			final Request request = new Request(URLUtil.ORDER_LIST_URL).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON text is passed as one parameter with an empty name.
			request.addParam("", json.toString());

			// 建立异步处理器
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onFailure(final Response res, HttpException e) {
					// The dialog is dismissed even for refresh and load-more, where none was
					// shown.
					DialogUtil.DialogDismiss();
					T.showLong(OrderListActivity.this, "接口请求失败");
					loadFailed(index);
				}

				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					String json = res.getString();
					// An empty body is treated like a failure: the dialog is dismissed and the
					// load is undone.
					if (!"".equals(json) && json != null) {
						DialogUtil.DialogDismiss();
						try{
						System.out.println("----json---" + json);
						// Cleared so that getData, which reads index 0, sees only this reply.
						orderLists.clear();
						OrderList order = JacksonUtil.toObject(json,
								OrderList.class);
						orderLists.add(order);

						// First load or tab switch: the rows are replaced, and the adapter is
						// created and attached on the first successful reply.
						if (index == 3) {
							mData.clear();
							if (orderLists.size() != 0) {
								s = 0;
								getData();
							}
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							} else {
								adapter = new MyAdapter(OrderListActivity.this);
								order_list.setAdapter(adapter);
							}
						} else if (index == LOADMORE_INDEX) {
							// Load-more appends to the existing rows, so mData is not cleared
							// here.
							s = 0;
							getData();
							adapter.notifyDataSetChanged();
							order_list.onLoadMoreComplete(false);
						} else if (index == DRAG_INDEX) {
							// Refresh replaces the rows; it creates the adapter if no earlier load
							// has succeeded.
							mData.clear();
							s = 0;
							getData();
							if (adapter == null) {
								adapter = new MyAdapter(OrderListActivity.this);
								order_list.setAdapter(adapter);
							}
							adapter.notifyDataSetChanged();
							order_list.onRefreshComplete();
						}
						}catch (Exception e) {
							// Parsing or binding errors are handled like a failed request.
							T.showLong(OrderListActivity.this, "接口请求失败");
							loadFailed(index);
						}
					} else {
						DialogUtil.DialogDismiss();
						loadFailed(index);
					}
				}
			});

			}catch (Exception e) {
			}
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from the first page under the current filter.
		page = 1;
		init_list(DRAG_INDEX);
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request; if the load fails, loadFailed lowers it, so page
		// 3 failing returns page to 2 and the next load-more asks for 3 again.
		page++;
		init_list(LOADMORE_INDEX);
	}

	/** Ends a refresh or load-more that got no list; the page a load-more asked for is asked for again. */
	private void loadFailed(int index) {
		// Index 3 needs no list callback because DragListView started no indicator for it.
		if (index == LOADMORE_INDEX) {
			page--;
			order_list.onLoadMoreComplete(false);
		} else if (index == DRAG_INDEX) {
			order_list.onRefreshComplete();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets the shared static flag that every instance sees.
		isrun = false;
		page = 1;
	}

	/**
	 * The analytics onResume and onPause calls are paired so each visit to the screen is timed.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(OrderListActivity.this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(OrderListActivity.this);
	}
}
