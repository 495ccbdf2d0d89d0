/*
 * Shows the user-center screen: the logged-in user's profile, three counts, and rows that open
 * account screens. onAttach keeps the host activity in a static field, which is used as the
 * context for network checks, toasts and dialogs. onActivityCreated runs initUI before onResume
 * touches any views, checks the network and writes values into the application singleton. onResume
 * reads the login state from the "user" preferences. For a logged-in user it fills the profile and
 * calls init, which posts a signed JSON request and writes the returned counts into the views.
 * onClick and the login dialog share the status field: a tap opens a screen only when status is 1,
 * and otherwise offers to log in.
 */
package com.calvatra.rongyibao.fragment;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.activity.GuanlianActivity;
import com.calvatra.rongyibao.activity.LoginActivity;
import com.calvatra.rongyibao.activity.OrderListActivity;
import com.calvatra.rongyibao.activity.PolicyListActivity;
import com.calvatra.rongyibao.activity.ShouliActivity;
import com.calvatra.rongyibao.activity.UserInforActivity;
import com.calvatra.rongyibao.activity.YanZhenActivity;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.UserInfor;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExcutor;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;

import org.json.JSONObject;

public class FragmentUserCenter extends Fragment implements View.OnClickListener {

	private SharedPreferencesUtil users;
	public Button back;
	public TextView title;
	private RelativeLayout my_policy_rl;// 我的保单布局

	private LinearLayout layout_guanlian;
	private LinearLayout layout_shouli;
	private LinearLayout layout_yanzhen;
	private int status;
	private String id;
	private String name;
	private String mobile;
	private String mobileAuth;
	public TextView my_policy_bepay;// 代交费
	public TextView my_policy_cont;// 保单
	public TextView my_policy_myorder;// 我的订单
	private LinearLayout my_policy_1;// 个人信息布局
	private LinearLayout my_policy_2;// 保单布局
	private LinearLayout my_policy_3;// 我的订单布局
	private LinearLayout my_policy_11;// 待交费布局
	private LinearLayout my_policy_21;// 保单布局
	private LinearLayout my_policy_31;// 我的订单布局
	public TextView my_policy_name;
	public TextView my_policy_sex;
	private String sex = "";
	public TextView my_policy_phone;
	public TextView my_policy_phoneStatus;
	private LoadService loadService;
	private ImageView my_policy_head;
	private Context mContext;
	private View layout;
	/**
	 * This field is static, so it is shared by all instances and holds the activity from the
	 * latest onAttach.
	 */
	static Activity activity;
	private LinearLayout my_policy_ll_1;
	private UserInfor userInfor;
	/**
	 * The value is re-read in onClick and init before each use, so the reading taken in
	 * onActivityCreated is only the starting value.
	 */
	private boolean isconn = false;

	@Override
	public void onAttach(Activity activity) {
		FragmentUserCenter.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.user_center, null);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		loadService = new LoadService(activity);

		initUI();
		// 网络状态判断
		this.isconn = IsConnUtil.isNetworkAvailable(activity);

		// Sets fragment flag 2 and an empty product type in the application singleton for other
		// code to read.
		ProductApplication.getIntence().setFragmentFlag(2);
		ProductApplication.getIntence().setProductType("");
	}

	private void initUI() {
		// getView() is non-null here because onActivityCreated runs after onCreateView has
		// returned. It is the same root view as layout, so both lookups search one tree.
		my_policy_rl = (RelativeLayout) getView().findViewById(
				R.id.my_policy_rl);
		my_policy_1 = (LinearLayout) layout.findViewById(R.id.my_policy_1);
		my_policy_2 = (LinearLayout) layout.findViewById(R.id.my_policy_2);
		my_policy_3 = (LinearLayout) layout.findViewById(R.id.my_policy_3);

		my_policy_11 = (LinearLayout) layout.findViewById(R.id.my_policy_11);
		my_policy_21 = (LinearLayout) layout.findViewById(R.id.my_policy_21);
		my_policy_31 = (LinearLayout) layout.findViewById(R.id.my_policy_31);

		my_policy_cont = (TextView) layout.findViewById(R.id.my_policy_cont);
		my_policy_bepay = (TextView) layout.findViewById(R.id.my_policy_bepay);
		my_policy_myorder = (TextView) layout
				.findViewById(R.id.my_policy_myorder);
		my_policy_name = (TextView) layout.findViewById(R.id.my_policy_name);
		my_policy_sex = (TextView) layout.findViewById(R.id.my_policy_sex);
		my_policy_phone = (TextView) layout.findViewById(R.id.my_policy_phone);
		my_policy_phoneStatus = (TextView) layout
				.findViewById(R.id.my_policy_phoneStatus);
		my_policy_head = (ImageView) layout.findViewById(R.id.my_policy_head);

		back = (Button) layout.findViewById(R.id.back);
		back.setVisibility(View.GONE);
		title = (TextView) layout.findViewById(R.id.title);
		title.setText(getActivity().getResources().getString(R.string.user_center));

		// All nine rows share this fragment as their listener, and onClick tells them apart by
		// view id.
		my_policy_1.setOnClickListener(this);
		my_policy_2.setOnClickListener(this);
		my_policy_3.setOnClickListener(this);

		my_policy_11.setOnClickListener(this);
		my_policy_21.setOnClickListener(this);
		my_policy_31.setOnClickListener(this);
		layout_shouli = (LinearLayout) getView().findViewById(R.id.usercenter_shouli);
		layout_yanzhen = (LinearLayout) getView().findViewById(R.id.usercenter_yanzhen);
		layout_shouli.setOnClickListener(this);
		layout_yanzhen.setOnClickListener(this);
		layout_guanlian = (LinearLayout)getView().findViewById(R.id.usercenter_guanlian);
		layout_guanlian.setOnClickListener(this);
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 is taken as a login, so status becomes 1. Android delivers results before
		// the host resumes, so onResume then reloads status from preferences and overwrites this
		// value.
		if (resultCode == 20) {
			status = 1;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The network is checked afresh on every tap. Each handled case needs a connection first
		// and status 1 second. Without a connection a toast is shown; without login the dialog is
		// shown.
		isconn = IsConnUtil.isNetworkAvailable(activity);
		switch (v.getId()) {
		case R.id.my_policy_1:

			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}

			if (status == 1) {
				Intent intent1 = new Intent();
				intent1.setClass(activity, UserInforActivity.class);
				startActivity(intent1);
			} else {
				dialog_Exit(activity);
			}

			break;
		case R.id.my_policy_2:

			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
				Intent intent2 = new Intent();
				intent2.setClass(activity, PolicyListActivity.class);
				startActivity(intent2);
			} else {
				dialog_Exit(activity);
			}
			break;
		case R.id.my_policy_3:

			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
				Intent intent3 = new Intent();
				intent3.setClass(activity, OrderListActivity.class);
				startActivity(intent3);
			} else {
				dialog_Exit(activity);
			}
			break;
		case R.id.my_policy_11:

			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
				Intent intent4 = new Intent();
				intent4.setClass(activity, PolicyListActivity.class);
				// The static orderStatus field is set to "02" before the policy list starts. The
				// other cases that open PolicyListActivity leave the field as it was.
				PolicyListActivity.orderStatus = "02";// 待缴费
				startActivity(intent4);
			} else {
				dialog_Exit(activity);
			}
			break;
		case R.id.my_policy_21:

			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
				Intent intent5 = new Intent();
				intent5.setClass(activity, PolicyListActivity.class);
				startActivity(intent5);
			} else {
				dialog_Exit(activity);
			}
			break;
		case R.id.my_policy_31:

			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
				Intent intent6 = new Intent();
				intent6.setClass(activity, OrderListActivity.class);
				startActivity(intent6);
			} else {
				dialog_Exit(activity);
			}
			break;

		case R.id.usercenter_shouli:
			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
			Intent intent = new Intent(activity, ShouliActivity.class);				
			startActivity(intent);
			} else {
				dialog_Exit(activity);
			}
			break;
			
		case R.id.usercenter_yanzhen:
			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
			Intent intent = new Intent(activity, YanZhenActivity.class);			
			startActivity(intent);
			} else {
				dialog_Exit(activity);
			}
			break;
			
		case R.id.usercenter_guanlian:
			if (!isconn) {
				T.showShort(activity, "网络连接不可用");
				return;
			}
			if (status == 1) {
			Intent intent = new Intent(getActivity(), GuanlianActivity.class);
			startActivity(intent);
			} else {
				dialog_Exit(activity);
			}
			break;
			
		default:
			break;
		}

	}

	/**
	 * Needs the id that onResume reads from preferences. Without a network it shows a toast and
	 * sends nothing. The envelope holds platType "2", orderType "12", a requestObject carrying
	 * customerId, a sign and a dateTime.
	 */
	public void init() {
		isconn = IsConnUtil.isNetworkAvailable(activity);
		if (!isconn) {
			T.showShort(activity, "网络连接不可用");
			return;
		}
		try {
			// 参数封装
			JSONObject jso = new JSONObject();
			jso.put("platType", "2");
			jso.put("orderType", "12");
			JSONObject jso1 = new JSONObject();
			// The inner object is placed into the envelope before customerId is added. This still
			// works because JSONObject stores the reference, so the later put shows up in
			// jso.toString().
			jso.put("requestObject", jso1);
			jso1.put("customerId", id);

			// The sign covers only the inner object's JSON text, so it must be computed after
			// customerId has been put.
			String sign = GetSign.getSign(jso1.toString());

			jso.put("sign", sign);

			jso.put("dateTime", GetSign.getTime());

			// 网络请求

			LiteHttpClient client = LiteHttpClient.getInstance(activity);
			Request request = new Request(
					URLUtil.USER_INFO_URL)
					.setMethod(HttpMethod.Post); // 创建POST请求。
			request.addHeader("Content-Type", "application/json");
			// The whole envelope is sent as a single parameter with an empty name, together with a
			// JSON Content-Type header.
			request.addParam("", jso.toString());
			final HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {

					String json = res.getString();
					System.out.println("----首页返回报文---" + json);
					// "".equals(null) is false, so this test passes for any non-empty string and
					// reaches the null check without throwing.
					if (!"".equals(json) && json != null) {
						// If parsing gives null, the views keep their previous counts.
						userInfor = JacksonUtil.toObject(json, UserInfor.class);
						if (userInfor != null) {

							// The mapping is payCount to bepay, orderCount to cont, and contCount
							// to myorder.
							my_policy_bepay.setText(userInfor.getPayCount());
							my_policy_cont.setText(userInfor.getOrderCount());
							my_policy_myorder
									.setText(userInfor.getContCount());
						}

					}
				}

				@Override
				protected void onFailure(Response res, HttpException e) {
					// On failure the counts are left unchanged and only a toast is shown.
					T.showShort(activity, "接口请求失败");

				}
			});

		} catch (Exception e) {

		}

	}

	/**
	 * Offers a login when the user has none. Confirm sets LoginActivity.flag to 1, adds the extra
	 * "activity" with value 1, and starts the login screen for a result. Cancel only closes the
	 * dialog.
	 */
	public void dialog_Exit(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您还未登录，需要登录吗?");
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						LoginActivity.flag = 1;
						Intent intent = new Intent();
						intent.putExtra("activity", 1);
						intent.setClass(activity, LoginActivity.class);
						// The fragment's own startActivityForResult is used, so the result with
						// request code 100 comes back to this fragment's onActivityResult.
						startActivityForResult(intent, 100);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

	@Override
	public void onResume() {
		System.out.println("UseronResume++++++++");
		// The "user" preferences are re-read on every resume, so a login made elsewhere shows up
		// when the user returns.
		users = SharedPreferencesUtil.GetSharePreFerences(activity, "user");
		// Login state is re-read on every resume. Only status 1 fills the profile and requests the
		// counts; any other value empties them.
		status = users.GetInt("status", 0);
		if (status == 1) {

			// The numeric id becomes a string; a missing id gives "-1", which init then sends as
			// customerId.
			id = users.GetInt("id", -1) + "";
			name = users.GetString("name", "");
			// Sex 1 maps to 男 and 2 to 女. Any other value leaves sex and the head image as they
			// were before.
			if (users.GetInt("sex", -1) == 1) {
				sex = "男";
			} else if (users.GetInt("sex", -1) == 2) {
				sex = "女";
			}
			mobile = users.GetString("mobile", "");
			// Only the stored string "1" counts as a verified phone number.
			if ("1".equals(users.GetString("mobileAuth", ""))) {
				mobileAuth = "手机号已认证";
			} else {
				mobileAuth = "手机号未认证";
			}
			if ("女".equals(sex)) {
				my_policy_head.setImageResource(R.drawable.f);
			} else if ("男".equals(sex)) {
				my_policy_head.setImageResource(R.drawable.m);
			}
			my_policy_name.setText(name);
			my_policy_sex.setText(sex);
			my_policy_phone.setText(mobile);
			my_policy_phoneStatus.setText(mobileAuth);
			// The counts are requested after the profile fields are filled and id has been set.
			init();
		} else {
			// In the logged-out branch the image and texts are emptied and all three counts show
			// "0".
			my_policy_head.setImageDrawable(null);
			my_policy_name.setText("");
			sex = "";
			my_policy_sex.setText(sex);
			my_policy_phone.setText("");
			my_policy_phoneStatus.setText("");
			my_policy_bepay.setText("0");
			my_policy_cont.setText("0");
			my_policy_myorder.setText("0");
		}
		super.onResume();
	}

}
