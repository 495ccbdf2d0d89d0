/*
 * Shows the service menu for one insurance policy and lets each entry open its next screen only
 * when the server allows it. The launching Intent supplies the policy number, the jiazhi text, the
 * hesitation date and the order details, and the customer id comes from the "user" preferences.
 * Every onResume posts a signed request to URLUtil.ISCLICK and stores the parsed reply in map_msg.
 * onClick checks whether that map's "refund", "loan", "edorPay", "repay" or "infoModify" entry
 * equals "1" to decide between starting an activity and showing a refusal toast. Until the first
 * reply arrives, map_msg is null, so every gated entry only shows its toast.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SerializableMap;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保单服务
 */
public class MsgActivity2 extends Activity implements View.OnClickListener {
	private Button back;;
	private TextView title;
	/**
	 * Flags from the last successful ISCLICK reply. It is null until one arrives, it is replaced
	 * on each resume, and it keeps its old value when a request fails.
	 */
	private Map map_msg;

	private SharedPreferencesUtil users;
	private LinearLayout policy_detail_baoquan;
	private LinearLayout layout_tuibao; // 退保申请
	private LinearLayout layout_daikuan; // 保单贷款
	private LinearLayout layout_huankuan; // 保单还款
	private LinearLayout layout_changemsg_tou; // 变更投保人资料
	private LinearLayout layout_changemsg_bei; // 变更被保人资料

	/**
	 * Customer id as text. When the preference has no "id", this becomes "-1", and that value is
	 * still sent in every request.
	 */
	private String id; // userID 存
	private String contNo;

	private String jiazhi;

	/**
	 * Replaced in init by the "orderDetail" extra, which is null if the extra is absent. It is
	 * only passed on to BaoquanMsgActivity.
	 */
	List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
	private TextView tv_huankuan_title;
	/**
	 * Falls back to 0 when the extra is missing. It is only passed on to TuibaoActivity.
	 */
	private long lastHesitateDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg2);
		users = SharedPreferencesUtil.GetSharePreFerences(MsgActivity2.this,
				"user");
		// The int is concatenated to a string for the JSON body, e.g. 1024 becomes "1024".
		id = users.GetInt("id", -1) + "";
		init();
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("保单保全服务");
		// Replaces the empty list created at the field declaration, so the field's initial value
		// is never used after this point.
		orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra(
				"orderDetail");
		contNo = getIntent().getStringExtra("contNo");
		jiazhi = getIntent().getStringExtra("jiazhi");
		lastHesitateDate = getIntent().getLongExtra("lastHesitateDate", 0);
		policy_detail_baoquan = (LinearLayout) findViewById(R.id.policy_detail_baoquan);
		layout_tuibao = (LinearLayout) findViewById(R.id.policy_detail_tuibao); // 退保
		layout_daikuan = (LinearLayout) findViewById(R.id.policy_detail_daikuan); // 贷款
		layout_huankuan = (LinearLayout) findViewById(R.id.policy_detail_huankuan); // 还款

		policy_detail_baoquan.setOnClickListener(this);
		layout_tuibao.setOnClickListener(this);
		layout_daikuan.setOnClickListener(this);
		layout_huankuan.setOnClickListener(this);

		layout_changemsg_tou = (LinearLayout) findViewById(R.id.usercenter_changemsg_tou); // 投保人
		layout_changemsg_bei = (LinearLayout) findViewById(R.id.usercenter_changemsg_bei); // 被保人

		layout_changemsg_tou.setOnClickListener(this);
		layout_changemsg_bei.setOnClickListener(this);
// This label is rewritten by every successful ISCLICK reply.
tv_huankuan_title = (TextView) findViewById(R.id.policy_detail_huankuan_title);
	}

	/**
	 * The policy-details entry is never gated. The refund, loan, repayment and two change entries
	 * all depend on map_msg. The back button only closes the screen.
	 */
	public void onClick(View v) {
		Intent intent_tou = null;
		Intent intent_bei = null;
		Intent intent_daikuan =null;
		Intent intent_baoquan =null;
		Intent intent_tuibao =null;
		
		switch (v.getId()) {
		case R.id.policy_detail_baoquan:
			// 保全声明
			intent_baoquan = new Intent(this, BaoquanMsgActivity.class);
			intent_baoquan.putExtra("orderDetail", (Serializable) orderDetails);
			startActivity(intent_baoquan);
			break;
		case R.id.policy_detail_tuibao:
			// 退保
			if(map_msg != null && map_msg.get("refund").toString().equals("1")){
				intent_tuibao = new Intent(this, TuibaoActivity.class);
				intent_tuibao.putExtra("contNo", contNo);
				intent_tuibao.putExtra("jiazhi", jiazhi);
				intent_tuibao.putExtra("lastHesitateDate", lastHesitateDate);
				startActivity(intent_tuibao);
			}else{
				Toast.makeText(getApplicationContext(),"该保单目前不能退保领取", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.policy_detail_daikuan:
			// 贷款
			
			if(map_msg != null && map_msg.get("loan").toString().equals("1")){
				intent_daikuan = new Intent(this,DaikuanActivity.class);
				intent_daikuan.putExtra("contNo", contNo);
				intent_daikuan.putExtra("jiazhi", jiazhi);
				startActivity(intent_daikuan);
			}else{
				Toast.makeText(getApplicationContext(),"该保单目前不能贷款", Toast.LENGTH_SHORT).show();
			}
			
			break;

		case R.id.policy_detail_huankuan:
			// 还款
			if( map_msg != null && map_msg.get("edorPay").toString().equals("1")){
				getIspay();
			}else if(map_msg != null && map_msg.get("repay").toString().equals("1")){
				Intent huankuano = new Intent(this, HuankuanActivity.class);
				huankuano.putExtra("contNo", contNo);
				huankuano.putExtra("jiazhi", jiazhi);
				startActivity(huankuano);
			}else{
				Toast.makeText(getApplicationContext(),"该保单目前不能还款", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.usercenter_changemsg_tou:
			// 变更投保人资料
			if(map_msg != null && map_msg.get("infoModify").toString().equals("1")){
				intent_tou = new Intent(this, ChangeMsgActivity_Tou.class);
				intent_tou.putExtra("type", 2);
				intent_tou.putExtra("contNo", contNo);
				startActivity(intent_tou);
			}else{
				Toast.makeText(getApplicationContext(),"该保单目前不能进行投保人资料变更", Toast.LENGTH_SHORT).show();
			}
			
			break;

		case R.id.usercenter_changemsg_bei:
			// 变更被保人保单
			if(map_msg != null && map_msg.get("infoModify").toString().equals("1")){
				intent_bei = new Intent(this, ChangeMsgActivity_Tou.class);
				intent_bei.putExtra("type", 1);
				intent_bei.putExtra("contNo", contNo);
				startActivity(intent_bei);
			}else{
				Toast.makeText(getApplicationContext(),"该保单目前不能进行被保人资料变更", Toast.LENGTH_SHORT).show();
			}
			
			break;

		case R.id.back:
			finish();
			break;
		
		}

	}
	/**
	 * Sends { platType, orderType, requestObject{customerId, contNo}, sign, dateTime }. The sign
	 * is computed only from requestObject's JSON text, after both of its fields are set. The reply
	 * arrives on the handler callbacks, so the flags are not available when this method returns.
	 */
	private void getIsClick() {
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		
		try {

			JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject object2 = new JSONObject();
			object.put("requestObject", object2);
			object2.put("customerId", id);
			object2.put("contNo", contNo);

			String sign = GetSign.getSign(object2.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.ISCLICK)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole envelope goes as one parameter with an empty name, next to the JSON
			// content-type header.
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
							// Dismissed first so the loading dialog closes on both the success and
							// the refusal branch.
							DialogUtil.DialogDismiss();
							String responseString = res.getString();
							// URLUtil.getMsg decides whether the server accepted the call. When it
							// did not, the server's failure text from getfaild is toasted and
							// map_msg keeps its previous value.
							boolean isMsg = URLUtil.getMsg(responseString);
							if (isMsg) {
								
									 map_msg = Json
											.getIsClick(responseString);
									 // Keeps the label consistent with onClick, which takes the
									 // ISPAY path under the same edorPay condition.
									 if( map_msg.get("edorPay").toString().equals("1")){
											tv_huankuan_title.setText("保单还款继续支付");
									 }else{
										 tv_huankuan_title.setText("保单还款");
									 }
							} else {

								Toast.makeText(
										MsgActivity2.this.getApplicationContext(), URLUtil.getfaild(responseString),
										Toast.LENGTH_SHORT).show();
							}

						}

						@Override
						protected void onFailure(Response res,
								HttpException e) {
							// A transport failure leaves map_msg unchanged, so the gates keep the
							// result of the last successful reply.
							DialogUtil.DialogDismiss();
							T.showLong(MsgActivity2.this, "接口请求失败");
						}

					});

		} catch (Exception e) {
		}

	}
	
	/**
	 * Uses the same envelope and signing as getIsClick but posts to URLUtil.ISPAY. On success it
	 * opens HuankuanActivity_Three instead of updating state.
	 */
	private void getIspay() {
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {

			JSONObject object = new JSONObject();
			object.put("platType", "3");
			object.put("orderType", "12");
			JSONObject object2 = new JSONObject();
			object.put("requestObject", object2);
			object2.put("customerId", id);
			object2.put("contNo", contNo);
			String sign = GetSign.getSign(object2.toString());
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());
			System.out.println("--------提交订单报文-------" + object.toString());
			LiteHttpClient client = LiteHttpClient.getInstance(this);
			Request request = new Request(URLUtil.ISPAY)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());

			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request,
					new HttpResponseHandler() {
						@Override
						protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String responseString = res.getString();
							boolean isMsg = URLUtil.getMsg(responseString);
							if (isMsg) {
								Map map_ispay = Json
										.getIsPay(responseString);
								
								 Intent intent = new Intent(MsgActivity2.this,
								 HuankuanActivity_Three.class);
								 // The map is wrapped in a SerializableMap inside a Bundle under
								 // "map_ispay", and that Bundle is added under the same key. The
								 // receiver must read the Bundle extra first and then the
								 // serializable inside it.
								 Bundle args = new Bundle();
								 SerializableMap tmpmap = new SerializableMap(); 
								  tmpmap.setMap(map_ispay);
								  args.putSerializable("map_ispay",tmpmap);
								 intent.putExtra("map_ispay",args);
								 startActivity(intent);
								
							} else {

								Toast.makeText(
										MsgActivity2.this.getApplicationContext(),URLUtil.getfaild(responseString),
										Toast.LENGTH_SHORT).show();
							}

						}

						@Override
						protected void onFailure(Response res,
								HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(MsgActivity2.this, "接口请求失败");
						}

					});

		} catch (Exception e) {
		}
	}
	/**
	 * Fetches the flags again on every return to this screen, such as after a repayment or change
	 * screen finishes, so the gates and the repayment label follow the server's current state.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		getIsClick();
	}

	/**
	 * Paired with the MobclickAgent.onResume call above.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
