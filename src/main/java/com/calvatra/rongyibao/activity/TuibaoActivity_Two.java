/*
 * Shows a confirmation screen for a policy surrender or partial withdrawal, using amounts and
 * policy details passed in through the launching Intent. It sends an SMS verification code request
 * for the policy's mobile number and keeps the returned BindPhone. It then checks the entered code
 * and any bank card fields, builds a signed JSON order and posts it to URLUtil.TIJIAO. The code
 * must be requested first, because the submit check rejects the order until the code response has
 * set bindPhone. A one-second Handler countdown locks the resend control for about sixty seconds
 * after each successful code request.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.SpinnerAdapter;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SerializableMap;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.BindPhone;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is filled in onCreate and init; bindPhone is set by the code request callback and
 * gates submission, while bankCode and bankName come from the bank spinner.
 */
public class TuibaoActivity_Two extends Activity implements View.OnClickListener {
	private EditText et_code;
	private LoadService loadService;
	/**
	 * Order type labels in LoadService order; a policy's orderType is shown by using it as a
	 * 1-based index into group_ordertype.
	 */
	private List<Load> loadordertype=null;private String[] group_ordertype;
	private SharedPreferencesUtil users;
	/**
	 * map_all is the map passed in the Intent; map_msg holds policy and bank fields and map_money
	 * is read from it but never used on this screen.
	 */
	private Map map_msg,map_all,map_money;
	private ArrayList<Map> list = new ArrayList<Map>();
	private TextView title,tv_contNo,tv_cvalidate,tv_orderType,tv_tuibaoType,tv_applylingqu;
	private Button back,button_sure;
	private TextView tv_shouxufei,tv_shijilingqu,tv_daozhang,tv_applyname,tv_chiyouname,tv_bankname,tv_bankcode,tv_phone,tv_yanzheng;
	/**
	 * Seconds left before another code can be requested; it is reset to 60 when the countdown
	 * reaches zero.
	 */
	private int recLen = 60;
	private String jiazhi,contNo;
	private BindPhone bindPhone;
	private LinearLayout layout_yes,layout_no;
	private EditText et_cardid, et_cardname;
	private Spinner payment_choose_bank_spinner;
	/**
	 * bankCode and bankName hold the spinner's current bank and are sent only for tradeType 10;
	 * they stay null until the spinner reports a selection.
	 */
	private List<Load> loadsIdtype=null;private String bankCode;private String bankName;
	private ArrayAdapter<String> adapter;private ArrayList<String> relationship;
	/**
	 * Hesitation period end in epoch milliseconds; compared with the current time to tell a normal
	 * surrender from a hesitation-period one.
	 */
	private long lastHesitateDate;
	private String id;
	private String tuibao_type="";//1 部分退  2一般退
	Handler handler = new Handler();
	/**
	 * Countdown tick: starting from 60, the first run shows 59 and reposts itself; the run that
	 * brings recLen to 0 enables the control again and resets the value, so the lock lasts about
	 * 60 seconds.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			
			recLen--;
			if (recLen > 0) {
				tv_yanzheng.setText(recLen + "秒后可以重发");
				tv_yanzheng.setEnabled(false);
				handler.postDelayed(this, 1000);
			} else {
				tv_yanzheng.setText("获取验证码");
				tv_yanzheng.setEnabled(true);
				recLen = 60;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuibao_two);
		users=SharedPreferencesUtil.GetSharePreFerences(this,"user");
		id = users.GetInt("id", -1) + "";
		// The map arrives inside a Bundle stored under the key "map_all" in the extras, so the
		// launching Intent must set both levels or this line throws.
		SerializableMap serializableMap=(SerializableMap) getIntent().getExtras().getBundle("map_all").get("map_all");
		map_all=serializableMap.getMap();
		contNo=getIntent().getStringExtra("contNo");
		jiazhi=getIntent().getStringExtra("jiazhi");
		// A missing extra gives 0, which is always earlier than now, so the screen and the order
		// then treat the request as a normal surrender.
		lastHesitateDate=getIntent().getLongExtra("lastHesitateDate", 0);
		tuibao_type=getIntent().getStringExtra("type");
		init();
	}
	private void init(){

		layout_yes=(LinearLayout)findViewById(R.id.daikuan_two_yes);
		layout_no=(LinearLayout)findViewById(R.id.daikuan_two_no);

		loadService=new LoadService(this);
		// The order type list must be loaded before the labels are indexed, since tv_orderType
		// reads from group_ordertype further down.
		loadordertype=loadService.getAddress(LoadService.CODETYPE_ORDERTYPE, null);
		group_ordertype= new String[loadordertype.size()];
		for(int i=0;i<loadordertype.size();i++){
			group_ordertype[i]=loadordertype.get(i).getCodeLabel();
		}
		title=(TextView)findViewById(R.id.title);
		title.setText("退保领取");
		back=(Button)findViewById(R.id.back);
		back.setOnClickListener(this);
		button_sure=(Button)findViewById(R.id.tuibao_btn_sure);
		button_sure.setOnClickListener(this);
		tv_contNo=(TextView)findViewById(R.id.tuibao_two_contNo);
		tv_cvalidate=(TextView)findViewById(R.id.tuibao_two_cvalidate);
		tv_orderType=(TextView)findViewById(R.id.tuibao_two_orderType);
		tv_tuibaoType=(TextView)findViewById(R.id.tuibao_two_tuibaoType);
		tv_applylingqu=(TextView)findViewById(R.id.tuibao_two_lingqu);
		tv_shouxufei=(TextView)findViewById(R.id.tuibao_two_shouxufei);
		tv_shijilingqu=(TextView)findViewById(R.id.tuibao_two_shijilingqu);
		tv_daozhang=(TextView)findViewById(R.id.tuibao_two_daozhang);
		tv_applyname=(TextView)findViewById(R.id.tuibao_two_applyname);
		tv_chiyouname=(TextView)findViewById(R.id.tuibao_two_chiyou);
		tv_bankname=(TextView)findViewById(R.id.tuibao_two_bankname);
		tv_bankcode=(TextView)findViewById(R.id.tuibao_two_bankcode);
		tv_phone=(TextView)findViewById(R.id.tuibao_two_phone);

		map_msg=(Map)map_all.get("map_msg");
		map_money=(Map)map_all.get("map_money");
		list=(ArrayList) map_msg.get("list");
		// tradeType "3" shows layout_yes (bank details taken from the policy); "10" shows
		// layout_no with editable card fields; any other value leaves both layouts as the XML
		// defines them.
		if(map_msg.get("tradeType").toString().equals("3")){/**贷款**/
			layout_yes.setVisibility(View.VISIBLE);
			layout_no.setVisibility(View.GONE);
		}else if(map_msg.get("tradeType").toString().equals("10")){/**行代**/
			layout_yes.setVisibility(View.GONE);
			layout_no.setVisibility(View.VISIBLE);
		}
		tv_contNo.setText(map_msg.get("contNo").toString());
		// orderType is 1-based, so for example "2" selects group_ordertype[1]; a value of 0 or one
		// above the list size throws.
		tv_orderType.setText(group_ordertype[Integer.parseInt(map_msg.get("orderType").toString())-1]);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// cvalidate holds epoch milliseconds; java.sql.Date is used here only as a java.util.Date
		// subclass for formatting.
		long datetime=Long.parseLong(map_msg.get("cvalidate").toString());
		String sd = sdf.format(new Date(datetime));
		tv_cvalidate.setText(sd);

		// Same decision as surrenderType in getJsonIn: "1" is a partial withdrawal, otherwise the
		// hesitation date picks normal or hesitation-period surrender.
		if(tuibao_type.equals("1")){
			tv_tuibaoType.setText("部分领取");
		}else{
			if(lastHesitateDate<System.currentTimeMillis()){/**正常期退保**/
				tv_tuibaoType.setText("正常退保");
			}else{
				tv_tuibaoType.setText("犹豫期退保");
			}
		}
		tv_applylingqu.setText(map_all.get("applymoney").toString()+"元");
		tv_shijilingqu.setText(map_all.get("lingqu").toString()+"元");
		tv_shouxufei.setText(map_all.get("shouxufei").toString()+"元");
		// When map_all's type is "2" the screen shows a plain 0; otherwise it shows jiazhi minus
		// lingqu to two decimals, e.g. 1000 and 250.5 give "749.50元".
		if(map_all.get("type").toString().equals("2")){
			tv_daozhang.setText("0");
		}else{
			DecimalFormat df=new DecimalFormat("######0.00");  
			tv_daozhang.setText(df.format(Double.parseDouble(jiazhi)-Double.parseDouble(map_all.get("lingqu").toString()))+"元");
		}
		tv_applyname.setText(map_msg.get("name").toString());
		tv_chiyouname.setText(map_msg.get("cardHolder").toString());
		tv_bankname.setText(map_msg.get("bankName").toString());
		tv_bankcode.setText(map_msg.get("cardBookCode").toString());
		tv_phone.setText(map_msg.get("mobile").toString());

		tv_yanzheng=(TextView)findViewById(R.id.tuibao_two_yanzheng);
		tv_yanzheng.setOnClickListener(this);
		et_code=(EditText)findViewById(R.id.tuibao_two_phonecode);

		payment_choose_bank_spinner=(Spinner)findViewById(R.id.payment_choose_bank_spinner);
		// Bank list from the application-wide LoadService; labels are added in list order, so
		// spinner positions match loadsIdtype indexes.
		loadsIdtype=CodeApplication.getIntence().getLoadService().getAddress(LoadService.CODETYPE_EBIZWITHHOLDBANK, null);
		relationship = new ArrayList<String>();
		for(int i=0;i<loadsIdtype.size();i++){
			relationship.add(loadsIdtype.get(i).getCodeLabel());
		}
		adapter = SpinnerAdapter.adapterSelf(TuibaoActivity_Two.this, relationship);
		payment_choose_bank_spinner.setAdapter(adapter);
		payment_choose_bank_spinner.setOnItemSelectedListener(new SpinnerBankCodeSelectedListener());

		et_cardid=(EditText)findViewById(R.id.huankuan_three_bankno);
		et_cardname=(EditText)findViewById(R.id.daikuan_two_cardname);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tuibao_two_yanzheng:
			getCode();
			break;
		// The order is submitted only when yanzheng passes and the code field is non-empty.
		case R.id.tuibao_btn_sure:
			if(yanzheng()){
				if(!et_code.getText().toString().equals("")){
					setData();
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Checks run in order and the first failure shows its toast: a code must have been requested,
	 * one must be entered, and the bound mobile must equal the policy's; tradeType 10 also needs a
	 * card number and holder name.
	 */
	private boolean yanzheng(){
		if(bindPhone==null){
			Toast.makeText(getApplicationContext(), "请输入有效的手机号和验证码", Toast.LENGTH_SHORT).show();
		}else if(et_code.getText().toString().equals("")){
			Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_SHORT).show();
		}else if(!map_msg.get("mobile").toString().equals(bindPhone.getMobile())){
			Toast.makeText(getApplicationContext(), "手机号与验证码不匹配", Toast.LENGTH_SHORT).show();
		}else{
			if(map_msg.get("tradeType").toString().equals("10")){/**行代**/
				if(et_cardid.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
					return false;
				}
				if(et_cardname.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "请输入银行卡持有人姓名", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			return true;
		}
		return false;
	}
	/** 提交部分提还款订单 **/
	public void setData() {
		// The loading dialog is dismissed in both the success and the failure callback.
		DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		try {
			JSONObject object = getJsonIn();
			final LiteHttpClient httpClient = LiteHttpClient
					.getInstance(this);
			String url=URLUtil.TIJIAO;
			Request request = new Request(url)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON body goes as one parameter with an empty name, and the Content-Type
			// header is set to JSON.
			request.addParam("", object.toString());
			new HttpAsyncExcutor().execute(httpClient, request,
					new HttpResponseHandler() {
						protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
							DialogUtil.DialogDismiss();
							String data = res.getString();
							// URLUtil.getMsg decides success; URLUtil.getfaild supplies the toast
							// text for both outcomes, and only a success moves on to MsgActivity2.
							if (URLUtil.getMsg(data)) {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(data), Toast.LENGTH_SHORT).show();
								Intent intent=new Intent(TuibaoActivity_Two.this,MsgActivity2.class);
								// Back to the policy's service screen below (it has the policy), not a new one without it.
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
							} else {
								Toast.makeText(getApplicationContext(),
										URLUtil.getfaild(data), Toast.LENGTH_SHORT).show();
							}

						}

						// Transport failure: the dialog closes and a fixed message is shown, with
						// no retry.
						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showLong(TuibaoActivity_Two.this, "接口请求失败");
						}

					});
		} catch (Exception e) {
		}
	}
	/**
	 * Builds an envelope with platType "3", orderType "12", requestObject, sign and dateTime; the
	 * sign covers only requestObject's final text.
	 */
	private JSONObject getJsonIn() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("platType", "3");
		json.put("orderType", "12");
		JSONObject requestObject = new JSONObject();
		json.put("requestObject", requestObject);
		requestObject.put("customerId", id);
		// Mapping: tuibao_type "1" gives 3, otherwise a hesitation date in the past gives 2 and a
		// future one gives 1.
		if(tuibao_type.equals("1")){/**1 犹豫期退保 2 正常退保 3部分退保**/
			requestObject.put("surrenderType", "3");/**退保类型**/
		}else{
			if(lastHesitateDate<System.currentTimeMillis()){/**正常期退保**/
				requestObject.put("surrenderType", "2");/**退保类型**/
			}else{
				requestObject.put("surrenderType", "1");/**退保类型**/
			}
		}
		requestObject.put("contNo", contNo);
		// contValue comes from map_all's jiazhi key, while the amount shown on screen used the
		// Intent's separate jiazhi extra.
		requestObject.put("contValue", map_all.get("jiazhi").toString());/**保单价值**/
		
		JSONObject ebiz = new JSONObject();
		requestObject.put("ebizOrderDTO", ebiz);
		ebiz.put("orderNo", "");/**订单编号**/
		ebiz.put("contNo", contNo);/**保单id**/
		ebiz.put("customerId", id);/**客户id**/
		
		JSONObject ebizOrderAccountDTO = new JSONObject();
		requestObject.put("ebizOrderAccountDTO", ebizOrderAccountDTO);
		// tradeType 3 sends the account stored with the policy; tradeType 10 sends the spinner
		// bank and the typed card fields; other values leave the account object empty.
		if(map_msg.get("tradeType").toString().equals("3")){/**贷款**/
			ebizOrderAccountDTO.put("bankName", map_msg.get("bankName").toString());/**银行名称**/
			ebizOrderAccountDTO.put("cardBookCode", map_msg.get("cardBookCode").toString());/**银行账号**/
			ebizOrderAccountDTO.put("bankCode", map_msg.get("bankCode").toString());/**银行编码**/
			ebizOrderAccountDTO.put("cardHolder", map_msg.get("cardHolder").toString());/**持卡人姓名**/
		}else if(map_msg.get("tradeType").toString().equals("10")){/**行代**/
			ebizOrderAccountDTO.put("bankName", bankName);/**银行名称**/
			ebizOrderAccountDTO.put("cardBookCode", et_cardid.getText().toString());/**银行账号**/
			ebizOrderAccountDTO.put("bankCode", bankCode);/**银行编码**/
			ebizOrderAccountDTO.put("cardHolder", et_cardname.getText().toString());/**持卡人姓名**/
		}
		
		JSONObject ebizAppntDTO = new JSONObject();
		requestObject.put("ebizAppntDTO", ebizAppntDTO);
		ebizAppntDTO.put("name", map_msg.get("name").toString());/**姓名**/
		ebizAppntDTO.put("mobile", map_msg.get("mobile").toString());/**手机号**/
		// The server checks this entered code against the one sent to the policy mobile.
		ebizAppntDTO.put("authCode", et_code.getText().toString());/**验证码**/
		
		JSONObject contValueQryReqDTO = new JSONObject();
		requestObject.put("contValueQryReqDTO", contValueQryReqDTO);
		contValueQryReqDTO.put("contNo", contNo);/**保单编号**/
		contValueQryReqDTO.put("getMoney", map_all.get("applymoney").toString());/**领取金额**/
		// gBFee is always sent as "1" and edorType as an empty string.
		contValueQryReqDTO.put("gBFee", "1");/**保全手续费**/
		contValueQryReqDTO.put("edorType", "");/**保全申请类型**/
		
		JSONObject contValueQryResDTO = new JSONObject();
		requestObject.put("contValueQryResDTO", contValueQryResDTO);
		contValueQryResDTO.put("calResultValue", map_all.get("lingqu").toString());/**实际领取金额**/
		contValueQryResDTO.put("mSXValues", map_all.get("shouxufei").toString());/**手续费**/
		
		// Signing has to come after every nested object is filled in, because it signs
		// requestObject.toString() as it stands at this point.
		String sign = GetSign.getSign(requestObject.toString());
		json.put("sign", sign);
		json.put("dateTime", GetSign.getTime());
		System.out.println("--------提交订单报文-------"+json.toString());
		return json;
	}
	/**
	 * Requests an SMS code for the policy mobile with a fresh 30-character sessionId on each call;
	 * the parsed response is kept in bindPhone for yanzheng.
	 */
	public void getCode() {
		try {
			JSONObject json = new JSONObject();
			json.put("platType", "3");
			json.put("orderType", "12");
			JSONObject requestObject = new JSONObject();
			json.put("requestObject", requestObject);
			requestObject.put("sessionId", CheckRuleUtil.getCharAndNumr(30));
			requestObject.put("mobile", map_msg.get("mobile").toString());/**手机号**/
			requestObject.put("operateType", "authmobile");
			String sign = GetSign.getSign(requestObject.toString());
			json.put("sign", sign);
			json.put("dateTime", GetSign.getTime());
			System.out.println("----请求---" + json.toString());
			final LiteHttpClient httpClient = LiteHttpClient
					.getInstance(this);
			String urlTest = URLUtil.BINDPHONE_URL;
			Request request = new Request(urlTest)
					.setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			request.addParam("", json.toString());
			new HttpAsyncExcutor().execute(httpClient, request,
					new HttpResponseHandler() {
						protected void onSuccess(Response res,
								HttpStatus status, NameValuePair[] headers) {
							String data = res.getString();
							DialogUtil.DialogDismiss();
							// Any non-empty response is parsed and starts the countdown, without
							// checking whether the server reported success.
							if (!"".equals(data) && data != null) {
								bindPhone = JacksonUtil.toObject(data, BindPhone.class);
								// The first tick runs one second later and disables tv_yanzheng,
								// so the control can be tapped again during that second.
								handler.postDelayed(runnable, 1000);
							}

						}

						protected void onFailure(Response res, HttpException e) {
							DialogUtil.DialogDismiss();
							T.showShort(TuibaoActivity_Two.this, "接口请求失败");
						}

					});
		} catch (Exception e) {
		}
	}
  
	/**
	 * Keeps bankCode and bankName in step with the spinner position.
	 */
	class SpinnerBankCodeSelectedListener implements AdapterView.OnItemSelectedListener{
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// The position indexes loadsIdtype directly, which relies on the adapter having been
			// built from that list in the same order.
			bankCode=loadsIdtype.get(position).getCode();
			bankName=loadsIdtype.get(position).getCodeLabel();
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	/**
	 * The MobclickAgent onResume and onPause calls are paired so that the analytics library can
	 * record time spent on this screen.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
