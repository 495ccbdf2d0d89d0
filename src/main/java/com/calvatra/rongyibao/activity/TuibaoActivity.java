/*
 * Shows a surrender or withdrawal screen for one policy and gathers the amount to take before
 * moving on to the next step. onCreate reads the customer id from preferences and the policy
 * number, value and hesitation-period end from the launching intent. It then fires two independent
 * asynchronous posts: getData fills the policy header views, and getMoney starts a chain of amount
 * calculations whose results land in shared string fields and in map_all. The radio buttons switch
 * the shown fee and payout between the full and partial results, and the next button validates and
 * forwards map_all to TuibaoActivity_Two.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles clicks on back, confirm and next through its own onClick.
 */
public class TuibaoActivity extends Activity implements View.OnClickListener{
	private SharedPreferencesUtil users;
	private String id;
	
	private TextView title,text_contNo,text_jiazhi,orderType,cvalidate;
	private TextView tv_riskCode,tv_riskName,tv_Prem,tv_shouxufei,tv_heji,tv_edit_shouxufei;//险种信息
	private TextView tv_daozhang,tv_maxmoney,tv_minmoney,tv_sure;
	private EditText et_money;
	private LinearLayout layout_money,layout_moneymin,layout_moneymax;
	private String jiazhi;//个人总价值，此价值一进来就传过来了
	private long lastHesitateDate;//此过期时间也是传过来的
	
	private RadioGroup radioGroup;
	private RadioButton rButton1,rButton2;
	private Button button_next;//下一步
	private LoadService loadService;
	private String[] group_ordertype;
	private List<Load> loadordertype = null;//订单状态集合
	private Button back;
	private String contNo;
	/**
	 * Filled from the "list" entry of the policy response; setChangeUI reads only the first
	 * element.
	 */
	private ArrayList<Map> list = new ArrayList<Map>();//订单险种信息
	/**
	 * map_msg stays null until getData succeeds; map_all gathers everything passed to the next
	 * screen.
	 */
	private Map map_msg,map_all = new HashMap();//保单信息第一次请求返回信息和全部MAP
	/**
	 * Stays empty until a partial calculation succeeds, so yanzheng treats empty as "amount not
	 * confirmed".
	 */
	private String applymoney = "";//申请金额
	/**
	 * The all_ pair is set by type 0 or 3 responses, and the area_ pair by type 1; each is empty
	 * until its response arrives.
	 */
	private String all_shouxufei = "";
	private String all_daozhang = "";
	private String area_shouxufei = "";
	private String area_daozhang = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuibao);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// A missing id gives -1, which is sent to the server as the string "-1".
		id = users.GetInt("id",-1)+"";
		contNo = getIntent().getStringExtra("contNo");
		jiazhi = getIntent().getStringExtra("jiazhi");
		// A missing extra defaults to 0, which is always in the past, so the outside-hesitation
		// path is taken.
		lastHesitateDate = getIntent().getLongExtra("lastHesitateDate",0);
		// Stored before any request so the value travels even if the calls fail.
		map_all.put("jiazhi", jiazhi);
		init();
		getData();
		// Type 0 later chains to type 2 for the maximum, and type 3 chains to type 4; for example,
		// an end time one hour ahead picks type 3.
		if(lastHesitateDate<System.currentTimeMillis()){//如果当前时间大于犹豫期的时间
			getMoney(0, jiazhi);//求犹豫期外的领取金额
		}else{
			getMoney(3, jiazhi);//求犹豫期内的领取金额
		}
	}

	private void init() {
		loadService = new LoadService(TuibaoActivity.this);
		// Labels are indexed by position; setChangeUI maps a status code n to index n-1.
		loadordertype = loadService.getAddress(LoadService.CODETYPE_ORDERTYPE, null);
		group_ordertype = new String[loadordertype.size()];
		for(int i=0;i<loadordertype.size();i++){
			group_ordertype[i] = loadordertype.get(i).getCodeLabel();
		}
		title = (TextView) findViewById(R.id.title);
		title.setText("退保领取");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		text_contNo = (TextView) findViewById(R.id.tuibao_contNo);
		orderType = (TextView) findViewById(R.id.tuibao_orderType);
		cvalidate = (TextView) findViewById(R.id.tuibao_cvalidate);
		text_jiazhi = (TextView) findViewById(R.id.tuibao_personvalue);
		text_jiazhi.setText(jiazhi);
		tv_riskCode = (TextView) findViewById(R.id.tuibao_riskCode);
		tv_riskName = (TextView) findViewById(R.id.tuibao_riskName);
		tv_Prem = (TextView) findViewById(R.id.tuibao_Prem);
		tv_shouxufei = (TextView) findViewById(R.id.tuibao_shouxufei);
		tv_heji = (TextView) findViewById(R.id.tuibao_heji);
		tv_edit_shouxufei = (TextView) findViewById(R.id.tuibao_edit_shouxufei);
		tv_daozhang = (TextView) findViewById(R.id.tuibao_daozhang);
		tv_maxmoney = (TextView) findViewById(R.id.tuibao_maxmoney);
		tv_minmoney = (TextView) findViewById(R.id.tuibao_minmoney);
		tv_sure = (TextView) findViewById(R.id.tuibao_edit_sure);
		et_money = (EditText) findViewById(R.id.tuibao_edit_money);
		tv_sure.setOnClickListener(this);
		button_next = (Button) findViewById(R.id.tuibao_btn_next);
		button_next.setOnClickListener(this);
		layout_money = (LinearLayout) findViewById(R.id.tuibao_layout_money);
		layout_moneymin = (LinearLayout) findViewById(R.id.tuibao_layout_moneymin);
		layout_moneymax = (LinearLayout) findViewById(R.id.tuibao_layout_moneymax);
		radioGroup = (RadioGroup) findViewById(R.id.tuibao_radiogroup);
		rButton1 = (RadioButton) findViewById(R.id.radiobtn1);
		rButton2 = (RadioButton) findViewById(R.id.radiobtn2);
		if(lastHesitateDate>=System.currentTimeMillis()){//如果当前时间小于犹豫期时间
			rButton1.setVisibility(View.GONE);
			rButton2.setText("犹豫期退保");
			// This runs before the listener is attached below, so no change event fires; the type
			// 3 response writes the payout views directly instead.
			rButton2.setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {//单选按钮
				// Shows the stored partial results, which are empty until a confirm succeeds.
				if(checkedId == rButton1.getId()){//部分领取
					layout_money.setVisibility(View.VISIBLE);
					layout_moneymin.setVisibility(View.VISIBLE);
					layout_moneymax.setVisibility(View.VISIBLE);
					tv_edit_shouxufei.setText(area_shouxufei);
					tv_daozhang.setText(area_daozhang);
				}else if(checkedId == rButton2.getId()){//全部领取
					layout_money.setVisibility(View.GONE);
					layout_moneymin.setVisibility(View.GONE);
					layout_moneymax.setVisibility(View.GONE);
					tv_edit_shouxufei.setText(all_shouxufei);
					tv_daozhang.setText(all_daozhang);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tuibao_edit_sure://确定输入框输入的金额
			if(et_money.getText().toString().trim().equals("")){
				Toast.makeText(getApplicationContext(), "请输入退保领取金额", Toast.LENGTH_SHORT).show();
			}else{
				try{
					// The amount goes on only when isTwo accepts the text; any parse error falls
					// to the catch below.
					if(CheckRuleUtil.isTwo(et_money.getText().toString())){//判断小数点后是否大于两位小数
						if(Double.parseDouble(et_money.getText().toString())<1){
							T.showLong(TuibaoActivity.this, "输入金额不得小于1元");
						}else if(Double.parseDouble(et_money.getText().toString())>Double.parseDouble(map_all.get("maxmoney").toString())){//可领金额
							T.showLong(TuibaoActivity.this, "输入金额不得大于最大可贷金额");
						}else if(Double.parseDouble(et_money.getText().toString())<1000){
							T.showLong(TuibaoActivity.this, "输入金额不得小于最少可贷金额");
						}else{
							getMoney(1, et_money.getText().toString().trim());//调用接口计算部分所领金额
						}
					}else{
						T.showLong(TuibaoActivity.this, "小数点后不得多于两位小数");
					}
				}catch (Exception e) {
					T.showLong(TuibaoActivity.this, "请输入正确退保领取金额");
				}
			}
			break;
		case R.id.tuibao_btn_next://下一步
			// The intent is built first but started only when yanzheng passes.
			Intent intent = new Intent(TuibaoActivity.this,TuibaoActivity_Two.class);
			if(yanzheng()){
				if(rButton1.isChecked()){//选择的时部分领取
					// Uses the amount from the last successful confirm, not the current text in
					// the box.
					map_all.put("applymoney", applymoney);
					map_all.put("shouxufei", area_shouxufei);
					map_all.put("lingqu", area_daozhang);
					// Stored as an Integer in the map but sent as a String extra.
					map_all.put("type", 1);
					intent.putExtra("type", "1");
				}
				if(rButton2.isChecked()){//选择的时全部领取
					// For a full surrender the requested amount equals the payout.
					map_all.put("applymoney", all_daozhang);
					map_all.put("shouxufei", all_shouxufei);
					map_all.put("lingqu", all_daozhang);
					map_all.put("type", 2);
					intent.putExtra("type", "2");
				}
				// map_all is wrapped in a SerializableMap inside a Bundle, and that Bundle is put
				// under the same key "map_all".
				Bundle bundle = new Bundle();
				SerializableMap tmpmap = new SerializableMap();
				tmpmap.setMap(map_all);
				bundle.putSerializable("map_all", tmpmap);
				intent.putExtra("map_all", bundle);
				intent.putExtra("contNo", contNo);
				intent.putExtra("jiazhi", jiazhi);
				intent.putExtra("lastHesitateDate", lastHesitateDate);
				startActivity(intent);//前往退保下一步
			}
			break;
		}
	}
	/**
	 * 验证页面必填信息
	 */
	private boolean yanzheng() {
		// Checks run in order and only the first failing one shows a dialog.
		boolean falg = false;
		if(!rButton1.isChecked() && !rButton2.isChecked()){
			dialog("请选择退保/领取类型");
		}else if(rButton1.isChecked() && tv_shouxufei.getText().toString().equals("")){
			dialog("请填写退保领取金额");
		}else if(rButton1.isChecked() && et_money.getText().toString().equals("")){
			dialog("请填写退保领取金额");
		}else if(rButton1.isChecked() && applymoney.equals("")){
			dialog("请确认退保领取金额");
		}else if(rButton1.isChecked() && Double.parseDouble(map_all.get("maxmoney").toString())<0){
			dialog("您不能操作部分领取");
		}else{
			falg = true;
		}
		return falg;
	}
	/**
	 * 信息填写不正确提示
	 * @param data
	 */
	private void dialog(String data) {
		// Builds a simple message box whose only button just closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(TuibaoActivity.this);
		builder.setMessage(data);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();	
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	//获取退保初始化数据
	public void getData(){
		// Both callbacks dismiss this dialog; exceptions while building the request are caught and
		// ignored at the end of the method.
		DialogUtil.createLoadingDialog(TuibaoActivity.this,"正在加载数据。。");
		try {
			JSONObject object = new JSONObject();
			object.put("platType","3");
			object.put("orderType","12");
			JSONObject requestObject = new JSONObject();
			// requestObject is put by reference, so the fields added next still appear in object.
			object.put("requestObject",requestObject );
			requestObject.put("customerId",id);//客户ID
			requestObject.put("surrenderType","2");//退保类型
			requestObject.put("contNo",contNo);//保单号
			// The signature covers only requestObject's JSON, so every field must be added before
			// this line.
			String sign = GetSign.getSign(requestObject.toString());//获取签名
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());//获取时间戳
			LiteHttpClient httpclient = LiteHttpClient.getInstance(TuibaoActivity.this);
			Request request = new Request(URLUtil.DAIKUAN_BAOQUAN).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON text is attached as one parameter with an empty name.
			request.addParam("", object.toString());
			HttpAsyncExcutor asy = new HttpAsyncExcutor();
			asy.execute(httpclient, request, new HttpResponseHandler() {//接口请求异步
				@Override
				protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
					String data = res.getString();
					// URLUtil.getMsg decides whether the response counts as success; otherwise its
					// failure text is toasted.
					if(URLUtil.getMsg(data)){
						map_msg = Json.getBaoDanMsg(data);//第一次进入退保列表请求得到的信息封装
						list = (ArrayList<Map>) map_msg.get("list");
						map_all.put("map_msg", map_msg);
						setChangeUI();//得到数据初始化控件
					}else{
						Toast.makeText(getApplicationContext(), URLUtil.getfaild(data), Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(TuibaoActivity.this,"接口请求失败");
				}
				
			});
			} catch (Exception e) {
			}
	}
	
	/**
	 * 请求获取数据后给UI控件赋值
	 */
	private void setChangeUI() {
		text_contNo.setText(map_msg.get("contNo").toString());//保单号
		// A status code of "2" shows group_ordertype[1].
		orderType.setText(group_ordertype[Integer.parseInt(map_msg.get("orderType").toString())-1]);//保单状态
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// cvalidate is read as epoch milliseconds and formatted as year-month-day.
		String sd = sdf.format(new Date(Long.parseLong(map_msg.get("cvalidate").toString())));//生效日期
		cvalidate.setText(sd);// 生效日期
		// Only the first risk entry is shown, and its Prem fills both premium and total.
		tv_riskCode.setText(list.get(0).get("riskCode").toString());
		tv_riskName.setText(list.get(0).get("riskName").toString());
		tv_Prem.setText(list.get(0).get("Prem").toString());//投保总额
		tv_heji.setText(list.get(0).get("Prem").toString());//合计
	}
	//根据计算类型计算金额（全部领取，犹豫期领取,部分领取时输入金额的计算）
	public void getMoney(final int type,final String vaule){
		try {
			JSONObject object = new JSONObject();
			object.put("platType","3");
			object.put("orderType","12");
			JSONObject requestObject = new JSONObject();
			object.put("requestObject",requestObject );
			requestObject.put("customerId",id);//客户ID
			// Maps types to surrender types: 0 gives "2", 3 and 4 give "1", and 1, 2 or any other
			// value give "3".
			if(type == 0){//类型为0时全部领取犹豫后
				requestObject.put("surrenderType","2");
			}else if(type == 3){//类型为3时全部领取犹豫前
				requestObject.put("surrenderType","1");
			}else if(type == 4){//类型为4时犹豫前的最大可领金额
				requestObject.put("surrenderType","1");
			}else{
				requestObject.put("surrenderType","3");
			}
			requestObject.put("contNo",contNo);//保单号
			JSONObject contValueQryReqDTO = new JSONObject();
			requestObject.put("contValueQryReqDTO",contValueQryReqDTO );
			// Carries jiazhi for types 0 and 3, the typed amount for type 1, and "0" for types 2
			// and 4.
			contValueQryReqDTO.put("getMoney",vaule);//输入的金额
			String sign = GetSign.getSign(requestObject.toString());//获取签名
			object.put("sign", sign);
			object.put("dateTime", GetSign.getTime());//获取时间戳
			LiteHttpClient httpclient = LiteHttpClient.getInstance(TuibaoActivity.this);
			Request request = new Request(URLUtil.GETMONEY).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", object.toString());
			HttpAsyncExcutor asy = new HttpAsyncExcutor();
			asy.execute(httpclient, request, new HttpResponseHandler() {//接口请求异步
				@Override
				protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
					// Unlike getData, no loading dialog is shown or dismissed here.
					String data = res.getString();
					if(URLUtil.getMsg(data)){
						Map map_money = Json.getMaxMoney(data);//得到计算后的金额MAP
						// Type 0 stores the full values without touching the views, since the
						// radio listener shows them when chosen, then asks for the maximum.
						if(type == 0){//全部领取犹豫期之后
							all_shouxufei = map_money.get("mSXValues").toString();
							all_daozhang = map_money.get("calResultValue").toString();
							getMoney(2, "0");
						}else if(type == 3){//全部领取犹豫期之前
							all_shouxufei = map_money.get("mSXValues").toString();
							all_daozhang = map_money.get("calResultValue").toString();
							tv_edit_shouxufei.setText(all_shouxufei);
							tv_daozhang.setText(all_daozhang);
							getMoney(4, "0");
						}else if(type == 1){
							area_shouxufei = map_money.get("mSXValues").toString();
							area_daozhang = map_money.get("calResultValue").toString();
							tv_edit_shouxufei.setText(area_shouxufei+"元");
							tv_daozhang.setText(area_daozhang+"元");
							// applymoney is set only after the server accepts the amount, so the
							// next step stays blocked until then.
							applymoney = vaule;//点击部分领取确定时输入框的金额
							map_all.put("map_money", map_money);
						}else{
							// Covers types 2 and 4, which both give the maximum withdrawable
							// amount.
							tv_maxmoney.setText(map_money.get("calResultValue").toString()+"元");
							map_all.put("maxmoney", map_money.get("calResultValue").toString());
						}
					}else{
						Toast.makeText(getApplicationContext(), URLUtil.getfaild(data), Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				protected void onFailure(Response res, HttpException e) {
					T.showLong(TuibaoActivity.this,"接口请求失败");
				}
				
			});
			} catch (Exception e) {
			}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
