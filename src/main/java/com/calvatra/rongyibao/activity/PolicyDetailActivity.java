/*
 * Shows the summary of one insurance order and fetches its full detail from the server so the
 * section screens can display it. onCreate fills the header from the static PRODUCT_NAME, ORDERNO,
 * POLICY_TYPE and MONEY values, wires each section row and the back button to onClick, then calls
 * init. init posts a signed JSON request asynchronously, and a successful non-empty reply is
 * parsed into a PolicyDetail and appended to policyDetails. onClick opens a section screen only
 * once that list is non-empty, passing the whole list as a Serializable extra, so taps made before
 * the reply arrives do nothing.
 */
package com.calvatra.rongyibao.activity;

import com.calvatra.rongyibao.util.URLUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.vo.PolicyDetail;
import com.calvatra.rongyibao.vo.PolicyDetail_ebizAppntDTO;
import com.calvatra.rongyibao.vo.PolicyDetail_ebizBnfList;
import com.calvatra.rongyibao.vo.PolicyDetail_ebizInsuredDTO;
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

import org.json.JSONObject;

public class PolicyDetailActivity extends Activity implements View.OnClickListener{
	/**
	 * Cleared in onDestroy; nothing in this class sets it to true.
	 */
	public static boolean isrun=false;
	/**
	 * Header values and the order number for the request; onCreate and init read them once, so
	 * they must be set before this activity is created.
	 */
	public static String PRODUCT_NAME="";
	public static String ORDERNO="";
	public static String POLICY_TYPE="";
	public static String MONEY="";
	private Button back; //返回按钮
	private TextView title;//页面标题
	private LinearLayout policy_detail_1;
	private LinearLayout policy_detail_2; //投保人
	private LinearLayout policy_detail_3; //被保人
	private LinearLayout policy_detail_4; //受益人
	private LinearLayout policy_detail_5;
	private LinearLayout policy_detail_chanpin; //保险产品
	private TextView policy_detail_title; //产品名称
	private TextView policy_detail_no; //订单号
	private TextView policy_detail_paystate; //保单状态
	private TextView policy_detail_money; //收取保费
	private String id; //登录ID
	private SharedPreferencesUtil users; //读取登录缓存
	private SharedPreferencesUtil policy; //保单状态缓存
	private boolean isconn=false;
	private Thread policyDetailThread;
	PolicyDetail policyDetail;
	/**
	 * Holds at most one parsed reply, since init runs once per instance; the section screens read
	 * only index 0.
	 */
	List<PolicyDetail> policyDetails = new ArrayList<PolicyDetail>();
	List<PolicyDetail_ebizAppntDTO> policyDetail_ebizAppntDTOs = new ArrayList<PolicyDetail_ebizAppntDTO>();
	List<PolicyDetail_ebizInsuredDTO> policyDetail_ebizInsuredDTOs = new ArrayList<PolicyDetail_ebizInsuredDTO>(); 
	List<PolicyDetail_ebizBnfList> policyDetail_ebizBnfLists = new ArrayList<PolicyDetail_ebizBnfList>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		users=SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// A missing login entry yields the string "-1", which is then sent as customerId.
		id=users.GetInt("id", -1)+"";
		
		back=(Button) findViewById(R.id.back);
		
		title=(TextView) findViewById(R.id.title);
		title.setText("订单详情");
		
		policy_detail_1=(LinearLayout) findViewById(R.id.policy_detail_1);
		policy_detail_2=(LinearLayout) findViewById(R.id.policy_detail_2);
		policy_detail_3=(LinearLayout) findViewById(R.id.policy_detail_3);
		policy_detail_4=(LinearLayout) findViewById(R.id.policy_detail_4);
		policy_detail_5=(LinearLayout) findViewById(R.id.policy_detail_5);
		policy_detail_chanpin=(LinearLayout) findViewById(R.id.policy_detail_chanpin);
		
		policy_detail_title=(TextView) findViewById(R.id.policy_detail_title);
		policy_detail_no=(TextView) findViewById(R.id.policy_detail_no);
		policy_detail_money=(TextView) findViewById(R.id.policy_detail_money);
		policy_detail_paystate=(TextView) findViewById(R.id.policy_detail_paystate);
		
		policy_detail_title.setText(PRODUCT_NAME);
		policy_detail_no.setText(ORDERNO);
		policy_detail_paystate.setText(POLICY_TYPE);
		policy_detail_money.setText(MONEY);
		
		policy_detail_1.setOnClickListener(this);
		policy_detail_2.setOnClickListener(this);
		policy_detail_3.setOnClickListener(this);
		policy_detail_4.setOnClickListener(this);
		policy_detail_5.setOnClickListener(this);
		policy_detail_chanpin.setOnClickListener(this);
		back.setOnClickListener(this);
		
		// Runs after all listeners are set; taps before the reply finishes are ignored by the size
		// checks in onClick.
		init();
		
		
	}
	
	/**
	 * 初始化保单详情接口
	 */
	private void init() {
		isconn=IsConnUtil.isNetworkAvailable(PolicyDetailActivity.this);
		// Without a network no request is sent, so policyDetails stays empty and every section row
		// stays inert.
		if(!isconn){
			T.showShort(PolicyDetailActivity.this, "网络连接不可用");
		}else{
			// The loading dialog is dismissed in both onSuccess and onFailure of the handler
			// below.
			DialogUtil.createLoadingDialog(this,"正在加载数据。。");
			JSONObject objParams = new JSONObject();
			try {
				objParams.put("platType", "3");
				objParams.put("orderType", "12");//订单类型
				JSONObject obj2 = new JSONObject();
				// obj2 is added by reference, so the fields put into it afterwards still appear
				// when objParams is serialized.
				objParams.put("requestObject", obj2);
				obj2.put("customerId", id);
				obj2.put("orderNo", ORDERNO);//订单号

				// The signature covers only the inner requestObject and must be computed after
				// customerId and orderNo are put, otherwise it would be taken over a different
				// string than the one sent.
				String sign = GetSign.getSign(obj2.toString());
				objParams.put("sign", sign);
				objParams.put("dateTime", GetSign.getTime());

				final LiteHttpClient client = LiteHttpClient.getInstance(this);
					String url = URLUtil.POLICT_DETAIL_URL;
					final Request request = new Request(url)
							.setMethod(HttpMethod.Post);
					// 手动添加一个 key为"Content-Type"，value为"application/json"的头部
					request.addHeader("Content-Type", "application/json");
					// 添加一个名称为空、值为请求JSON的参数
					request.addParam("", objParams.toString());
					final HttpAsyncExcutor exe = new HttpAsyncExcutor();
					// Runs the request off the main thread; the handler callbacks dismiss the
					// dialog and report the result.
					exe.execute(client, request, new HttpResponseHandler() {
							@Override
							protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
								DialogUtil.DialogDismiss();
								String json = res.getString();
								if("".equals(json)||json==null){
									
								}else{
									System.out.println("----json--------"+json);
									// Parsed by JacksonUtil into one PolicyDetail; adding it to
									// the list is what enables the section rows.
									policyDetail=JacksonUtil.toObject(json, PolicyDetail.class);
									policyDetails.add(policyDetail);
								}
							}
							@Override
							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								// The list stays empty on failure, so the section rows stay inert
								// until the screen is opened again.
								T.showShort(PolicyDetailActivity.this, "接口请求失败");
							}
					});
				} catch (Exception e) {
				}	
			}
	}
	
	@Override
	public void onClick(View v) {
		//页面跳转
		switch (v.getId()) {
		case R.id.policy_detail_1:
			// Each section branch follows the same pattern: only when data has arrived, put the
			// list under the key "policyDetail" and start that section's activity.
			if(policyDetails.size()!=0){
				Intent intent1=new Intent();
				intent1.putExtra("policyDetail", (Serializable) policyDetails );
				intent1.setClass(PolicyDetailActivity.this, PolicyDetailActivity1.class);
				startActivity(intent1);
			}
			break;
		case R.id.policy_detail_2:
			if(policyDetails.size()!=0){
				Intent intent2=new Intent();
				intent2.putExtra("policyDetail", (Serializable) policyDetails );
				intent2.setClass(PolicyDetailActivity.this, PolicyDetailActivity2.class);
				startActivity(intent2);
			}
			break;
		case R.id.policy_detail_3:
			if(policyDetails.size()!=0){
				Intent intent3=new Intent();
				intent3.putExtra("policyDetail", (Serializable) policyDetails );
				intent3.setClass(PolicyDetailActivity.this, PolicyDetailActivity3.class);
				startActivity(intent3);
			}
			break;
		case R.id.policy_detail_4:
			if(policyDetails.size()!=0){
				Intent intent4=new Intent();
				intent4.putExtra("policyDetail", (Serializable) policyDetails );
				intent4.setClass(PolicyDetailActivity.this, PolicyDetailActivity4.class);
				startActivity(intent4);
			}
			break;
		case R.id.policy_detail_5:
			if(policyDetails.size()!=0){
				Intent intent5=new Intent();
				intent5.putExtra("policyDetail", (Serializable) policyDetails );
				intent5.setClass(PolicyDetailActivity.this, PolicyDetailActivity5.class);
				startActivity(intent5);
			}
			break;
		case R.id.policy_detail_chanpin:
			if(policyDetails.size()!=0){
				Intent intent_chanpin=new Intent();
				intent_chanpin.putExtra("policyDetail", (Serializable) policyDetails );
				// Only the product screen also gets the extra "type" with the value "0".
				intent_chanpin.putExtra("type", "0");
				intent_chanpin.setClass(PolicyDetailActivity.this, PolicyDetailActivity_Chanpin.class);
				startActivity(intent_chanpin);
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared static flag when this screen is destroyed.
		isrun=false;
	}
	@Override
	public void onResume() {
	super.onResume();
	// Umeng session tracking, paired with the onPause call below.
	MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
	}

}
