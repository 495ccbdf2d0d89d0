/*
 * Shows the signed-in customer's orders as a paged list with three status tabs, pull-to-refresh
 * and load-more, and per-row delete, details and continue-payment actions. init_list builds a
 * signed JSON request for the current orderStatus and page and posts it asynchronously. Its
 * callback parses the "data" array into policyLists, then getData copies those into the row maps
 * in mData that MyAdapter draws. The index argument tells the callback whether to replace the rows
 * (tab switch or refresh) or append them (load-more), and which DragListView completion call to
 * make. page, orderStatus and mData are shared state, so every tab switch or refresh resets page
 * to 1 before calling init_list.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.DragListView;
import com.calvatra.rongyibao.util.DragListView.OnRefreshLoadingMoreListener;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.DetelePolicy;
import com.calvatra.rongyibao.vo.PayType;
import com.calvatra.rongyibao.vo.PolicyList;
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

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the DragListView's refresh listener, so pulling down calls onRefresh and reaching
 * the bottom calls onLoadMore.
 */
public class PolicyListActivity extends Activity implements
		OnRefreshLoadingMoreListener {

	private DragListView policy_list;
	private TextView title;
	private Button back;
	private MyAdapter adapter;
	/**
	 * Row models the adapter reads by key ("title", "money", "policyno", "orderno", "policy_type",
	 * "order_date", "order_type"). It holds every page loaded so far, so a row's position here is
	 * its position in the list.
	 */
	private List<Map<String, Object>> mData;
	/**
	 * Holds only the page from the latest response. It is cleared at the start of each successful
	 * parse, and getData then appends its contents to mData.
	 */
	List<PolicyList> policyLists = new ArrayList<PolicyList>();
	private SharedPreferencesUtil users;
	private String id;
	/**
	 * Static, so it belongs to the class rather than to one screen; onDestroy resets it to false.
	 */
	public static boolean isrun = false;

	private Button order_list_button1;
	private Button order_list_button2;
	private Button order_list_button3;

	/**
	 * Status code sent with every list request. Being static, it outlives an instance, and
	 * onCreate reads it to choose the highlighted tab: "02" highlights the second tab, and any
	 * other value highlights the first. The tab buttons set it to "05", "02" or "08".
	 */
	public static String orderStatus = "05";

	private LoadService loadService;

	private LinearLayout line1;
	private LinearLayout line2;
	private LinearLayout line3;

	private DetelePolicy detelePolicy;

	private Thread orderListThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.policy_list);

		users = SharedPreferencesUtil.GetSharePreFerences(this,
				"user");
		// The customer id is stored as an int and sent as a string; when the preference is
		// missing, this yields "-1".
		id = users.GetInt("id", -1) + "";

		this.loadService = new LoadService(this);

		back = (Button) findViewById(R.id.back);

		order_list_button1 = (Button) findViewById(R.id.order_list_button1);
		order_list_button2 = (Button) findViewById(R.id.order_list_button2);
		order_list_button3 = (Button) findViewById(R.id.order_list_button3);

		line1 = (LinearLayout) findViewById(R.id.line1);
		line2 = (LinearLayout) findViewById(R.id.line2);
		line3 = (LinearLayout) findViewById(R.id.line3);

		this.title = (TextView) findViewById(R.id.title);
		title.setText("我的订单");

		back.setOnClickListener(ButtonListener);
		order_list_button1.setOnClickListener(ButtonListener);
		order_list_button2.setOnClickListener(ButtonListener);
		order_list_button3.setOnClickListener(ButtonListener);

		policy_list = (DragListView) findViewById(R.id.policy_list);
		policy_list.setOnRefreshListener(this);
		mData = new ArrayList<Map<String, Object>>();
		// Uses index 3, which shows the loading dialog and replaces all rows; mData must be
		// created before this call because the callback clears and fills it.
		init_list(3);

		// Only the highlight is chosen here; the request above has already been sent with whatever
		// orderStatus held.
		if ("02".equals(orderStatus)) {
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
		} else {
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
		}
	}

	/**
	 * Each tab button paints itself red and greys the other two (both the text and the underline
	 * bar). It then switches orderStatus and restarts at page 1 before reloading with index 3. If
	 * page were left unchanged, the new tab would open at the page the old tab had scrolled to.
	 */
	OnClickListener ButtonListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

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

				orderStatus = "05";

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

				orderStatus = "02";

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

				orderStatus = "08";

				page = 1;

				init_list(3);

				break;

			// Stores fragment flag 2 on the ProductApplication singleton and finishes, returning
			// to the screen below; the Intent built here is never started.
			case R.id.back:

				Intent intent = new Intent();
				intent.setClass(PolicyListActivity.this, MainTabActivity.class);
				ProductApplication.getIntence().setFragmentFlag(2);
				finish();
				
				break;
			}
		}
	};

	/**
	 * Page size sent as "rows"; with 10 rows, page 3 asks for the server's third block of ten
	 * orders.
	 */
	private int rows = 10;
	/**
	 * 1-based page index; onLoadMore increments it before requesting, and loadFailed decrements it
	 * again if that request fails.
	 */
	private int page = 1;

	int s = 0;

	/**
	 * Appends rather than replaces, so callers that want a fresh list clear mData first; for
	 * load-more the new page lands after the existing rows.
	 */
	private void getData() {

		for (int i = 0; i < policyLists.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", policyLists.get(i).getPRODUCT_NAME());
			map.put("money", policyLists.get(i).getORDER_AMOUNT() + "");
			map.put("policyno", policyLists.get(i).getORDER_NO());
			// optString returns the text "null" for a JSON null value, so that text is mapped to
			// an empty contract number.
			if ("null".equals(policyLists.get(i).getCONT_NO())) {
				map.put("orderno", "");
			} else {
				map.put("orderno", policyLists.get(i).getCONT_NO());
			}
			// Stores the raw status code; getView turns it into a display label and also compares
			// it with "02" to enable continue-payment.
			map.put("policy_type", policyLists.get(i).getORDER_STATUS());
			map.put("order_date", policyLists.get(i).getAPPNT_DATE());
			map.put("order_type", policyLists.get(i).getORDER_TYPE());
			mData.add(map);
		}
	}

	private static final int DRAG_INDEX = 1;
	private boolean isconn = false;

	/**
	 * index selects the mode: 3 is a tab switch or first load with a loading dialog, 2
	 * (LOADMORE_INDEX) appends the next page, and 1 (DRAG_INDEX) is pull-to-refresh. With no
	 * network, it only toasts and lets loadFailed end any pending drag gesture.
	 */
	public void init_list(final int index) {

		isconn = IsConnUtil.isNetworkAvailable(PolicyListActivity.this);

		if (!isconn) {
			T.showShort(PolicyListActivity.this, "网络连接不可用");
			loadFailed(index);
		}else{
			
			// Only the explicit load shows the modal dialog; refresh and load-more rely on the
			// list's own header and footer indicators.
			if(index == 3){
				DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			}

		try {

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("platType", "3");
			jsonObject.put("orderType", "12");
			// Paging values are sent as JSON strings, not numbers.
			jsonObject.put("page", page + "");
			jsonObject.put("queryAll", "0");
			jsonObject.put("rows", rows + "");

			JSONObject jsonObject2 = new JSONObject();
			// The nested object is attached before it is filled; that is fine because JSONObject
			// keeps the reference, so the later puts still appear in the outer JSON.
			jsonObject.put("requestObject", jsonObject2);
			jsonObject2.put("customerId", id);
			jsonObject2.put("orderStatus", orderStatus);

			// The signature covers only the nested requestObject text, so customerId and
			// orderStatus must be in jsonObject2 before this line; paging fields are outside the
			// signed part.
			String sign = GetSign.getSign(jsonObject2.toString());
			jsonObject.put("sign", sign);
			jsonObject.put("dateTime", GetSign.getTime());


			LiteHttpClient liteHttpClient = LiteHttpClient
					.getInstance(PolicyListActivity.this);
			Request request = new Request(URLUtil.POLICT_LIST_URL).setMethod(
					HttpMethod.Post).addHeader("Content-Type",
					"application/json");
			// The whole JSON document is added as one parameter with an empty name, which this
			// client sends as the POST body.
			request.addParam("", jsonObject.toString());

			HttpAsyncExcutor excutor = new HttpAsyncExcutor();
			excutor.execute(liteHttpClient, request,
					new HttpResponseHandler() {

						@Override
						protected void onSuccess(Response res,
								HttpStatus httpStatus, NameValuePair[] headers) {

							String json = res.getString();
							System.out.println("----json--------" + json);

							// A null or empty response body is treated as a failure. Otherwise the
							// dialog is dismissed before parsing, so it closes even if parsing
							// then throws.
							if(!"".equals(json) && json != null){
								
								DialogUtil.DialogDismiss();
							
							try {
								JSONObject object = new JSONObject(json);
								// The list is cleared even when "data" turns out to be empty, so
								// an empty page appends nothing.
								policyLists.clear();
								JSONArray array = object.optJSONArray("data");
								
								// If the response has no "data" array, optJSONArray returns null
								// and this throws. The catch below then shows the failure toast
								// and calls loadFailed, which rolls back page for a load-more.
								if(array.length() != 0){
									
									for (int i = 0; i < array.length(); i++) {
										JSONObject item = array.optJSONObject(i);
										PolicyList policyList = new PolicyList();
										policyList
												.setCONT_PRINT_STATUS(item
														.optString("CONT_PRINT_STATUS"));
										policyList.setCREATED_DATE(item
												.optString("CREATED_DATE"));
										policyList.setPRODUCT_CODE(item
												.optString("PRODUCT_CODE"));
										policyList.setSTART_ROWNUM_(item
												.optInt("START_ROWNUM_"));
										policyList.setORDER_TYPE(item
												.optString("ORDER_TYPE"));
										policyList.setAPPNT_DATE(item
												.optString("THIRD_NO"));
										policyList
												.setORDER_STATUS(item
														.optString("ORDER_STATUS"));
										policyList.setORDER_NO(item
												.optString("ORDER_NO"));
										policyList.setPRODUCT_NAME(item
												.optString("PRODUCT_NAME"));
										policyList.setMODIFIED_DATE(item
												.optString("MODIFIED_DATE"));
										policyList.setORDER_AMOUNT(item
												.optInt("ORDER_AMOUNT"));
										policyList.setSIGN_DATE(item
												.optString("SIGN_DATE"));
										policyList.setAPPNT_DATE(item
												.optString("APPNT_DATE"));
										if (item.optString("CONT_NO") == null) {
											policyList.setCONT_NO("");
										} else {
											policyList.setCONT_NO(item
													.optString("CONT_NO"));
										}

										policyLists.add(policyList);
									}
								}

								// The first load or a tab switch replaces all rows. The adapter is
								// created lazily on the first successful response; later responses
								// only notify it.
								if (index == 3) {

									mData.clear();

									if (policyLists.size() != 0) {

										s = 0;

										getData();
									}

									if (adapter != null) {
										adapter.notifyDataSetChanged();
									} else {
										adapter = new MyAdapter(
												PolicyListActivity.this);
										policy_list.setAdapter(adapter);
									}

								} else if (index == 2) {
									// Load-more appends the new page after the existing rows.
									// Passing false to onLoadMoreComplete is the same value
									// loadFailed uses.
									s = 0;
									getData();
									policy_list.onLoadMoreComplete(false);
									adapter.notifyDataSetChanged();
								} else if (index == DRAG_INDEX) {

									// Refresh discards all loaded pages (page was reset to 1 in
									// onRefresh) and rebuilds from the first page; the adapter is
									// created here too in case refresh comes before any successful
									// load.
									mData.clear();

									s = 0;
									getData();
									if (adapter == null) {
										adapter = new MyAdapter(
												PolicyListActivity.this);
										policy_list.setAdapter(adapter);
									}
									adapter.notifyDataSetChanged();
									policy_list.onRefreshComplete();
								}
							} catch (Exception e) {
								
								// Any parse or binding error is reported the same way as a network
								// failure, and loadFailed ends the pending gesture.
								T.showLong(PolicyListActivity.this, "接口请求失败");
								loadFailed(index);
							}
							}else{
								DialogUtil.DialogDismiss();
								loadFailed(index);
							}

						}

						@Override
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(PolicyListActivity.this, "接口请求失败");
							loadFailed(index);
						}
					});
				} catch (Exception e) {
					// Catches JSON-building or request-setup errors; nothing is shown to the user,
					// and the dialog shown for index 3 is left open.
					System.out.println("---请求异常---");
				}
		}
	}
	
	/**
	 * Adapter over mData; getCount follows mData's size, so any change to mData must be followed
	 * by notifyDataSetChanged.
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
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// The view-holder pattern caches a row's child views in its tag, so a recycled
			// convertView skips the findViewById lookups.
			ViewHolder holder = null;
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater
						.inflate(R.layout.policy_list_item, null);
				holder.policy_list_item_title = (TextView) convertView
						.findViewById(R.id.policy_list_item_title);
				holder.policy_list_item_money = (TextView) convertView
						.findViewById(R.id.policy_list_item_money);
				holder.policy_list_item_policyno = (TextView) convertView
						.findViewById(R.id.policy_list_item_policyno);
				holder.policy_list_item_orderno = (TextView) convertView
						.findViewById(R.id.policy_list_item_orderno);
				holder.policy_list_item_policy_type = (TextView) convertView
						.findViewById(R.id.policy_list_item_policy_type);
				holder.policy_list_item_order_date = (TextView) convertView
						.findViewById(R.id.policy_list_item_order_date);
				holder.policy_list_item_order_type = (TextView) convertView
						.findViewById(R.id.policy_list_item_order_type);
				holder.policy_list_item_detele = (ImageView) convertView
						.findViewById(R.id.policy_list_item_detele);
				holder.policy_list_item_details = (Button) convertView
						.findViewById(R.id.policy_list_item_details);
				holder.policy_list_item_continue_pay = (Button) convertView
						.findViewById(R.id.policy_list_item_continue_pay);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.policy_list_item_title.setText((String) mData
					.get(position).get("title"));
			holder.policy_list_item_money.setText((String) mData
					.get(position).get("money"));
			holder.policy_list_item_policyno.setText((String) mData
					.get(position).get("policyno"));
			holder.policy_list_item_orderno.setText((String) mData
					.get(position).get("orderno"));

			// Status and type codes are translated through LoadService lookup tables, while the
			// other fields are shown as stored.
			String policy_type = loadService.getCodeLable(
					LoadService.CODETYPE_ORDERSTATUS,
					(String) mData.get(position).get("policy_type"));
			holder.policy_list_item_policy_type.setText(policy_type);
			holder.policy_list_item_order_date.setText((String) mData
					.get(position).get("order_date"));
			String order_type = loadService.getCodeLable(
					LoadService.CODETYPE_ORDERTYPE,
					(String) mData.get(position).get("order_type"));
			holder.policy_list_item_order_type.setText(order_type);

			// Continue-payment is enabled only for status "02". Both branches set clickable,
			// enabled and colour, because a recycled row view keeps the state left by whichever
			// row used it before.
			if(!"02".equals((String)mData.get(position).get("policy_type"))){
				
				holder.policy_list_item_continue_pay.setClickable(false);
				holder.policy_list_item_continue_pay.setEnabled(false);
				holder.policy_list_item_continue_pay.setBackgroundColor(getResources().getColor(R.color.details_button_grey));
					
			}else{
				
				holder.policy_list_item_continue_pay.setClickable(true);
				holder.policy_list_item_continue_pay.setEnabled(true);
				holder.policy_list_item_continue_pay.setBackgroundColor(getResources().getColor(R.color.my_button_red));
				
			}
			
			holder.policy_list_item_details.setBackgroundColor(getResources().getColor(R.color.my_button_red));
			
			// Listeners are reattached on every bind because the captured position changes when a
			// view is recycled for another row.
			holder.policy_list_item_detele
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							
							// Clearing detelePolicy before each delete leaves no earlier value for
							// this action to see.
							detelePolicy = null;
							
							detele((String) mData.get(position)
									.get("policyno"), id, position);

						}
					});
			
			holder.policy_list_item_continue_pay
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							
						initGetPayType(position);
							
						}
					});

			// Passes the order to the detail screen through static fields on PolicyDetailActivity,
			// set before startActivity; the status is passed as its display label, not the raw
			// code.
			holder.policy_list_item_details
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							System.out.println("psion---" + position);
							Intent intent = new Intent();
							PolicyDetailActivity.ORDERNO = (String) mData
									.get(position).get("policyno");
							PolicyDetailActivity.PRODUCT_NAME = (String) mData
									.get(position).get("title");
							PolicyDetailActivity.POLICY_TYPE = loadService
									.getCodeLable(
											LoadService.CODETYPE_ORDERSTATUS,
											(String) mData.get(position).get(
													"policy_type"));
							PolicyDetailActivity.MONEY = (String) mData.get(
									position).get("money");

							intent.setClass(PolicyListActivity.this,
									PolicyDetailActivity.class);
							startActivity(intent);
						}
					});

			return convertView;
		}

	}

	/**
	 * Per-row cache of child views stored as the row view's tag.
	 */
	public final class ViewHolder {
		public TextView policy_list_item_title;
		public TextView policy_list_item_money;
		public TextView policy_list_item_policyno;
		public TextView policy_list_item_orderno;
		public TextView policy_list_item_policy_type;
		public TextView policy_list_item_order_date;
		public TextView policy_list_item_order_type;
		public ImageView policy_list_item_detele;
		public Button policy_list_item_details;
		public Button policy_list_item_continue_pay;
	}
	
	/**
	 * Asks the server to delete one order and, on resultCode "1", removes the row at position from
	 * mData. The position is the one captured when the row was bound, so it refers to mData's
	 * order at that time; on any other code the server's resultInfoDesc is toasted.
	 */
	public void detele(String orderNo ,String customerId ,final int position) {

		isconn = IsConnUtil.isNetworkAvailable(PolicyListActivity.this);

		if (!isconn) {
			T.showShort(PolicyListActivity.this, "网络连接不可用");
		} else {
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
				JSONObject jsonObject = new JSONObject();

				jsonObject.put("platType", "3");
				jsonObject.put("orderType", "12");

				JSONObject jsonObject2 = new JSONObject();

				jsonObject.put("requestObject", jsonObject2);
				jsonObject2.put("orderNo", orderNo);
				jsonObject2.put("customerId", customerId);

				String sign = GetSign.getSign(jsonObject2.toString());
				jsonObject.put("sign", sign);
				jsonObject.put("dateTime", GetSign.getTime());

				LiteHttpClient liteHttpClient = LiteHttpClient
						.getInstance(PolicyListActivity.this);
				Request request = new Request(URLUtil.DETELE_POLICT_LIST_URL)
						.setMethod(HttpMethod.Post).addHeader("Content-Type",
								"application/json");
 
				// Unlike the list request, this body is passed through URLDecoder, which turns any
				// %xx sequences into characters and any '+' into a space before sending.
				request.addParam("", URLDecoder.decode(jsonObject.toString(),
						"UTF-8"));

				HttpAsyncExcutor excutor = new HttpAsyncExcutor();
				excutor.execute(liteHttpClient, request,
						new HttpResponseHandler() {

							@Override
							protected void onSuccess(Response res,
									HttpStatus httpStatus,
									NameValuePair[] headers) {

								final String json = res.getString();
								System.out.println("----返回报文---" + json);

								if (!"".equals(json) && json != null) {
									DialogUtil.DialogDismiss();
									try {

										JSONObject jsonObject = new JSONObject(
												json);

										// Only the exact string "1" counts as success; a missing
										// resultCode gives "" and falls to the message branch.
										if ("1".equals(jsonObject
												.optString("resultCode"))) {
											
											mData.remove(position);
											adapter.notifyDataSetChanged();
										} else {
											T.showShort(PolicyListActivity.this,
													jsonObject
															.optString("resultInfoDesc"));
										}

									} catch (Exception e) {
									}
								}
							}

							@Override
							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(PolicyListActivity.this, "接口请求失败");
							}
						});
			} catch (Exception e) {
			}
		}
	}
	 /**
	  * Fetches payment details for the order at position and, when the server returns them, fills
	  * the ProductApplication singleton and opens the payment screen that matches the trade type.
	  * The screen that opens later reads its order from that shared state, so all the setters must
	  * run before startActivity.
	  */
	 public  void initGetPayType(int position) {
	      	
		 isconn = IsConnUtil.isNetworkAvailable(PolicyListActivity.this);

		  if (!isconn) {
				T.showShort(PolicyListActivity.this, "网络连接不可用");
			}else{
				DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		        try
		        {
		          JSONObject jsonObject = new JSONObject();

		          jsonObject.put("platType", "3");
		          jsonObject.put("orderType", "12");

		          JSONObject jsonObject2 = new JSONObject();

		          jsonObject.put("requestObject", jsonObject2);
		          jsonObject2.put("orderNo", (String) mData.get(position).get("policyno"));
		          jsonObject2.put("customerId", id);

		          String sign = GetSign.getSign(jsonObject2.toString());
		          jsonObject.put("sign", sign);
		          jsonObject.put("dateTime", GetSign.getTime());

		          LiteHttpClient liteHttpClient = LiteHttpClient.getInstance(PolicyListActivity.this);
		          Request request = new Request(URLUtil.CONTINUE_PAYMENT_URL).setMethod(HttpMethod.Post).addHeader("Content-Type", "application/json");
		          request.addParam("", jsonObject.toString());
		          
		          HttpAsyncExcutor excutor = new HttpAsyncExcutor();
		          excutor.execute(liteHttpClient, request, new HttpResponseHandler()
		          {
		            protected void onSuccess(Response res, HttpStatus httpStatus, NameValuePair[] headers)
		            {
		              String json = res.getString();
		              
		              if(!"".equals(json) && json != null){
		            
		            	  DialogUtil.DialogDismiss();
		            	 
		              try{
		                
		                    // URLUtil.URLreturn extracts the payload from the raw response; a null
		                    // result means there is nothing to pay, so no screen opens.
		                    String data = URLUtil.URLreturn(json, PolicyListActivity.this);
		           
		                if(data !=null){
		                	 PayType payType = JacksonUtil.toObject(data,PayType.class);
		                	 // Any missing nested DTO here throws and is swallowed by the catch
		                	 // below, so nothing opens and nothing is reported.
		                	 ProductApplication.getIntence().setTradeType(payType.getEbizOrderAccountDTO().getTradeType());
		                	 
		                	 System.out.println("----支付方式-----"+payType.getEbizOrderAccountDTO().getTradeType());
		                	 
		               		 ProductApplication.getIntence().setProductName(payType.getEbizProductDTO().getProductName());
		               		 ProductApplication.getIntence().setOrderAmount(payType.getOrderAmount()+"");
		               	 
		               		 ProductApplication.getIntence().setName(payType.getEbizAppntDTO().getName());
		               		 ProductApplication.getIntence().setIdno(payType.getEbizAppntDTO().getIdNo());
		               		 ProductApplication.getIntence().setMobile(payType.getEbizAppntDTO().getMobile());
		               	 
		               		 ProductApplication.getIntence().setOrderNo(payType.getOrderNo());
		               		 // customerId comes from this activity's stored id, not from the
		               		 // payment response.
		               		 ProductApplication.getIntence().setCustomerId(id);
		               		
		               		 // Only trade types "3" and "10" open a screen; for any other value,
		               		 // the data is stored but the user stays on the list.
		               		 if("3".equals(payType.getEbizOrderAccountDTO().getTradeType())){
		               			 
		               			Intent intent =new Intent();
		         				intent.setClass(PolicyListActivity.this, PayMentActivity.class);
		         				startActivity(intent);
		               			
		               		 }else if("10".equals(payType.getEbizOrderAccountDTO().getTradeType())){
		               			 
		               			Intent intent =new Intent();
		         				intent.setClass(PolicyListActivity.this, PayMentActivity10.class);
		         				startActivity(intent);
		               			 
		               		 }
	                	 
	                	 }
		                } catch (Exception e)
		                {
		                }

		              }
		            }

		            protected void onFailure(Response res, HttpException e)
		            {
		              DialogUtil.DialogDismiss();
		              T.showShort(PolicyListActivity.this, "接口请求失败");
		            }
		          });
		        }
		        catch (Exception e) {
				}
			}
	  }
	 
	 /**
	  * Returns to page 1 so that refresh replaces the list with the first page.
	  */
	 public void onRefresh() {
		 page = 1;
		 init_list(DRAG_INDEX);
	 }
	 private static final int LOADMORE_INDEX = 2;
	 private View loadMoreView;
	 private int visibleLastIndex = 0; 
	 private int visibleItemCount;
	 /**
	  * The next page is requested; if it fails, loadFailed steps page back so the same page is
	  * asked for on the next scroll. For example, with page at 2, a failed load-more goes 2 → 3 →
	  * 2.
	  */
	 public void onLoadMore() {
			page++;
			init_list(LOADMORE_INDEX);
		}

	/** Ends a refresh or load-more that got no list; the page a load-more asked for is asked for again. */
	private void loadFailed(int index) {
		// Index 3 (the explicit load) needs no completion call here, because it drives no
		// DragListView gesture.
		if (index == LOADMORE_INDEX) {
			page--;
			policy_list.onLoadMoreComplete(false);
		} else if (index == DRAG_INDEX) {
			policy_list.onRefreshComplete();
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Resets the shared static state so the next instance starts at page 1. With "00",
        // onCreate highlights the first tab.
        orderStatus = "00";
		isrun = false;
		page=1;
	}
	
	@Override
	public void onResume() {
		/**
		 * 友盟统计
		 */
		super.onResume();
		// Umeng analytics session tracking; each onResume call is paired with
		// MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	 
}
