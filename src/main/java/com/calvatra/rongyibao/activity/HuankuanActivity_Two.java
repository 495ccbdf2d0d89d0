/*
 * Shows the second, confirming step of a policy repayment and submits it. onCreate unpacks the map
 * passed by the previous screen, and init fills the labels from it: contract number, order type,
 * effective date, amount owed, minimum amount, chosen repayment amount and due date. On confirm,
 * setData posts the signed JSON from getJsonIn to URLUtil.TIJIAO. Only when that reply succeeds
 * does getIspay post a second signed request to URLUtil.ISPAY and hand its parsed result to
 * HuankuanActivity_Three. The fields id, contNo, map_all, map_msg and map_money are filled in
 * onCreate and init and read later by both request builders.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.http.Json;
import com.calvatra.rongyibao.service.LoadService;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保单还款 第二步
 */
public class HuankuanActivity_Two extends Activity implements
		View.OnClickListener{
	private Button back,button_sure;
	private TextView title;
	private TextView tv_contNo,tv_daoqiri,tv_cvalidate,tv_orderType,tv_qiankuan,tv_minmoney,tv_huankuan;
	/**
	 * map_all is the outer map taken from the intent; map_msg and map_money are maps nested inside
	 * it, extracted in init and read again by getJsonIn.
	 */
	private Map map_all,map_msg,map_money;
	private String contNo;
	private String id;
	private SharedPreferencesUtil users;
	private LoadService loadService;
	private List<Load> loadordertype = null;
	private ArrayList<Map> list=new ArrayList<Map>();
	/**
	 * Holds the order-type labels in the same order as loadordertype, so a 1-based order-type code
	 * maps to index code minus one.
	 */
	private String[] group_ordertype ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huankuan_two);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// When no id has been stored, GetInt returns -1, so both request builders send the string
		// "-1" as customerId.
		id = users.GetInt("id", -1) + "";
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// The map arrives wrapped twice: the extra "map_all" is a Bundle that holds a
		// SerializableMap under the same key. If either is missing, this line throws
		// NullPointerException.
		SerializableMap serializableMap=(SerializableMap) bundle.getBundle("map_all").get("map_all");
		map_all=serializableMap.getMap();
		// contNo comes from its own string extra and is the value sent in both requests, while the
		// label shows map_msg's contNo.
		contNo=intent.getStringExtra("contNo");
		init();
		
		
	}
	private void init(){


		loadService = new LoadService(this);
		loadordertype = loadService.getAddress(LoadService.CODETYPE_ORDERTYPE,
				null);
		group_ordertype = new String[loadordertype.size()];
		for (int i = 0; i < loadordertype.size(); i++) {
			group_ordertype[i] = loadordertype.get(i).getCodeLabel();
		}
		
		
		title=(TextView) findViewById(R.id.title);
		title.setText("保单还款");
		back=(Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		button_sure=(Button) findViewById(R.id.huankuan_btn_sure);
		button_sure.setOnClickListener(this);
		
		tv_contNo=(TextView) findViewById(R.id.huankuan_two_contNo);
		tv_cvalidate=(TextView) findViewById(R.id.huankuan_two_cvalidate);
		tv_orderType=(TextView) findViewById(R.id.huankuan_two_orderType);
		
		tv_qiankuan=(TextView) findViewById(R.id.huankuan_two_qiankuan);
		tv_minmoney=(TextView) findViewById(R.id.huankuan_two_minmoney);
		tv_huankuan=(TextView) findViewById(R.id.huankuan_two_huankuan);
		tv_daoqiri=(TextView) findViewById(R.id.huankuan_two_daoqiri);
		
		map_msg=(Map) map_all.get("map_msg");
		map_money=(Map) map_all.get("map_money");
		list=(ArrayList) map_msg.get("list");
		
		tv_contNo.setText(map_msg.get("contNo").toString());
		// orderType is 1-based, so "2" shows group_ordertype[1]; a value of 0, or one above the
		// number of loaded codes, throws ArrayIndexOutOfBoundsException.
		tv_orderType.setText(group_ordertype[Integer.parseInt(map_msg.get("orderType").toString())-1]);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// cvalidate is read as epoch milliseconds and formatted as yyyy-MM-dd in the device time
		// zone; for example, 0 shows as 1970-01-01 under UTC.
		String sd = sdf.format(new Date(Long.parseLong(map_msg.get("cvalidate").toString())));
		tv_cvalidate.setText(sd);
		tv_qiankuan.setText(map_money.get("calResultValue").toString()+"元");
		tv_minmoney.setText(map_money.get("hkReturnloadmin").toString()+"元");
		// et_huankuan is the repayment amount carried over from the previous step; getJsonIn sends
		// the same value as getMoney.
		tv_huankuan.setText(map_all.get("et_huankuan").toString()+"元");
		// The due date is shown exactly as received, without date formatting.
		tv_daoqiri.setText(map_money.get("hkLoanPayOffDate").toString());

	}
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Confirm starts the chain setData, then getIspay on success, then the third screen.
        case R.id.huankuan_btn_sure:{//确定
        	setData();
        	break;
        }
        	
        case R.id.back:{//返回
        	finish();
            break;

        }
        
        default:
            break;
        }
       
    }

	public void setData() {
		// The loading dialog is dismissed in both callbacks and in the catch block below, so every
		// path closes it.
		DialogUtil.createLoadingDialog(HuankuanActivity_Two.this, "正在加载数据。。");
		try {

			// Building the body throws if a key it reads is absent from the maps; the catch below
			// turns that into the same failure toast as a network error.
			JSONObject object = getJsonIn();
			LiteHttpClient client = LiteHttpClient
					.getInstance(HuankuanActivity_Two.this);
			Request request = new Request(URLUtil.TIJIAO).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
			// The whole JSON text goes out as one parameter with an empty name, together with the
			// application/json header.
			request.addParam("", object.toString());

	 
			HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {

				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
	                String json = res.getString();
	                // URLUtil.getMsg decides success. On failure, the server's message from
	                // URLUtil.getfaild is shown and no follow-up request is made.
	                if (URLUtil.getMsg(json)) {
	                	
				    	Toast.makeText(getApplicationContext(),
				    			"还款成功", Toast.LENGTH_SHORT).show();
				    	// getIspay opens its own loading dialog, because the one for this request
				    	// was already dismissed above.
				    	getIspay();
				    	
				    } else {
						Toast.makeText(getApplicationContext(),URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
					}
	            }

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(HuankuanActivity_Two.this, "接口请求失败");

				}

			   
			});
		} catch (Exception e) {
			DialogUtil.DialogDismiss();
			T.showLong(HuankuanActivity_Two.this, "接口请求失败");
		}

	}

	/**
	 * Builds an envelope holding platType, orderType, requestObject, sign and dateTime. The sign
	 * covers only requestObject.
	 */
	private JSONObject getJsonIn() throws JSONException {

		JSONObject obj_ma = new JSONObject();
		obj_ma.put("platType", "3");
		obj_ma.put("orderType", "12");

		JSONObject obj_re = new JSONObject();
		// obj_re is attached before it is filled; the envelope holds the reference, so later puts
		// still appear in the output.
		obj_ma.put("requestObject", obj_re);
		obj_re.put("customerId", id);
		obj_re.put("surrenderType", "7");
		obj_re.put("contNo", contNo);
		
		obj_re.put("contValue", map_all.get("jiazhi").toString());
	
		JSONObject obj_obj = new JSONObject();
		obj_re.put("ebizOrderDTO", obj_obj);
		obj_obj.put("orderNo", "");
		obj_obj.put("contNo", contNo);
		obj_obj.put("customerId", id);
		
		
		JSONObject obj_ac = new JSONObject();
		obj_re.put("ebizOrderAccountDTO", obj_ac);
		obj_ac.put("orderNo", "");
		obj_ac.put("bankName", map_msg.get("bankName").toString());
		obj_ac.put("cardBookCode", map_msg.get("cardBookCode").toString());
		obj_ac.put("bankCode", map_msg.get("bankCode").toString());
		
		JSONObject obj_appnt = new JSONObject();
		obj_re.put("ebizAppntDTO", obj_appnt);
		obj_appnt.put("name", map_msg.get("name").toString());
		obj_appnt.put("mobile", map_msg.get("mobile").toString());
		
		
		JSONObject obj_cont = new JSONObject();
		obj_re.put("contValueQryReqDTO", obj_cont);
		
		obj_cont.put("contNo", contNo);
		obj_cont.put("getMoney", map_all.get("et_huankuan").toString());
		obj_cont.put("gBFee", "1");
		obj_cont.put("edorType", "");

		JSONObject obj_contRes = new JSONObject();
		obj_re.put("contValueQryResDTO", obj_contRes);
		obj_contRes.put("calResultValue", map_money.get("calResultValue").toString());
		obj_contRes.put("mSXValues", map_money.get("mSXValues").toString());
		
		// The sign is computed after every nested object is filled, so any field put into obj_re
		// after this line would not be covered by it.
		String sign = GetSign.getSign(obj_re.toString());
		obj_ma.put("sign", sign);
		obj_ma.put("dateTime", GetSign.getTime());

		System.out.println("--------提交订单报文-------" + obj_ma.toString());
		return obj_ma;
	}
	/**
	 * Sends the same kind of envelope, with only customerId and contNo in requestObject, to
	 * URLUtil.ISPAY.
	 */
	private void getIspay() {
		DialogUtil.createLoadingDialog(HuankuanActivity_Two.this, "正在加载数据。。");
		try {
			JSONObject obj_ma = new JSONObject();
			obj_ma.put("platType", "3");
			obj_ma.put("orderType", "12");

			JSONObject obj_re = new JSONObject();
			obj_ma.put("requestObject", obj_re);
			obj_re.put("customerId", id);
			obj_re.put("contNo", contNo);
			
			String sign = GetSign.getSign(obj_re.toString());
			obj_ma.put("sign", sign);
			obj_ma.put("dateTime", GetSign.getTime());

			System.out.println("--------提交订单报文-------" + obj_ma.toString());
			LiteHttpClient client = LiteHttpClient
					.getInstance(HuankuanActivity_Two.this);
			Request request = new Request(URLUtil.ISPAY).setMethod(HttpMethod.Post);
			request.addHeader("Content-Type", "application/json");
		    request.addParam("", obj_ma.toString());

		    HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
			asyncExcutor.execute(client, request, new HttpResponseHandler() {

				@Override
				protected void onSuccess(Response res, HttpStatus status,
						NameValuePair[] headers) {
					DialogUtil.DialogDismiss();
	                String json = res.getString();
	                if (URLUtil.getMsg(json)) {
	                	Map map_ispay=Json.getIsPay(json);
	                	
	                	
	                	// The result is wrapped the same way this screen received its input: a
	                	// Bundle extra "map_ispay" holding a SerializableMap under "map_ispay".
	                	Intent intent=new Intent(HuankuanActivity_Two.this,HuankuanActivity_Three.class);
	                	Bundle bundle=new Bundle();
	                	SerializableMap tmpmap = new SerializableMap();
	                	tmpmap.setMap(map_ispay);
	                	bundle.putSerializable("map_ispay", tmpmap);
	                	intent.putExtra("map_ispay", bundle);
						startActivity(intent);
				    	
				    	
				    	
				    } else {
						Toast.makeText(getApplicationContext(),URLUtil.getfaild(json), Toast.LENGTH_SHORT).show();
					}
	            }

				@Override
				protected void onFailure(Response res, HttpException e) {
					DialogUtil.DialogDismiss();
					T.showLong(HuankuanActivity_Two.this, "接口请求失败");

				}

			   
			});

		} catch (Exception e) {
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// These calls pair with MobclickAgent.onPause so analytics sees the time this screen was
		// in the foreground.
		MobclickAgent.onResume(this);
	
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	
	}
}
