/*
 * Builds the "more" tab: it inflates the more layout, sends clicks on several rows to one
 * listener, and switches which rows show based on a stored login status. onAttach stores the host
 * activity in a static field, and every later toast, intent and dialog uses it. onCreateView loads
 * the "user" preferences and inflates the view, and onActivityCreated looks up rows in that view,
 * so these callbacks must run in this order. Most rows open an activity only after checking a
 * connectivity flag, while the update row hands version checking to UmengUpdateAgent. init builds
 * a signed JSON request for a server-side update check and passes the returned version to
 * UpdateManager.
 */
package com.calvatra.rongyibao.fragment;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.activity.BindPhoneActivity;
import com.calvatra.rongyibao.activity.ChangePasswordActivity;
import com.calvatra.rongyibao.activity.ContactUsActivity;
import com.calvatra.rongyibao.activity.DirectionActivity;
import com.calvatra.rongyibao.activity.IndividualActivity;
import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.RegistActivity;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.UpdateManager;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面
 * 
 */
public class FragmentMore extends Fragment {

	private Context mContext;
	/**
	 * Static, so all instances of this fragment share it; each onAttach overwrites it with the
	 * newest host.
	 */
	static Activity activity;

	public Button back;
	public TextView title;
	/**
	 * Assigned only in onActivityCreated, so a connection lost or regained later is not seen until
	 * the view is created again.
	 */
	private boolean isconn = false;
	private View layout;

	/**
	 * Container that onResume hides when the stored status is 1 and shows otherwise.
	 */
	private LinearLayout more;

	private LinearLayout more_1;
	private LinearLayout more_2;
	private LinearLayout more_3;
	private LinearLayout more_4;
	private LinearLayout more_5;
	private LinearLayout more_6;
	private LinearLayout more_7;
	private LinearLayout more_8;
	@SuppressWarnings("unused")
	private int status;
	@SuppressWarnings("unused")
	private String id;
	@SuppressWarnings("unused")
	private SharedPreferencesUtil users;

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("-----onCreateView------");
		// Loaded here because onResume reads id and status from it, and onCreateView always runs
		// before onResume.
		users = SharedPreferencesUtil.GetSharePreFerences(activity, "user");
		// Kept in a field because onActivityCreated and onResume look up views through it rather
		// than through getView().
		layout = inflater.inflate(R.layout.more, null);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("-----onActivityCreated------");
		back = (Button) layout.findViewById(R.id.back);
		back.setVisibility(android.view.View.GONE);
		title = (TextView) layout.findViewById(R.id.title);
		title.setText(getActivity().getResources().getString(R.string.more));
		isconn = IsConnUtil.isNetworkAvailable(activity);
		// Records this tab in the shared fragment flag and clears the shared product type, which
		// FragmentProductCenter.init_date sends as productType.
		ProductApplication.getIntence().setFragmentFlag(3);
		ProductApplication.getIntence().setProductType("");
		more_1 = (LinearLayout) layout.findViewById(R.id.more_1);
		more_2 = (LinearLayout) layout.findViewById(R.id.more_2);
		more_8 = (LinearLayout) layout.findViewById(R.id.more_8);
		more_5 = (LinearLayout) layout.findViewById(R.id.more_5);
		more_6 = (LinearLayout) layout.findViewById(R.id.more_6);
		more_7 = (LinearLayout) layout.findViewById(R.id.more_7);
		more = (LinearLayout) layout.findViewById(R.id.more);
		// All rows share ButtonListener, which picks the action from the clicked view's id.
		more_1.setOnClickListener(ButtonListener);
		more_2.setOnClickListener(ButtonListener);
		more_8.setOnClickListener(ButtonListener);
		more_5.setOnClickListener(ButtonListener);
		more_6.setOnClickListener(ButtonListener);
		more_7.setOnClickListener(ButtonListener);
	}
	/**
	 * Every branch except the more_7 one checks isconn first and shows a no-network toast instead
	 * of navigating; more_7 opens DirectionActivity whatever the connectivity.
	 */
	View.OnClickListener ButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.more_1:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.more_2:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, RegistActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.more_8:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, IndividualActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.more_5:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					  // Allows the check over any connection type, not only wifi.
					  UmengUpdateAgent.setUpdateOnlyWifi(false);
					  // The listener is registered before update() starts the check, so this
					  // check's result reaches it; it picks a dialog or a toast from the status
					  // code.
					  UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
		 
					        @Override
					        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
					        	
					            switch (updateStatus) {
					            case 0: // has update
					            	 UmengUpdateAgent.showUpdateDialog(activity, updateInfo);  
					                break;
					            case 1: // has no update
					                Toast.makeText(activity, "没有更新", Toast.LENGTH_SHORT).show();
					                break;
					            case 2: // none wifi
					                Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
					                break;
					            case 3: // time out
					                Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
					                break;
					            }
		 
					        }
					  });
					  // Asynchronous: the result arrives later in onUpdateReturned, not on return
					  // from this call.
					  UmengUpdateAgent.update(activity);
				}
				break;
			case R.id.more_6:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, ContactUsActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.more_7:
				Intent intent = new Intent();
				intent.setClass(activity, DirectionActivity.class);
				startActivity(intent);
				break;
			case R.id.more_3:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					Intent intent2 = new Intent();
					intent2.setClass(activity, ChangePasswordActivity.class);
					startActivity(intent2);
				}
				break;

			case R.id.more_4:
				if (!isconn) {
					T.showShort(activity, "网络连接不可用");
				} else {
					Intent intent3 = new Intent();
					intent3.setClass(activity, BindPhoneActivity.class);
					startActivity(intent3);
				}
				break;

			}
		}
	};

	/**
	 * 向服务器查询新版本并提示更新
	 */
	public void init() {
		// Uses the isconn value sampled in onActivityCreated, not a fresh check.
		if (!isconn) {
			T.showShort(activity, "网络连接不可用");
		} else {
			// The dialog is closed in onFailure, and in onSuccess only when the body is non-empty.
			DialogUtil.createLoadingDialog(activity, "正在加载数据。。");
			try {
				JSONObject jsonobj = new JSONObject();
				jsonobj.put("platType", "2");
				jsonobj.put("orderType", "12");
				// Attached before codeType is put into it; put stores the same object, so the
				// serialized outer JSON still contains codeType.
				JSONObject jsonobj2 = new JSONObject();
				jsonobj.put("requestObject", jsonobj2);
				jsonobj2.put("codeType", "app_update");
				// The signature covers only the nested requestObject, here
				// {"codeType":"app_update"}, not platType, orderType or dateTime.
				String sign = GetSign.getSign(jsonobj2.toString());
				jsonobj.put("sign", sign);
				jsonobj.put("dateTime", GetSign.getTime());
				LiteHttpClient liteHttpClient = LiteHttpClient
						.getInstance(activity);
				Request request = new Request(
						URLUtil.UPDATEMANAGER)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type", "application/json");
				// The whole JSON goes as one parameter with an empty name, URL-decoded as UTF-8
				// first.
				request.addParam("", URLDecoder.decode(jsonobj.toString(),
						"UTF-8"));
				HttpAsyncExcutor httpAsyncExcutor = new HttpAsyncExcutor();
				httpAsyncExcutor.execute(liteHttpClient, request,
						new HttpResponseHandler() {
							protected void onSuccess(Response res,
									HttpStatus status, NameValuePair[] headers) {
								String json = res.getString();
								System.out.println("----返回报文---" + json);
								// "".equals(null) is false, so a null body still reaches the null
								// test and is skipped.
								if (!"".equals(json) && json != null) {
									DialogUtil.DialogDismiss();
									System.out.println("--json--" + json);
									try {
										JSONObject result = new JSONObject(json);
										// Copied into the static UpdateManager.downloadUrl only
										// when present, so a response without apkUrl leaves any
										// earlier URL in place.
										if (!"".equals(result.optString("apkUrl"))) {
											UpdateManager.downloadUrl = result.optString("apkUrl");
										}
										if (!"".equals(result.optString("version"))) {
											// Kept in the field, then passed to a new
											// UpdateManager's checkUpdateInfo; an empty version
											// skips the check.
											version = result.optString("version");
											UpdateManager um = new UpdateManager(activity);
											um.checkUpdateInfo(version);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}

							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(activity, "接口请求失败");
							}
						});
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResume() {
		// Reread on every resume so changes to the stored user show up on return to this tab;
		// missing keys give -1 and 0.
		id = users.GetInt("id", -1) + "";
		status = users.GetInt("status", 0);
		// Status 1 hides the more container and shows more_8; any other value, including the
		// default 0, does the reverse.
		if (status == 1) {
			more.setVisibility(android.view.View.GONE);
			more_8.setVisibility(android.view.View.VISIBLE);
		} else {
			more.setVisibility(android.view.View.VISIBLE);
			more_8.setVisibility(android.view.View.GONE);
		}
		super.onResume();
	}

	String version = "";

	@Override
	public void onDestroy() {
		System.out.println("-----onDestroy-----");
		super.onDestroy();
		// Cleared so a later instance does not see a version from this one.
		version = "";
	}
}
