/*
 * Shows a policy-loan screen for one insurance policy, identified by the contract number and cash
 * value passed in the intent, and gathers what the next loan step needs. onCreate reads the user
 * id, then sends two signed JSON POSTs at once: getData fetches policy details that setChangeUI
 * writes into the views, and getMoney with type 0 fetches the largest amount that may be borrowed.
 * When the amount field loses focus, a valid entry triggers getMoney with type 1, whose reply
 * fills rate, fee, interest and due date. Each successful reply is also saved into map_all, which
 * the next button hands to DaikuanActivity_Two.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.SerializableMap;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.Load;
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

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保单贷款
 * @ClassName: DaikuanActivity 
 */
public class DaikuanActivity extends Activity implements View.OnClickListener{

	private TextView title;
	private Button back;
	
	private Button button_next;
	/**
	 * Policy-type labels in LoadService order; setChangeUI indexes this array with the reply's
	 * orderType code minus one.
	 */
	private String[] group_ordertype;						//保单类型===

	private LoadService loadService;	
	private SharedPreferencesUtil users;
	/**
	 * User id from the "user" preferences, as text; it is "-1" when no id is stored, and both
	 * requests send it as customerId.
	 */
	private String id;
	private TextView text_contNo,orderType,cvalidate,text_jiazhi,tv_riskCode,tv_riskName,tv_Prem,tv_heji,tv_maxmoney,tv_shijimoney,tv_shouxufei,
					 tv_lilv,tv_lixi,tv_daoqiri;
	private String contNo,jiazhi;
	private EditText et_applymoney;					//申请金额==
	
	/**
	 * Risk entries from the policy reply; only its first entry is ever shown.
	 */
	private ArrayList<Map> list=new ArrayList<Map>();
	private Map map_msg;
	
	/**
	 * Everything the next screen needs, under the keys jiazhi, maxmoney, map_msg and map_money; it
	 * starts with only jiazhi, and the other keys appear as replies arrive.
	 */
	private Map map_all=new HashMap();
	private List<Load> loadordertype = null;
	private LinearLayout layout_edit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daikuan);
		
		 users=SharedPreferencesUtil.GetSharePreFerences(this,"user");
		 id=users.GetInt("id", -1)+"";
		contNo=getIntent().getStringExtra("contNo");
		jiazhi=getIntent().getStringExtra("jiazhi");
		map_all.put("jiazhi", jiazhi);
		init();
		
		// getData and getMoney both return at once, and their replies may arrive in either order;
		// the type 0 call sends the policy value from the intent as its getMoney field.
		getData();
		getMoney(0,jiazhi);
	}

	/**
	 * Must run before getData and getMoney, because their callbacks write into the views found
	 * here.
	 */
	private void init() {
		loadService = new LoadService(this);
		loadordertype = loadService.getAddress(LoadService.CODETYPE_ORDERTYPE, null);// 保单类型--
		group_ordertype = new String[loadordertype.size()];
		for (int i = 0; i < loadordertype.size(); i++) {
			group_ordertype[i] = loadordertype.get(i).getCodeLabel();
		}
		
		title=(TextView) findViewById(R.id.title);
		title.setText("保单贷款");
		back=(Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		button_next=(Button) findViewById(R.id.daikuan_btn_next);
		button_next.setOnClickListener(this);
		
		text_contNo=(TextView) findViewById(R.id.daikuan_contNo);
		orderType=(TextView) findViewById(R.id.daikuan_orderType);
		cvalidate=(TextView) findViewById(R.id.daikuan_cvalidate);
		text_jiazhi=(TextView) findViewById(R.id.daikuan_personvalue);
		text_jiazhi.setText(jiazhi);
		
		tv_riskCode=(TextView) findViewById(R.id.daikuan_riskCode);
		tv_riskName=(TextView) findViewById(R.id.daikuan_riskName);
		tv_Prem=(TextView) findViewById(R.id.daikuan_Prem);
		tv_heji=(TextView) findViewById(R.id.daikuan_heji);
		tv_maxmoney=(TextView) findViewById(R.id.daikuan_maxmoney);
		tv_shijimoney=(TextView) findViewById(R.id.daikuan_shijimoney);
		tv_shouxufei=(TextView) findViewById(R.id.daikuan_shouxufei);
		tv_lilv=(TextView) findViewById(R.id.daikuan_lilv);
		tv_lixi=(TextView) findViewById(R.id.daikuan_lixi);
		tv_daoqiri=(TextView) findViewById(R.id.daikuan_daoqiri);
		
		layout_edit=(LinearLayout) findViewById(R.id.daikuan_layout_edit);
		// Touching the surrounding layout makes it take focus, which pulls focus off the amount
		// field and so runs that field's focus-loss check.
		layout_edit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				layout_edit.setFocusable(true);
				layout_edit.setFocusableInTouchMode(true);
				layout_edit.requestFocus();
				return false;
			}
		});
		
		//申请金额=
		et_applymoney=(EditText) findViewById(R.id.daikuan_applymoney);
		// On focus loss the entry must pass isTwo, be at least 1 and be no more than the stored
		// maxmoney; only then is it sent as a type 1 query. With maxmoney 5000, entries of 0.5 or
		// 6000 only show a toast, while 1200 is queried if isTwo accepts it. Until the type 0
		// reply stores maxmoney, the lookup returns null and toString throws, so the catch shows
		// the invalid-amount toast. Text that Double cannot parse lands in the same catch.
		et_applymoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					// Figures of an earlier amount no longer hold; only this amount's reply fills them again.
					tv_lilv.setText("");
					if(!et_applymoney.getText().toString().trim().equals("")){
						try {
							if(CheckRuleUtil.isTwo(et_applymoney.getText().toString())){
								if(Double.parseDouble(et_applymoney.getText().toString()) < 1){
									T.showLong(DaikuanActivity.this, "输入金额不得小于1元");
								}else if(Double.parseDouble(et_applymoney.getText().toString()) > Double.parseDouble(map_all.get("maxmoney").toString())){
									T.showLong(DaikuanActivity.this, "输入金额不得大于最大可贷金额");
								}else{															
									getMoney(1,et_applymoney.getText().toString());
								}
							}else{
								// An entry rejected by isTwo is erased, so the next focus loss
								// reports an empty field.
								et_applymoney.setText("");
								T.showLong(DaikuanActivity.this, "小数点后不得多于两位小数");
							}						
						} catch (Exception e) {
							T.showLong(DaikuanActivity.this, "请输入正确贷款金额");
						}
					}else{
						T.showLong(DaikuanActivity.this, "请输入贷款金额");
					}
				}
			}
		});
		
		//申请金额=
		et_applymoney.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning false lets the EditText still handle the touch itself.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					// A touch outside the field turns off its focusability; a hover exit makes it
					// focusable again.
					et_applymoney.setFocusable(false);
					et_applymoney.setFocusableInTouchMode(false);
				}
				if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
					et_applymoney.setFocusable(true);
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daikuan_btn_next:			
				// tv_lilv is filled only by a successful type 1 reply, so an empty rate means
				// map_all has no "map_money" for the amount now entered.
				if(tv_lilv.getText().toString().equals("")){
					T.showLong(this, "请确定贷款金额");
				}else{
					try {
						// The map is wrapped in SerializableMap inside a Bundle; the next screen
						// gets that Bundle as the "map_all" extra, along with the contract number.
						Intent intent=new Intent(this,DaikuanActivity_Two.class);
						Bundle bundle = new Bundle();  	
						SerializableMap tmpmap=new SerializableMap();
						tmpmap.setMap(map_all);
						bundle.putSerializable("map_all", tmpmap);
						intent.putExtra("map_all", bundle);
						intent.putExtra("contNo", contNo);
						startActivity(intent);
					} catch (Exception e) {
						T.showLong(this, "此操作无效");
					}
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}	
	}
	
	//获取保单信息
	public void getData(){
		// The loading dialog is closed only in the two reply callbacks.
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
			JSONObject jsonObject=new JSONObject();
				// platType, orderType and surrenderType are fixed codes sent on every call; only
				// customerId and contNo vary.
				jsonObject.put("platType", "3");
				jsonObject.put("orderType", "12");
			JSONObject requestObject=new JSONObject();		
				jsonObject.put("requestObject", requestObject);
				requestObject.put("customerId", id);		
				requestObject.put("surrenderType", "6");
				requestObject.put("contNo", contNo);
			// The sign covers only requestObject's text, so every field of it must be put before
			// this line. jsonObject holds the same requestObject, so the fields put into it afterwards
			// are still sent.
			String sign=GetSign.getSign(requestObject.toString());		
				jsonObject.put("sign", sign);
				jsonObject.put("dateTime", GetSign.getTime());
						
			LiteHttpClient client = LiteHttpClient.getInstance(DaikuanActivity.this);
			final Request request = new Request(URLUtil.DAIKUAN_BAOQUAN)
			.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON text goes as one parameter with an empty name, alongside the JSON
			// content-type header.
			request.addParam("", jsonObject.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
					String json = res.getString();
					// getMsg decides whether the reply counts as success; otherwise getfaild's
					// text is shown and the policy views stay blank.
					if(URLUtil.getMsg(json)){
						map_msg=Json.getBaoDanMsg(json);
						// list must be set before setChangeUI runs, because setChangeUI reads its
						// first entry.
						list = (ArrayList<Map>) map_msg.get("list");
						map_all.put("map_msg", map_msg);
						setChangeUI();
					} else {
						Toast.makeText(getApplicationContext(), URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(DaikuanActivity.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
			
		}
	}
	
	//获取可贷款金额===
	public void getMoney(final int type , String vaule){
		// Builds the same signed body as getData, adds contValueQryReqDTO carrying the amount
		// under getMoney, and posts it to GETMONEY. Type 0 queries with the policy value and
		// stores the answer as the ceiling; type 1 queries with the user's amount and fills the
		// loan details.
		try {
			JSONObject jsonObject=new JSONObject();
				jsonObject.put("platType", "3");
				jsonObject.put("orderType", "12");
			JSONObject requestObject=new JSONObject();		
				jsonObject.put("requestObject", requestObject);
				requestObject.put("customerId", id);		
				requestObject.put("surrenderType", "6");
				requestObject.put("contNo", contNo);	
			JSONObject contValueQryReqDTO=new JSONObject();		
				requestObject.put("contValueQryReqDTO", contValueQryReqDTO);
				contValueQryReqDTO.put("getMoney",vaule);
			String sign=GetSign.getSign(requestObject.toString());		
				jsonObject.put("sign", sign);
				jsonObject.put("dateTime", GetSign.getTime());
								
			LiteHttpClient client = LiteHttpClient.getInstance(DaikuanActivity.this);
			final Request request = new Request(URLUtil.GETMONEY)
			.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", jsonObject.toString());
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {
				@Override
				protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
					String json = res.getString();
					// The pattern keeps at least one integer digit and exactly two decimals, so
					// interest shows as, for example, 250.00.
					DecimalFormat df=new DecimalFormat("######0.00"); 
					if(URLUtil.getMsg(json)){
						Map map_money=Json.getMaxMoney(json);
						if(type==0){
							tv_maxmoney.setText(map_money.get("calResultValue").toString()+"元");
							// Stored as text so the focus check can parse it back as the upper
							// bound.
							map_all.put("maxmoney", map_money.get("calResultValue").toString());
						}else{
							tv_shijimoney.setText(map_money.get("calResultValue").toString()+"元");
							tv_shouxufei.setText(map_money.get("mSXValues").toString()+"元");
							// The reply's rate is a fraction: 0.25 shows as 25.0%, and with
							// calResultValue 1000 the next line shows interest 1000 × 0.25 =
							// 250.00.
							tv_lilv.setText((Double.parseDouble(map_money.get("dkLoloanlx").toString()) * 100)+"%");
							tv_lixi.setText(df.format(Double.parseDouble(map_money.get("calResultValue").toString()) * Double.parseDouble(map_money.get("dkLoloanlx").toString()))+"元");
							tv_daoqiri.setText(map_money.get("dkLoanPayOffDate").toString());
							// Setting tv_lilv above is what lets the next button proceed, and this
							// map travels inside map_all to the next screen.
							map_all.put("map_money", map_money);
						}
					} else {
						Toast.makeText(getApplicationContext(), URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				protected void onFailure(Response res, HttpException e) {
					// No dialog was opened for this call, so only a toast is shown.
					T.showLong(DaikuanActivity.this, "接口请求失败");
				}
			});
		} catch (Exception e) {
			
		}
	}
	
	//保单信息全改变
	private void setChangeUI(){
		text_contNo.setText(map_msg.get("contNo").toString());
		// orderType codes start at 1, so code 2 shows group_ordertype[1]; a code outside 1 to the
		// label count throws.
		orderType.setText(group_ordertype[Integer.parseInt(map_msg.get("orderType").toString()) - 1]);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// cvalidate is epoch milliseconds, formatted as year-month-day in the device's default
		// time zone.
		String sd = sdf.format(new Date(Long.parseLong(map_msg.get("cvalidate").toString())));
		cvalidate.setText(sd);
		
		// Only the first risk entry is shown, so the list must hold at least one entry.
		tv_riskCode.setText(list.get(0).get("riskCode").toString());
		tv_riskName.setText(list.get(0).get("riskName").toString());
		tv_Prem.setText(list.get(0).get("Prem").toString());
		// The total shows that same first premium, not a sum over the list.
		tv_heji.setText(list.get(0).get("Prem").toString());
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; each onResume call is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
