/*
 * Lets the user view and submit personal details. onCreate reads the "user" preferences, fills the
 * form and the three spinners from stored values and from code lists in the load service, and
 * locks fields that already hold data. The right button runs check(), and only when every rule
 * passes does init() build a signed JSON request and post it asynchronously to Url. A usable reply
 * is parsed into a RegistMsg, written back to the same preferences by save(), and the screen
 * closes. Spinner listeners keep the idtype, province and city code fields in step with the
 * selections.
 */
package com.calvatra.rongyibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.adaper.SpinnerAdapter;
import com.calvatra.rongyibao.application.CodeApplication;
import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.util.CheckRuleUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IdcardUtils;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.Time;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.Load;
import com.calvatra.rongyibao.vo.RegistMsg;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class UserInforActivity extends Activity implements View.OnClickListener {
	private SharedPreferencesUtil users;
	List<RegistMsg> registMsgs = new ArrayList<RegistMsg>();
	private boolean isconn = false;
	private Thread userInforThread;
	private Thread thread;
	public static boolean isrun = false;
	private String[] relationshiplistIdtype;
	private String[] relationshiplistProvince;
	private String[] relationshiplistCity;
	RegistMsg registMsg;
	public static int type = 0;
	private String userinfor_str;
	private String userString;
	private String passwordString, id;
	private EditText userinfor_realname, userinfor_idNo, userinfor_zip, userinfor_email,
			userinfor_address, userinfor_birthday,userinfor_phone;
	private TextView userinfor_username;
	private String realName, mobile, idtype, idno, zip, province, provincecode,
			city, address, email,brithday;
	/**
	 * Static, so the value is shared by every instance; onCreate picks the endpoint each time from
	 * whether a realName is stored, and init() posts to whichever was chosen last.
	 */
	public static String Url = URLUtil.CHANGEUSERINFOR_URL;

	public Button back;
	public TextView title;
	public Button save;
	private Spinner userinfor_idType,userinfor_province,userinfor_city;
	private ArrayAdapter<String> adapterIdtype,adapterProvince,adapterCity;
	private List<Load> loadsIdtype = null;
	private List<Load> loadsProvince = null;
	private List<Load> loadsCity = null;
	private RadioGroup userinfor_sex_rg;
	private RadioButton userinfor_sex_rb1,userinfor_sex_rb2;
	/**
	 * Birthday and gender derived from an 18-character ID number by the ID field's text watcher;
	 * both are empty until such a number is typed.
	 */
	private String idBirthday = "";
	private String idSex = "";
	/**
	 * Static value loaded from preferences in onCreate and sent unchanged as
	 * requestObject.mobileAuth; "0" when nothing is stored.
	 */
	public static String mobileAuth = "0";
	/**
	 * Gates the province listener's rebuild of the city list. onCreate and the listener itself set
	 * it true, and onDestroy clears it.
	 */
	private boolean pro = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.userinfor);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		// The stored id is an int turned into a string for the request; with no stored id it
		// becomes "-1".
		id=users.GetInt("id", -1)+"";
		mobileAuth= users.GetString("mobileAuth", "0");
		userinfor_username = (TextView) findViewById(R.id.userinfor_username);
		userinfor_realname = (EditText) findViewById(R.id.userinfor_realname);
		userinfor_idNo = (EditText) findViewById(R.id.userinfor_idNo);
		userinfor_birthday = (EditText) findViewById(R.id.userinfor_birthday);
		userinfor_sex_rb1 = (RadioButton) findViewById(R.id.userinfor_sex_rb1);
		userinfor_sex_rb2 = (RadioButton) findViewById(R.id.userinfor_sex_rb2);
		userinfor_zip = (EditText) findViewById(R.id.userinfor_zip);
		userinfor_address = (EditText) findViewById(R.id.userinfor_address);
		userinfor_email = (EditText) findViewById(R.id.userinfor_email);
		save = (Button) findViewById(R.id.right_button);
		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(this);

		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText("个人信息");

		back.setOnClickListener(this);
		// Spinner labels are copied in list order, so a spinner position indexes straight back
		// into loadsIdtype in SpinnerIdtypeSelectedListener.
		loadsIdtype = CodeApplication.getIntence().getLoadService().getAddress(LoadService.CODETYPE_IDTYPE, null);
		relationshiplistIdtype = new String[loadsIdtype.size()];
		for (int i = 0; i < loadsIdtype.size(); i++) {
			relationshiplistIdtype[i] = loadsIdtype.get(i).getCodeLabel();
		}
		userinfor_idType = (Spinner) findViewById(R.id.userinfor_idType);
		adapterIdtype = SpinnerAdapter.adapterSelf(this,relationshiplistIdtype);
		userinfor_idType.setAdapter(adapterIdtype);
		userinfor_idType.setOnItemSelectedListener(new SpinnerIdtypeSelectedListener());
		
		loadsProvince = CodeApplication.getIntence().getLoadService().getAddress(LoadService.CODETYPE_PROVINCE, null);
		relationshiplistProvince = new String[loadsProvince.size()];
		for (int i = 0; i < loadsProvince.size(); i++) {
			relationshiplistProvince[i] = loadsProvince.get(i).getCodeLabel();
		}
		userinfor_province = (Spinner) findViewById(R.id.userinfor_province);
		userinfor_city = (Spinner) findViewById(R.id.userinfor_city);
		adapterProvince = SpinnerAdapter.adapterSelf(this,relationshiplistProvince);
		userinfor_province.setAdapter(adapterProvince);
		userinfor_province.setOnItemSelectedListener(new SpinnerProvinceSelectedListener());
		// With TYPE_NULL no keyboard input reaches the field, so the birthday is set only by the
		// date picker, the ID watcher or the stored value.
		userinfor_birthday.setInputType(InputType.TYPE_NULL);
		userinfor_birthday.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0){
				Calendar c = Calendar.getInstance();  
				new DatePickerDialog(UserInforActivity.this,new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
						// DatePicker months are zero-based, hence month+1; picking 5 March 2020
						// gives "2020-3-5", with no zero padding.
						userinfor_birthday.setText(year+"-"+(month+1)+"-"+dayOfMonth);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		userinfor_username.setText(users.GetString("name", ""));
		// 已有真实姓名时调用修改信息接口，否则调用完善信息接口
		if(!"".equals(users.GetString("realName", ""))){
			Url = URLUtil.CHANGEUSERINFOR_URL;
		}else{
			Url = URLUtil.PERFECTUSERINFOR_URL;
		}
		userinfor_realname.setText(users.GetString("realName", ""));
		// The stored idtype code (0 if absent) is turned into its label, and the spinner is
		// matched by label. A match also makes the spinner unclickable.
		String idtypeLable = CodeApplication.getIntence().getLoadService().getCodeLable(LoadService.CODETYPE_IDTYPE, users.GetInt("idtype", 0)+"");
		for (int i = 0; i < loadsIdtype.size(); i++) {
			if (loadsIdtype.get(i).getCodeLabel().equals(idtypeLable)) {
				userinfor_idType.setSelection(i, true);
				userinfor_idType.setClickable(false);
			}
		}
		userinfor_idNo.setText(users.GetString("idno", ""));
		userinfor_idNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only a trimmed length of exactly 18 triggers derivation. Birthday and gender
				// come from CheckRuleUtil, and gender is matched against the radio buttons' own
				// text. Any other length re-enables the birthday field and both radios.
				if (userinfor_idNo.getText().toString().trim().length() == 18) {
					idBirthday = CheckRuleUtil
							.getYearByIdCard(userinfor_idNo.getText().toString().trim())
							+ "-"
							+ CheckRuleUtil.getMonthByIdCard(userinfor_idNo.getText().toString()
									.trim())
							+ "-"
							+ CheckRuleUtil.getDateByIdCard(userinfor_idNo.getText().toString()
									.trim());
					idSex = CheckRuleUtil.getGenderByIdCard(userinfor_idNo.getText().toString()
							.trim());
					userinfor_birthday.setText(idBirthday);
					userinfor_birthday.setEnabled(false);
					if (idSex.equals(userinfor_sex_rb1.getText())) {
						userinfor_sex_rb1.setChecked(true);
					} else if (idSex.equals(userinfor_sex_rb2.getText())) {
						userinfor_sex_rb2.setChecked(true);
					}
				userinfor_sex_rb1.setClickable(false);
				userinfor_sex_rb2.setClickable(false);
			} else {
				userinfor_birthday.setEnabled(true);
				userinfor_sex_rb1.setClickable(true);
				userinfor_sex_rb2.setClickable(true);
			}
			}
		});
		// Stored sex 1 or 2 checks and locks the matching radio, the same codes init() sends; any
		// other value leaves both radios free.
		if (users.GetInt("sex", 0) == 1) {
			userinfor_sex_rb1.setChecked(true);
			userinfor_sex_rb1.setClickable(false);
			userinfor_sex_rb2.setClickable(false);
		} else if (users.GetInt("sex", 0) == 2) {
			userinfor_sex_rb2.setChecked(true);
			userinfor_sex_rb1.setClickable(false);
			userinfor_sex_rb2.setClickable(false);
		}
		// The birthday is stored as a long, and 0 means none was stored, so the field is left for
		// the user.
		if(users.GetLong("birthday", 0L)!=0L){
			userinfor_birthday.setText(Time.getTime(users.GetLong("birthday", 0L)));
		}
		userinfor_zip.setText(users.GetString("zip", ""));
		userinfor_address.setText(users.GetString("address", ""));
		userinfor_email.setText(users.GetString("email", ""));
		
		String provinceLable = CodeApplication.getIntence().getLoadService().getCodeLable(LoadService.CODETYPE_PROVINCE, users.GetString("province", ""));
		for (int i = 0; i < loadsProvince.size(); i++) {
			// Calling setSelection here fires SpinnerProvinceSelectedListener, which sets province
			// and builds the city spinner for it.
			if (provinceLable.equals(loadsProvince.get(i).getCodeLabel())) {
				pro=true;
				userinfor_province.setSelection(i);
			}
		}
		// Fields that already hold data are locked, so once-saved name and ID number cannot be
		// edited here.
		if (userinfor_realname.getText().toString().trim().length() > 0) {
			userinfor_realname.setEnabled(false);
		}
		if (userinfor_idNo.getText().toString().trim().length() > 0) {
			userinfor_idNo.setEnabled(false);
		}
		// The birthday is locked only when longer than 4 characters.
		if (userinfor_birthday.getText().toString().trim().length() > 4) {
			userinfor_birthday.setEnabled(false);
		}	
	}

	private void init() {
		// Stays empty when neither radio is checked, and the request then carries an empty sex.
		String sex = "";
		if(userinfor_sex_rb1.isChecked()){
			sex= "1";
		}else if(userinfor_sex_rb2.isChecked()){
			sex= "2";
		}
		isconn = IsConnUtil.isNetworkAvailable(this);
		if (!isconn) {
			T.showShort(this, "网络连接不可用");
		} else {
			// Every later path dismisses this dialog: onSuccess, onFailure and the catch block.
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				JSONObject object = new JSONObject();
				object.put("platType", "2");
				object.put("orderType", "12");
				JSONObject requestObject = new JSONObject();
				// The sign is computed from requestObject.toString() alone, so platType, orderType
				// and dateTime are outside it.
				object.put("requestObject", requestObject);
				requestObject.put("mobileAuth", mobileAuth);
				requestObject.put("id", id);
				requestObject.put("realName", userinfor_realname.getText().toString());
				// idtype, province and city are codes set by the spinner listeners, and address
				// was captured by check(). The other values are read from the fields again here.
				requestObject.put("idtype", idtype);
				requestObject.put("sex", sex);
				requestObject.put("idno", userinfor_idNo.getText().toString());
				requestObject.put("email", userinfor_email.getText().toString());
				requestObject.put("province",province);
				requestObject.put("city",city);
				requestObject.put("address", address);
				requestObject.put("birthday", userinfor_birthday.getText().toString());
				requestObject.put("zip", userinfor_zip.getText().toString());
				String sign = GetSign.getSign(requestObject.toString());
				object.put("sign", sign);
				object.put("dateTime", GetSign.getTime());
				LiteHttpClient client = LiteHttpClient.getInstance(this);
				Request request;
				request = new Request(Url)
						.setMethod(HttpMethod.Post);
				request.addHeader("Content-Type",
						"application/json");
				// The whole JSON text goes in as a single parameter with an empty name, alongside
				// the JSON Content-Type header.
				request.addParam("", object.toString());
				HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
				asyncExcutor.execute(client, request,
						new HttpResponseHandler() {
							@Override
							protected void onSuccess(
									Response res,
									HttpStatus status,
									NameValuePair[] headers) {
								String str = res
										.getString();
								System.out.println("-----------返回报文--------"
										+ str);
								DialogUtil.DialogDismiss();
								// An empty reply only dismisses the dialog; the screen stays open
								// with no message.
								if ("".equals(str) || str == null) {
								} else {
									// When URLreturn yields null nothing further happens here, so
									// preferences stay as they were and the screen remains.
									String responseObject = URLUtil.URLreturn(str,UserInforActivity.this);
									if (responseObject != null) {
										registMsg = JacksonUtil.toObject(
												responseObject,
												RegistMsg.class);
										// save() runs before finish() so the preferences hold the
										// server's copy before the screen closes.
										save();
										finish();
									}
								}
							}

							@Override
							protected void onFailure(
									Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(UserInforActivity.this, "接口请求失败");
							}

						});
			} catch (Exception e) {
				DialogUtil.DialogDismiss();
				T.showShort(UserInforActivity.this, "接口请求失败");
			}

		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.right_button:
			// A failed check sends nothing, and check() has already reported each broken rule.
			if (check()) {
				init();
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private boolean check() {
		// Every rule is tested without stopping early, so each failure produces its own
		// T.showShort message. An empty zip, for example, fails both the length-6 rule and the
		// empty rule, giving two messages.
		boolean is = true;
		realName = userinfor_realname.getText().toString();
		idno = userinfor_idNo.getText().toString();
		email = userinfor_email.getText().toString();
		brithday = userinfor_birthday.getText().toString();
		zip = userinfor_zip.getText().toString();
		address = userinfor_address.getText().toString();
		userinfor_str = userinfor_zip.getText().toString();
		// The zip must be exactly 6 characters; "10001" (5) fails.
		if (userinfor_str.length() != 6) {
			is = false;
			T.showShort(this, "邮编格式不正确");
		}
		// The address must be 6 to 50 characters; "abc" (3) fails, as does a 51-character address.
		if(address.length() > 50 || address.length()<6){
			is = false;
			T.showShort(this,"地址长度6-50位");
		}
		if(zip.isEmpty()){
			is = false;
			T.showShort(this,"邮编不能为空");
		}
		if(!CheckRuleUtil.isEmail(email)){
			is = false;
			T.showShort(this,"邮箱格式不正确");
		}
		if(brithday.isEmpty()){
			is = false;
			T.showShort(this,"生日不能为为空");
		}
		// IdcardUtils.validateCard decides whether the ID number is accepted; the selected idtype
		// is not consulted here.
		if (!IdcardUtils.validateCard(idno)) {
			is = false;
			T.showShort(this,"证件号码不正确");
		}
	    if("".equals(realName)||realName==null){
			is = false;
			T.showShort(this,"姓名不能为空");
		}
		return is;
	}

	

	/**
	 * Every key in the "user" preferences is overwritten from the server reply, including
	 * realName. A later onCreate then picks CHANGEUSERINFOR_URL if that name is non-empty.
	 */
	private void save() {
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		users.PutInt("id", registMsg.getId());
		users.PutString("name", registMsg.getName());
		users.PutString("password", registMsg.getPassword());
		users.PutString("realName", registMsg.getRealName());
		users.PutInt("code", registMsg.getCode());
		users.PutInt("type", registMsg.getType());
		users.PutInt("status", registMsg.getStatus());
		users.PutInt("sex", registMsg.getSex());
		users.PutLong("birthday", registMsg.getBirthday());
		users.PutInt("idtype", registMsg.getIdtype());
		users.PutString("idno", registMsg.getIdno());
		users.PutString("email", registMsg.getEmail());
		users.PutString("telephone", registMsg.getTelephone());
		users.PutString("mobile", registMsg.getMobile());
		users.PutString("address", registMsg.getAddress());
		users.PutLong("modifiedDate", registMsg.getModifiedDate());
		users.PutString("modifiedUser", registMsg.getModifiedUser());
		users.PutLong("createdDate", registMsg.getCreatedDate());
		users.PutString("createdUser", registMsg.getCreatedUser());
		users.PutString("zip", registMsg.getZip());
		users.PutString("customerSource", registMsg.getCustomerSource());
		users.PutString("province", registMsg.getProvince());
		users.PutString("city", registMsg.getCity());
		users.PutString("mobileAuth", registMsg.getMobileAuth());
		users.PutString("emailAuth", registMsg.getEmailAuth());
		users.PutString("idAuth", registMsg.getIdAuth());
		users.PutString("idAuthSource", registMsg.getIdAuthSource());
		users.PutInt("masterCustomerId", registMsg.getMasterCustomerId());
	}

	/**
	 * Clears the static isrun flag and pro. With pro false, a late province selection event leaves
	 * the city list unchanged.
	 */
	protected void onDestroy() {
		super.onDestroy();
		isrun = false;
		pro=false;
	}
	public void onResume() {
		// Pairs with onPause so MobclickAgent sees each period the screen is in the foreground.
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private class TThread extends Thread {
		public void run() {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The position indexes loadsIdtype because the adapter was built from that list in the same
	 * order.
	 */
	class SpinnerIdtypeSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			idtype = loadsIdtype.get(position).getCode();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	/**
	 * Each selection loads the cities for the chosen province code and replaces the city adapter
	 * and its listener. It then selects the stored city by label, when that city is in the new
	 * list.
	 */
	class SpinnerProvinceSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			if (pro) {
				province = loadsProvince.get(position).getCode();
				loadsCity = CodeApplication.getIntence().getLoadService().getAddress(LoadService.CODETYPE_CITY,province);
				relationshiplistCity = new String[loadsCity.size()];
				for (int i = 0; i < loadsCity.size(); i++) {
					relationshiplistCity[i] = loadsCity.get(i).getCodeLabel();
				}
				adapterCity = SpinnerAdapter.adapterSelf(UserInforActivity.this,relationshiplistCity);
				userinfor_city.setAdapter(adapterCity);
				userinfor_city.setOnItemSelectedListener(new SpinnerCitySelectedListener());
				
				String cityLable = CodeApplication.getIntence().getLoadService().getCodeLable(LoadService.CODETYPE_CITY,users.GetString("city", ""));
				for (int i = 0; i < loadsCity.size(); i++) {
					if (cityLable.equals(loadsCity.get(i).getCodeLabel())) {
						userinfor_city.setSelection(i);
					}
				}
				
			}
			pro =true;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	/**
	 * loadsCity is the list the current city adapter was built from, so the position maps to its
	 * code.
	 */
	class SpinnerCitySelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			city = loadsCity.get(position).getCode();
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
}
