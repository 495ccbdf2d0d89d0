/*
 * Lets a user edit the contact details of a policy holder, or of the insured person when the
 * "type" extra is 1: mobile, email, province, city, address and zip. On creation a background
 * LoadThread loads the province list through LoadService and then posts message 2 to mhandler on
 * the main thread. mhandler then calls getData, which fetches the current details into map_msg and
 * fills the form through setChangeUI. Province and city dialogs read the lists that thread and
 * setChangeUI built. Before submitting, the user must request a code with getCode; the submit
 * button runs yanzheng, then setData copies the form into map_msg, then setTiJiao posts the JSON
 * built by getJsonIn.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.JacksonUtil;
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

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMsgActivity_Tou extends Activity implements View.OnClickListener{
	/**
	 * 投保人资料变更
	 * **/
	private Button back;
	private TextView title;
	private TextView tv_relation;//关系
	private TextView tv_appntName;//投保人
	private TextView tv_contNo;//保单号
	private TextView tv_province;//省份
	private TextView tv_city;//城市
	private TextView tv_yanzheng;//获取验证码
	private EditText et_mobile;//手机号
	private EditText et_code;//验证码
	private EditText et_email;//电子邮箱
	private EditText et_address;//地址
	private EditText et_zip;//邮编
	private Button btn_sure;//提交
	/**
	 * Read in onCreate only, to get the stored customer "id".
	 */
	private SharedPreferencesUtil users; // 本地存储的用户信息
	
	/**
	 * Province and city code lists from LoadService; the String arrays below hold their labels in
	 * the same order, so a dialog index picks the matching Load entry.
	 */
	private  List<Load> loadsProvince =null;
	private  List<Load> loadsCity =null;
	private  String[] relationshiplistProvince;
	private  String[] relationshiplistCity;
	private String provincecode;
	private String provincelable;
	private String citycode;
	private String citylable;
	private String contNo;
	private LoadService loadService;
	/**
	 * Current details returned by getData; it stays null until that request succeeds, and submit
	 * is refused while it is null.
	 */
	private  Map map_msg;
	/**
	 * Stored customer id as text; "-1" when the "user" preferences hold no "id".
	 */
	private String id;
	/**
	 * Countdown seconds for the resend button; set back to 60 when the countdown ends.
	 */
	private int recLen = 60;
	private Thread thread;
	/**
	 * Intent extra, 0 when absent; 1 selects the insured-person form, and it is also sent as
	 * cusInfoModifyFlag.
	 */
	private int type;
    /**
     * Set from the code request's response; yanzheng requires it and compares its mobile with the
     * field.
     */
    private BindPhone bindPhone;

	Handler handler = new Handler();   
    /**
     * Runs once per second after getCode succeeds: the first run, one second after the request,
     * shows 59, and the button stays disabled until the run that drops recLen to 0 re-enables it.
     */
    Runnable runnable = new Runnable() {   
        @Override   
        public void run() {   
            recLen--;  
            if(recLen>0){
            	tv_yanzheng.setText(recLen+"秒后可以重发");  
            	tv_yanzheng.setEnabled(false);
            	handler.postDelayed(this, 1000); 
            }else{
            	tv_yanzheng.setText("获取验证码");  
            	tv_yanzheng.setEnabled(true);
            	recLen = 60;
            }
        }   
    };  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changemsg_tou);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// GetInt returns -1 when no id is stored, so id becomes "-1" rather than null.
		id=users.GetInt("id", -1)+"";
		contNo=getIntent().getStringExtra("contNo");
		type=getIntent().getIntExtra("type", 0);
		init();
	}
	private void init(){
	    title=(TextView) findViewById(R.id.title);
	    //类型 1被保人资料变更，其他为投保人资料变更
	    if(type==1){
	    	title.setText("被保人资料变更");
	    }else{
	    	title.setText("投保人资料变更");
	    }
		back=(Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		et_mobile=(EditText) findViewById(R.id.changemsg_tou_mobile);
		et_code = (EditText) findViewById(R.id.changemsg_tou_code);
	    et_email=(EditText) findViewById(R.id.changemsg_tou_email);
		et_address=(EditText) findViewById(R.id.changemsg_tou_address);
		et_zip=(EditText) findViewById(R.id.changemsg_tou_zip);

	    tv_relation=(TextView) findViewById(R.id.changemsg_tou_relation);
	    tv_appntName=(TextView) findViewById(R.id.changemsg_tou_appntName);
	    tv_contNo=(TextView) findViewById(R.id.changemsg_tou_contNo);
	    tv_province=(TextView) findViewById(R.id.changemsg_tou_province);
	    tv_city=(TextView) findViewById(R.id.changemsg_tou_city);
	    tv_yanzheng=(TextView) findViewById(R.id.changemsg_tou_yanzheng);
	    tv_province.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_yanzheng.setOnClickListener(this);
		
		btn_sure=(Button) findViewById(R.id.changemsg_tou_sure);
		btn_sure.setOnClickListener(this);

		// Starts the province load, whose completion triggers getData, so the form is only filled
		// after the province list exists.
		if(thread==null){
			thread=new Thread(new LoadThread());
			thread.start();    
			}else{
				thread.run();
			}  
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changemsg_tou_yanzheng://获取验证码
			// Only the length is checked here; a code is requested only for an 11-character
			// mobile.
			if(et_mobile.getText().toString().length()==11){
				getCode();
	    	}else{
	    		Toast.makeText(getApplicationContext(), "手机格式不正确", Toast.LENGTH_SHORT).show();
	    	}
			break;
		case R.id.changemsg_tou_province://省份
			showShengDialog();
			break;
		case R.id.changemsg_tou_city://城市
			showCityDialog();
			break;
		case R.id.changemsg_tou_sure://提交
			// map_msg is null until getData succeeds, and getJsonIn reads every field from it, so
			// submission waits for that load.
			if(map_msg==null){
				T.showLong(ChangeMsgActivity_Tou.this, "接口请求失败");
			}else if(yanzheng()){
				// setData must run first because getJsonIn reads the edited values back out of
				// map_msg.
				setData();
			setTiJiao();
			}
			break;
		case R.id.back://后退
			finish();
			break;

		default:
			break;
		}
	}
	private boolean yanzheng(){
		// The checks run in order and only the first failure shows a message; flag is true only
		// when all pass.
		boolean flag=false;
		
		if(bindPhone==null){
			Toast.makeText(getApplicationContext(), "请获取验证码", Toast.LENGTH_SHORT).show();
		}else if(!et_mobile.getText().toString().equals(bindPhone.getMobile())){
			Toast.makeText(getApplicationContext(), "手机号与验证码不匹配", Toast.LENGTH_SHORT).show();
		}else if(et_code.getText().toString().equals("")){
			Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_SHORT).show();
		}else if(et_zip.getText().toString().length()!=6){
			Toast.makeText(getApplicationContext(), "邮编格式不正确", Toast.LENGTH_SHORT).show();
		}else if(!isEmail(et_email.getText().toString())){
			Toast.makeText(getApplicationContext(), "邮箱地址格式不正确", Toast.LENGTH_LONG).show();
		}else if(et_address.getText().toString().equals("")){
			Toast.makeText(getApplicationContext(), "请完善地址", Toast.LENGTH_LONG).show();
		}else if(et_address.getText().toString().length()>50){
			Toast.makeText(getApplicationContext(), "地址输入字数不多于50", Toast.LENGTH_LONG).show();
		}else {
			flag=true;
		}
		return flag;
	}
	/**
	 * 邮箱格式的验证
	 * @param email
	 * @return
	 */
	   public  boolean isEmail(String email) {

		    String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

		    Pattern p = Pattern.compile(regex);

		    Matcher m = p.matcher(email);

		    return m.matches();

		}  
	/**更改变更数据**/
	private void setData() {
		// Overwrites the loaded values with the form values; province and city come from the
		// fields set by setChangeUI or the dialogs, not from the text views.
		map_msg.put("mobile", et_mobile.getText().toString()+"");
		map_msg.put("email",et_email.getText().toString()+"");
		map_msg.put("province",provincecode);
		map_msg.put("city", citycode);
		map_msg.put("address", et_address.getText().toString()+"");
		map_msg.put("zip", et_zip.getText().toString()+"");
	}
	
	public void getCode() {

		  try {
			  JSONObject obj = new JSONObject();
			  obj.put("platType", "3");
			  obj.put("orderType", "12");

			  JSONObject object = new JSONObject();
			  obj.put("requestObject", object);
			  // The session id is a fresh value from CheckRuleUtil.getCharAndNumr(30) on each
			  // request.
			  object.put("sessionId",CheckRuleUtil.getCharAndNumr(30));
			  object.put("mobile", et_mobile.getText().toString()+"");
			  object.put("operateType","authmobile");
			  
			  // The signature covers only the inner requestObject string, so every inner field
			  // must be added before this line; sign and dateTime go on the outer object.
			  String sign = GetSign.getSign(object.toString());
			  obj.put("sign",sign);
			  obj.put("dateTime", GetSign.getTime());
			  
			  System.out.println("----请求---"+obj.toString());
			  LiteHttpClient client = LiteHttpClient.getInstance(this);
			  Request request = new Request(URLUtil.BINDPHONE_URL).
					 setMethod(HttpMethod.Post);
			
			  request.addHeader("Content-Type","application/json");
			  // The whole JSON body is passed as a single parameter with an empty name.
			  request.addParam("", obj.toString());
			  
			  HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			  asyncExcutor.execute(client, request, new HttpResponseHandler() {

			     @Override
			     protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
			      //获取返回信息
			      String json=res.getString();
			      DialogUtil.DialogDismiss();
			      // On a non-empty response the BindPhone result is kept and the resend countdown
			      // starts one second later; an empty response neither stores a result nor starts
			      // the countdown.
			      if(!"".equals(json)&&json!=null){
			    	  bindPhone = JacksonUtil.toObject(json, BindPhone.class);
			    	  handler.postDelayed(runnable, 1000);
			    	  T.showShort(ChangeMsgActivity_Tou.this, "已将验证码发往您手机");
			      }
		         
			     }

			     @Override
			     protected void onFailure(Response res, HttpException e) {
			      //获取异常，错误处理问题
			    	  DialogUtil.DialogDismiss();
			    	  T.showShort(ChangeMsgActivity_Tou.this, "接口请求失败");
			     }
			  });
			 } catch (Exception e) {}
	}
	public void getData() {
		  DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		  try {
			  JSONObject obj = new JSONObject();
			  obj.put("platType", "3");
			  obj.put("orderType", "12");

			  JSONObject object = new JSONObject();
			  obj.put("requestObject", object);
			  // The request names the customer, the form type and, nested two levels down, the
			  // policy number from the intent.
			  object.put("customerId",id);
			  object.put("cusInfoModifyFlag",type);
		      JSONObject edorCustomer =new JSONObject();
		      object.put("edorCustomerDTO", edorCustomer);
		      JSONObject cusInfoChange =new JSONObject();
		      edorCustomer.put("cusInfoChangeDTO", cusInfoChange);
		      cusInfoChange.put("contNo", contNo);
			  String sign = GetSign.getSign(object.toString());
			  obj.put("sign",sign);
			  obj.put("dateTime", GetSign.getTime());
			  
			  LiteHttpClient client = LiteHttpClient.getInstance(this);
			  Request request = new Request(URLUtil.CHANGEMSG_TOU).
					 setMethod(HttpMethod.Post);
			
			  request.addHeader("Content-Type","application/json");
			  request.addParam("", obj.toString());
			  
			  HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			  asyncExcutor.execute(client, request, new HttpResponseHandler() {

			     @Override
			     protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
			      //获取返回信息
			    	 DialogUtil.DialogDismiss();
				      String json=res.getString();
				      // URLUtil.getMsg decides success; on failure the server's message from
				      // URLUtil.getfaild is shown and map_msg stays null.
				      if(URLUtil.getMsg(json)){
				    	  map_msg=Json.getChangeMsg(json);
				    	  setChangeUI();
				      }else{
				    	  Toast.makeText(getApplicationContext(), URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
				      }
			     }

			     @Override
			     protected void onFailure(Response res, HttpException e) {
			      //获取异常，错误处理问题
			    	  DialogUtil.DialogDismiss();
			    	  T.showLong(ChangeMsgActivity_Tou.this, "接口请求失败");
			     }
			  });
			 } catch (Exception e) {}
	}
	private void setChangeUI() {
		// Empties the old city list before it is replaced by the list for the loaded province.
		if(loadsCity!=null){
			loadsCity.clear();
		}
		// Type 1 shows the insured person's name, any other type the policy holder's name,
		// matching the key getJsonIn sends.
		if(type==1){
			tv_appntName.setText(map_msg.get("insuerdName").toString());
		}else{
			tv_appntName.setText(map_msg.get("appntName").toString());
		}
		tv_contNo.setText(map_msg.get("contNo").toString());
		et_mobile.setText(map_msg.get("mobile").toString());
		et_email.setText(map_msg.get("email").toString()+"");
		et_address.setText(map_msg.get("address").toString());
		et_zip.setText(map_msg.get("zip").toString());
		
		// Finds the loaded province code in the list from LoadThread; if no entry matches,
		// provincecode and provincelable keep their earlier values, null at first.
		for(int i=0;i<loadsProvince.size();i++){
			if(loadsProvince.get(i).getCode().equals(map_msg.get("province").toString())){
				provincelable=loadsProvince.get(i).getCodeLabel();
				provincecode=map_msg.get("province").toString();
				break;
			}
		}
		// Builds the city list and dialog labels for that province, then picks the loaded city in
		// the same way.
		loadsCity=loadService.getAddress(LoadService.CODETYPE_CITY, provincecode);
		relationshiplistCity = new String[loadsCity.size()];
		for(int i=0;i<loadsCity.size();i++){
			relationshiplistCity[i]=loadsCity.get(i).getCodeLabel();
		}
		for(int i=0;i<loadsCity.size();i++){
			if(loadsCity.get(i).getCode().equals(map_msg.get("city").toString())){
				citylable=loadsCity.get(i).getCodeLabel();
				citycode=map_msg.get("city").toString();
				break;
			}
		}
		tv_province.setText(provincelable);
		tv_city.setText(citylable);
		
		// The relation row is shown only when the loaded relation is "00".
		if(map_msg.get("relation").toString().equals("00")){
			tv_relation.setVisibility(View.VISIBLE);
		}else{
			tv_relation.setVisibility(View.GONE);
		}
		
	}
	public void showShengDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Item 0 is shown as selected even when another province is loaded.
		builder.setSingleChoiceItems(relationshiplistProvince, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						provincelable=loadsProvince.get(which).getCodeLabel();
						provincecode=loadsProvince.get(which).getCode();
						tv_province.setText(provincelable);
						if(loadsCity!=null){
							loadsCity.clear();
						}
						// Picking a province reloads the city list and defaults the city to its
						// first entry, so the city always belongs to the chosen province.
						loadsCity=loadService.getAddress(LoadService.CODETYPE_CITY, provincecode);
						relationshiplistCity = new String[loadsCity.size()];
						for(int i=0;i<loadsCity.size();i++){
							relationshiplistCity[i]=loadsCity.get(i).getCodeLabel();
						}
						citycode=loadsCity.get(0).getCode();
						citylable=loadsCity.get(0).getCodeLabel();
						tv_city.setText(citylable);
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	public void showCityDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Uses the city labels built by setChangeUI or by the province dialog; it is null until
		// one of those runs.
		builder.setSingleChoiceItems(relationshiplistCity, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						citycode=loadsCity.get(which).getCode();
						citylable=loadsCity.get(which).getCodeLabel();
						tv_city.setText(citylable);
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	/**加载省份列表，完成后通知主线程请求资料**/
	private class LoadThread extends Thread {

		@Override
		public void run() {
			try {
				// Runs off the main thread; the lists it sets are read later by setChangeUI and
				// the province dialog on the main thread.
				loadService =new LoadService(ChangeMsgActivity_Tou.this);
				loadsProvince=loadService.getAddress(LoadService.CODETYPE_PROVINCE, null);
				relationshiplistProvince = new String[loadsProvince.size()];
				for(int i=0;i<loadsProvince.size();i++){
					relationshiplistProvince[i]=loadsProvince.get(i).getCodeLabel();
				}

				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The message is sent even after an InterruptedException, so getData always follows.
			Message msg = mhandler.obtainMessage(2);
			mhandler.sendMessage(msg);
		}
	}
	/**
	 * Bound to the main looper so getData and its dialog run on the UI thread; only message 2 is
	 * handled.
	 */
	private Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			int state = msg.what;
			switch (state) {
			case 2:
				getData();
				break;

			default:
				break;
			}

		}
	};
	/**提交变更资料**/
	public void setTiJiao() {
		  DialogUtil.createLoadingDialog(this, "正在加载数据。。");
		  try {
			   // A JSONException from getJsonIn lands in the catch below, which closes the loading
			   // dialog and shows the failure toast.
			   JSONObject obj =getJsonIn();
			   LiteHttpClient client = LiteHttpClient.getInstance(this);
			   Request request = new Request(URLUtil.CHANGEMSG_TIJIAO).setMethod(HttpMethod.Post);
			   request.addHeader("Content-Type","application/json");
			   request.addParam("", obj.toString());
			   HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			   asyncExcutor.execute(client, request, new HttpResponseHandler() {

			     @Override
			     protected void onSuccess(Response res, HttpStatus status, NameValuePair[] headers) {
			      //获取返回信息
			    	 DialogUtil.DialogDismiss();
				      String json=res.getString();
				      // On success the screen closes; otherwise it stays open with the server's
				      // message so the user can retry.
				      if(URLUtil.getMsg(json)){
				    	  Toast.makeText(getApplicationContext(), "资料变更完成", Toast.LENGTH_SHORT).show();
				    	  finish();
				      }else{
				    	  Toast.makeText(getApplicationContext(), URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
				      }
			     }

			     @Override
			     protected void onFailure(Response res, HttpException e) {
			      //获取异常，错误处理问题
			    	  DialogUtil.DialogDismiss();
			    	  T.showLong(ChangeMsgActivity_Tou.this, "接口请求失败");
			     }
			  });
			 } catch (Exception e) {
				  DialogUtil.DialogDismiss();
				  T.showLong(ChangeMsgActivity_Tou.this, "接口请求失败");
			 }
	}
	private JSONObject getJsonIn() throws JSONException{
		JSONObject root = new JSONObject();
		root.put("platType", "3");
		root.put("orderType", "12");
		
		JSONObject cusInfoModify = new JSONObject();
		root.put("requestObject", cusInfoModify);
		
		cusInfoModify.put("customerId", id);
		cusInfoModify.put("cusInfoModifyFlag", type);
		
		JSONObject edorCustomer = new JSONObject();
		cusInfoModify.put("edorCustomerDTO", edorCustomer);
		
		// These values are the form values, because setData has just written them into map_msg.
		edorCustomer.put("mobile", map_msg.get("mobile").toString());
		edorCustomer.put("authCode", et_code.getText().toString());
		edorCustomer.put("email", map_msg.get("email").toString());
		edorCustomer.put("province", map_msg.get("province").toString());
		edorCustomer.put("city", map_msg.get("city").toString());
		edorCustomer.put("address", map_msg.get("address").toString());
		edorCustomer.put("zip", map_msg.get("zip").toString());
		
		JSONObject cusInfoChange = new JSONObject();
		edorCustomer.put("cusInfoChangeDTO", cusInfoChange);
		
		// Policy number, order number, relation, name and order type are the values from getData
		// and cannot be edited on this screen.
		cusInfoChange.put("contNo", map_msg.get("contNo").toString());
		cusInfoChange.put("orderNo", map_msg.get("orderNo").toString());
		cusInfoChange.put("relation", map_msg.get("relation").toString());
		if(type==1){
			cusInfoChange.put("insuerdName", map_msg.get("insuerdName").toString());
		}else{
			cusInfoChange.put("appntName", map_msg.get("appntName").toString());
		}
		cusInfoChange.put("orderType", map_msg.get("orderType").toString());
		
		// As in the other requests, the sign covers only requestObject, so it is computed after
		// every nested field is in place.
		String sign = GetSign.getSign(cusInfoModify.toString());
		root.put("sign", sign);
		root.put("dateTime", GetSign.getTime());
		System.out.println("--------提交订单报文-------"+root.toString());
		return root;
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // The analytics resume and pause calls are paired so each visible period of this screen is
	    // recorded.
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
