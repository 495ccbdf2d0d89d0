/*
 * Shows a read-only summary of an insurance order built from values held in the ProductApplication
 * singleton, then submits it and routes to a payment screen. onCreate fills the labels and one
 * disabled yes/no row per health question. The submit button opens a confirmation dialog whose
 * positive button calls init, which posts the order JSON from getJsonIn. A successful reply stores
 * the order number in the singleton and triggers initGetPayType, which reads that number back,
 * posts it, and starts the payment activity matching the returned trade type. One loading dialog
 * is opened in init and closed by whichever later step ends the chain.
 */
package com.calvatra.rongyibao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvatra.rongyibao.R;
import com.calvatra.rongyibao.application.ProductApplication;
import com.calvatra.rongyibao.util.AddViewUtil;
import com.calvatra.rongyibao.util.DialogUtil;
import com.calvatra.rongyibao.util.GetSign;
import com.calvatra.rongyibao.util.IsConnUtil;
import com.calvatra.rongyibao.util.JacksonUtil;
import com.calvatra.rongyibao.util.SharedPreferencesUtil;
import com.calvatra.rongyibao.util.T;
import com.calvatra.rongyibao.util.URLUtil;
import com.calvatra.rongyibao.vo.MakesureOrder;
import com.calvatra.rongyibao.vo.PayType;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirmation screen between order entry and payment; every field it shows or sends is read from
 * ProductApplication rather than from intent extras.
 */
public class MakeSureOrderActivity extends Activity {

	private Button back;
	private Button last;
	private Button order_submit;
	private TextView title;
	private TextView make_sure_productname;
	private TextView make_sure_amt;
	private TextView make_sure_payway;
	private TextView make_sure_insuYear;
	private TextView make_sure_orderAmount;
	private TextView make_sure_name;
	private TextView make_sure_Idtype;
	private TextView make_sure_Idno;
	private TextView make_sure_isLongValidateId;
	private TextView make_sure_sex;
	private TextView make_sure_brithday;
	private TextView make_sure_mobile;
	private TextView make_sure_email;
	private TextView make_sure_address;
	private TextView make_sure_zip;
	private TextView make_sure_toAppntrelation;
	private TextView make_sure_toInsuredlation;
	private LinearLayout make_sure_health;

	/**
	 * These four arrays are indexed by health question, so they all have the length of the healths
	 * list taken in onCreate.
	 */
	private LinearLayout[] linearLayouts;
	private TextView[] textViews;
	private RadioGroup[] radioGroups;
	private RadioButton[][] radiocontent;

	/**
	 * Preferences file named "user", opened in onCreate before status is read from it.
	 */
	private SharedPreferencesUtil users;
	private int status;
	/**
	 * Refreshed by each network check in init and initGetPayType, so it always holds the result of
	 * the most recent check.
	 */
	private boolean isconn = false;
	private List<String> namelist = new ArrayList<String>();
	private List<String> valuelist = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_sure_order);
		users = SharedPreferencesUtil.GetSharePreFerences(this, "user");
		status = users.GetInt("status", 0);
		// The arrays are sized from the healths list at creation time; the loop below uses the
		// same size() as its bound, so each index it writes exists.
		linearLayouts = new LinearLayout[ProductApplication.getIntence().getHealths().size()];
		textViews = new TextView[ProductApplication.getIntence().getHealths().size()];
		radioGroups = new RadioGroup[ProductApplication.getIntence().getHealths().size()];
		// Each question gets a row of ten slots, but the loop fills only slot 0 (yes) and slot 1
		// (no).
		radiocontent = new RadioButton[ProductApplication.getIntence().getHealths().size()][10];
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(ButtonListener);
		title = (TextView) findViewById(R.id.title);
		title.setText("确认订单");
		order_submit = (Button) findViewById(R.id.order_submit);
		last = (Button) findViewById(R.id.last);
		make_sure_productname = (TextView) findViewById(R.id.make_sure_productname);
		make_sure_amt = (TextView) findViewById(R.id.make_sure_amt);
		make_sure_payway = (TextView) findViewById(R.id.make_sure_payway);
		make_sure_insuYear = (TextView) findViewById(R.id.make_sure_insuYear);
		make_sure_orderAmount = (TextView) findViewById(R.id.make_sure_orderAmount);
		make_sure_name = (TextView) findViewById(R.id.make_sure_name);
		make_sure_Idtype = (TextView) findViewById(R.id.make_sure_Idtype);
		make_sure_Idno = (TextView) findViewById(R.id.make_sure_Idno);
		make_sure_isLongValidateId = (TextView) findViewById(R.id.make_sure_isLongValidateId);
		make_sure_sex = (TextView) findViewById(R.id.make_sure_sex);
		make_sure_brithday = (TextView) findViewById(R.id.make_sure_brithday);
		make_sure_mobile = (TextView) findViewById(R.id.make_sure_mobile);
		make_sure_email = (TextView) findViewById(R.id.make_sure_email);
		make_sure_address = (TextView) findViewById(R.id.make_sure_address);
		make_sure_zip = (TextView) findViewById(R.id.make_sure_zip);
		make_sure_toAppntrelation = (TextView) findViewById(R.id.make_sure_toAppntrelation);
		make_sure_toInsuredlation = (TextView) findViewById(R.id.make_sure_toInsuredlation);
		make_sure_health = (LinearLayout) findViewById(R.id.make_sure_health);
		// Composite labels join values with no separator: for example, pay way and its year flag
		// become one string, and province, city and address run together.
		make_sure_productname.setText(ProductApplication.getIntence().getProductName());
		make_sure_amt.setText(ProductApplication.getIntence().getAmt());
		make_sure_payway.setText(ProductApplication.getIntence().getPayWay() + ProductApplication.getIntence().getPayEndYearFlag());
		make_sure_insuYear.setText(ProductApplication.getIntence().getInsuYear() + ProductApplication.getIntence().getInsuYearFlag());
		make_sure_orderAmount.setText(ProductApplication.getIntence().getOrderAmount());
		make_sure_name.setText(ProductApplication.getIntence().getName());
		make_sure_Idtype.setText(ProductApplication.getIntence().getIdtype());
		make_sure_Idno.setText(ProductApplication.getIntence().getIdno());
		make_sure_isLongValidateId.setText(ProductApplication.getIntence().getIdExpiredDate());
		make_sure_sex.setText(ProductApplication.getIntence().getSex());
		make_sure_brithday.setText(ProductApplication.getIntence().getBrithday());
		make_sure_mobile.setText(ProductApplication.getIntence().getMobile());
		make_sure_email.setText(ProductApplication.getIntence().getEmail());
		make_sure_address.setText(ProductApplication.getIntence().getProvince() + ProductApplication.getIntence().getCity() + ProductApplication.getIntence().getAddress());
		make_sure_zip.setText(ProductApplication.getIntence().getZip());
		make_sure_toAppntrelation.setText(ProductApplication.getIntence().getToAppntrelation());
		make_sure_toInsuredlation.setText(ProductApplication.getIntence().getToInsuredlation());
		// Builds one row per health question: an inflated add_health layout holding the question
		// text and a radio group with a yes and a no button.
		for (int i = 0; i < ProductApplication.getIntence().getHealths().size(); i++) {
			linearLayouts[i] = AddViewUtil.addLinearLayout(this,R.layout.add_health);
			make_sure_health.addView(linearLayouts[i]);
			textViews[i] = AddViewUtil.addTextView(this, linearLayouts[i], ProductApplication.getIntence().getHealths().get(i).getText());
			radioGroups[i] = AddViewUtil.addHealthRadioGroup(this, linearLayouts[i]);
			radiocontent[i][0] = AddViewUtil.addHealthRadioButton(this,radioGroups[i], R.id.add_health_yes);
			radiocontent[i][1] = AddViewUtil.addHealthRadioButton(this,radioGroups[i], R.id.add_health_no);
			// Both buttons are made unclickable and disabled, so the answer can be viewed on this
			// screen but not changed.
			radiocontent[i][0].setClickable(false);
			radiocontent[i][0].setEnabled(false);
			radiocontent[i][1].setClickable(false);
			radiocontent[i][1].setEnabled(false);
			// Preselects yes when the stored flag matches "是" and no when it matches "否"; any
			// other flag leaves the group with nothing checked.
			if ("是".endsWith(ProductApplication.getIntence().getHealths().get(i).getFlag())) {
				radioGroups[i].check(R.id.add_health_yes);
			} else if ("否".endsWith(ProductApplication.getIntence().getHealths().get(i).getFlag())) {
				radioGroups[i].check(R.id.add_health_no);
			}
		}
		// The submit and last listeners are attached only after the summary and health rows are
		// built, so a click cannot start a submission from a half-filled screen.
		order_submit.setOnClickListener(ButtonListener);
		last.setOnClickListener(ButtonListener);
	}

	/**
	 * Field initializer, so the listener object already exists when onCreate attaches it to back,
	 * last and order_submit.
	 */
	View.OnClickListener ButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			// back and last both just finish the activity, while order_submit never submits
			// directly; it only opens the confirmation dialog.
			switch (v.getId()) {
			case R.id.last:
				MakeSureOrderActivity.this.finish();
				break;
			case R.id.order_submit:
				dialog_Exit(MakeSureOrderActivity.this);
				break;
			case R.id.back:
				MakeSureOrderActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Asks the user to confirm that the order cannot be changed after submission. Only the
	 * positive button leads to init and the network request; the negative button just closes the
	 * dialog.
	 */
	public void dialog_Exit(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请您核实投保信息，订单提交后将无法修改。");
		builder.setTitle("提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						init();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
	
	/**
	 * First step of the submit chain: checks the network, opens the loading dialog, and posts the
	 * order built by getJsonIn. On a success code it stores the returned order number and calls
	 * initGetPayType. Any exception thrown while building or sending the request is caught here
	 * and produces no message.
	 */
	public void init(){
		// Without a connection, only a short toast is shown: no loading dialog is opened and no
		// request is built.
		isconn = IsConnUtil.isNetworkAvailable(MakeSureOrderActivity.this);
		if (isconn != true) {
			T.showShort(MakeSureOrderActivity.this, "网络连接不可用");
		} else {
			// This dialog is not closed on the success path here; it stays up until
			// initGetPayType's handler dismisses it.
			DialogUtil.createLoadingDialog(this, "正在加载数据。。");
			try {
				JSONObject packageJson = getJsonIn();
				LiteHttpClient client = LiteHttpClient.getInstance(this);
				Request request = new Request(URLUtil.MAKE_SURE_URL).setMethod(HttpMethod.Post);
				request.addHeader("Content-Type",
						"application/json");
				// The whole JSON document goes as one parameter with an empty name, matching the
				// application/json content type set above.
				request.addParam("", packageJson.toString());
				HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
				asyncExcutor.execute(client, request, new HttpResponseHandler() {
							protected void onSuccess(Response res,
									HttpStatus status,
									NameValuePair[] headers) {
								// Reads the response body as text; both an empty body and a thrown
								// parse error close the loading dialog.
								String text = res.getString();
								if (!"".equals(text)&&text!=null) {
									try {
										JSONObject json = new JSONObject(text);
										// Only resultCode "1" counts as success; any other code
										// closes the dialog and shows the server's errorMessage
										// text.
										if ("1".equals(json.optString("resultCode"))) {
											JSONObject JSONserv=json.optJSONObject("responseObject");
											String result = JSONserv.toString();
											if (result!=null) {
												MakesureOrder makelist = JacksonUtil.toObject(result, MakesureOrder.class);
												// The order number must be stored in the singleton
												// before initGetPayType runs, because that method
												// reads it back from there instead of taking a
												// parameter.
												ProductApplication.getIntence().setOrderNo(makelist.getOrderNo());
												if (makelist.getOrderNo()!=null) {
													initGetPayType();
												}
											}
										}else{
											DialogUtil.DialogDismiss();
											T.showShort(MakeSureOrderActivity.this,json.optString("errorMessage"));
										}
									} catch (Exception e) {
										DialogUtil.DialogDismiss();
										T.showShort(MakeSureOrderActivity.this, "接口请求失败");
									}
								}else{
									DialogUtil.DialogDismiss();
								}
							}

							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(MakeSureOrderActivity.this, "接口请求失败");

							}

						});

			} catch (Exception e) {

			}
		}
	}
	
	private static Set<String> sets = new HashSet<String>();
	
	/**
	 * Flattens parallel key/value lists into the request envelope. A key such as
	 * "ebizOrderInsuranceList[_index_].riskCode" gives group "ebizOrderInsuranceList" and field
	 * "riskCode"; "ebizAppntDTO.name" gives group "ebizAppntDTO" and field "name"; a key with no
	 * dot, such as "orderAmount", is a group with no field. Groups whose names contain "DTO"
	 * become nested objects, groups containing "List" become one-element arrays, and all others
	 * become plain top-level values.
	 */
	public static JSONObject showJson(List<String> names, List<String> values)
			throws JSONException {
		// split each key into its group name and field name
		String[][] a_2_new = new String[names.size()][2];
		// Each names entry is paired with the values entry at the same index, so the two lists
		// must be the same length.
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			// The "[_index_]." form is tested before a plain dot, so list keys are not split at
			// the dot alone.
			if (name.indexOf("[_index_].") != -1) {
				String[] a_new = name.split("\\[_index_\\]\\.");
				a_2_new[i][0] = a_new[0];
				a_2_new[i][1] = a_new[1];
				System.out.println(a_2_new[i][0]);
				System.out.println(a_2_new[i][1]);
			} else if (name.indexOf(".") != -1) {
				// For a key with more than one dot, such as "a.b.c", only the first two parts are
				// kept.
				String[] a_new = name.split("[.]");
				a_2_new[i][0] = a_new[0];
				a_2_new[i][1] = a_new[1];
				System.out.println(a_2_new[i][0]);
				System.out.println(a_2_new[i][1]);
			} else {
				a_2_new[i][0] = name;
			}
		}
		// Adds each group at a point where the next key belongs to a different group; the last
		// key's group is added after the loop. A HashSet also absorbs repeats when groups are not
		// contiguous.
		for (int i = 0; i < names.size() - 1; i++) {
			if (!a_2_new[i][0].equals(a_2_new[i + 1][0])) {
				sets.add(a_2_new[i][0]);
			}
		}
		// An empty names list makes this index -1 and throws ArrayIndexOutOfBoundsException.
		sets.add(a_2_new[names.size() - 1][0]);
		System.out.println("----" + a_2_new[names.size() - 1][0]);
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("platType", "3");
		jsonObject.put("orderType", "12");
		JSONObject to = new JSONObject();// 组装一级的json
		jsonObject.put("requestObject", to);
		// HashSet iteration order is unspecified, so the order in which groups are put into the
		// request object is not fixed.
		Iterator<String> it = sets.iterator();

		while (it.hasNext()) {
			String ss = it.next();
			System.out.println("-----------ss----" + ss);
			// "DTO" is tested before "List", so a group name containing both becomes an object,
			// not an array.
			if (ss.indexOf("DTO") != -1) {
				JSONObject tore = new JSONObject();
				to.put(ss, tore);

				for (int i = 0; i < names.size(); i++) {
					if (a_2_new[i][0].equals(ss)) {
						tore.put(a_2_new[i][1], values.get(i));
						System.out.println("b[i]---" + values.get(i));
						System.out.println("a_2_new[i][1]---" + a_2_new[i][1]);
					}
				}
				// The appnt DTO also gets code values from the singleton; because these puts come
				// after the copied fields, they replace any keys of the same name taken from
				// values.
				if ("ebizAppntDTO".equals(ss)) {
					System.out.println("-----i---");

					tore.put("city",ProductApplication.getIntence().getCityCode());
					tore.put("province",ProductApplication.getIntence().getProvinceCode());
					tore.put("addressNo",ProductApplication.getIntence().getAddress());
					tore.put("idType",ProductApplication.getIntence().getIdtypeValue());
					tore.put("sex",ProductApplication.getIntence().getSexValue());
					tore.put("nativeplace",ProductApplication.getIntence().getNativeplace());
				}
			} 
				else if (ss.indexOf("List") != -1) {
					// All fields of a List group go into one element; keys with the "[_index_]"
					// form do not produce multiple entries.
					JSONArray JSONArrayList = new JSONArray();
					to.put(ss, JSONArrayList);
					JSONObject tore = new JSONObject();
					JSONArrayList.put(tore);
					for (int i = 0; i < names.size(); i++) {
						if (a_2_new[i][0].equals(ss)) {
							tore.put(a_2_new[i][1], values.get(i));
							System.out.println("b[i]---" + values.get(i));
							System.out.println("a_2_new[i][1]---" + a_2_new[i][1]);
							// amt is written again after every field copied into
							// ebizOrderInsuranceList, so the singleton's amount always replaces
							// any amt taken from values.
							if ("ebizOrderInsuranceList".equals(ss)) {
								tore.put("amt",ProductApplication.getIntence().getAmt());
							}
						}
					}
				} else {
					for (int i = 0; i < names.size(); i++) {
						if (a_2_new[i][0].equals(ss)) {
							// For a plain group with several matching keys, each put overwrites
							// the last, so the final matching value is kept.
							to.put(ss, values.get(i));
						}
					}
				}
			}
		// The impart list and the fields after it are written after the group loop, so they
		// replace any same-named entries taken from the lists.
		JSONArray JSONarray2 = new JSONArray();
		to.put("ebizImpartItemList", JSONarray2);
		for (int i = 0; i < ProductApplication.getIntence()
				.getHealths().size(); i++) {
			JSONObject js2 = new JSONObject();
			JSONarray2.put(js2);
			js2.put("impartContent", ProductApplication.getIntence()
					.getHealths().get(i).getText());
			js2.put("impartParam", ProductApplication
					.getIntence().getHealths().get(i).getFlagValue());
		}
		to.put("customerId", ProductApplication.getIntence().getCustomerId());
		to.put("bnfType", ProductApplication.getIntence().getToInsuredlationValue());
		to.put("orderAmount", ProductApplication.getIntence().getOrderAmount());
		to.put("orderType", "12");
		JSONObject customer = new JSONObject();
		to.put("customerDTO", customer);
		customer.put("id",ProductApplication.getIntence().getCustomerId());
		JSONObject ebizProductDTO = new JSONObject();
		to.put("ebizProductDTO", ebizProductDTO);
		ebizProductDTO.put("productCode",ProductApplication.getIntence().getProductCode());
		// The sign is computed from the complete requestObject text, after its last change, so it
		// covers exactly the object that is sent.
		String sign = GetSign.getSign(to.toString());
		jsonObject.put("sign", sign);
		jsonObject.put("dateTime", GetSign.getTime());
		System.out.println("-----销售配置报文-----" + jsonObject.toString());
		return jsonObject;
	}
	
	/**
	 * Second step of the chain: posts the stored order number and customer id, then starts the
	 * payment activity that matches the returned trade type. Exceptions thrown while building the
	 * request or handling the reply are caught and produce no message.
	 */
	public void initGetPayType() {
		isconn = IsConnUtil.isNetworkAvailable(MakeSureOrderActivity.this);
		if (isconn != true) {
			T.showShort(MakeSureOrderActivity.this, "网络连接不可用");
		} else {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("platType", "3");
				jsonObject.put("orderType", "12");
				JSONObject to = new JSONObject();
				jsonObject.put("requestObject", to);
				// Reads the order number that init's success handler stored just before calling
				// this method.
				to.put("orderNo", ProductApplication.getIntence().getOrderNo());
				to.put("customerId", ProductApplication.getIntence().getCustomerId());
				String sign = GetSign.getSign(to.toString());
				jsonObject.put("sign", sign);
				jsonObject.put("dateTime", GetSign.getTime());
				LiteHttpClient client = LiteHttpClient.getInstance(this);
				Request request = new Request(URLUtil.PAY_INFORMATION_URL).setMethod(HttpMethod.Post);
				request.addHeader("Content-Type","application/json");
				request.addParam("", jsonObject.toString());
				HttpAsyncExcutor asyncExcutor = new HttpAsyncExcutor();
				asyncExcutor.execute(client, request,new HttpResponseHandler() {
							protected void onSuccess(Response res,
									HttpStatus status,
									NameValuePair[] headers) {
								// A non-empty reply closes the loading dialog before parsing, so a
								// later parse failure leaves no dialog open.
								String xml = res.getString();
								if (!"".equals(xml)&&xml!=null) {
									DialogUtil.DialogDismiss();
									try {
										// The raw reply is passed through URLUtil.URLreturn first;
										// only a non-null result is mapped to PayType.
										String json = URLUtil.URLreturn(xml,MakeSureOrderActivity.this);
										if (json!=null) {
											PayType payType=JacksonUtil.toObject(json,PayType.class);
											// The trade type is stored in the singleton before
											// routing, so the payment screen can read it from
											// there.
											ProductApplication.getIntence().setTradeType(payType.getEbizOrderAccountDTO().getTradeType());
											System.out.println("----支付方式-----"+payType.getEbizOrderAccountDTO().getTradeType());
											// Trade type "3" opens PayMentActivity and "10" opens
											// PayMentActivity10; any other value is stored but
											// starts no screen.
											if ("3".equals(payType.getEbizOrderAccountDTO().getTradeType())) {
												Intent intent=new Intent();
												intent.setClass(MakeSureOrderActivity.this,PayMentActivity.class);
												startActivity(intent);
											}else if("10".equals(payType.getEbizOrderAccountDTO().getTradeType())){
												Intent intent=new Intent();
												intent.setClass(MakeSureOrderActivity.this,PayMentActivity10.class);
												startActivity(intent);
											}
										}
									} catch (Exception e) {
									}
								}else{
									// An empty reply only closes the dialog, with no toast.
									DialogUtil.DialogDismiss();
								}
							}
							protected void onFailure(Response res,
									HttpException e) {
								DialogUtil.DialogDismiss();
								T.showShort(MakeSureOrderActivity.this,"接口请求失败");
							}
						});
			} catch (Exception e) {

			}
		}

	}
	
	/**
	 * Builds the submit-order envelope read by init: platType and orderType, a requestObject
	 * holding the order fields, then sign and dateTime. Every value comes from the
	 * ProductApplication singleton.
	 */
	private JSONObject getJsonIn() throws JSONException {
		JSONObject packageJson = new JSONObject();
		packageJson.put("platType", "3");
		packageJson.put("orderType", "12");
		JSONObject to = new JSONObject();
		packageJson.put("requestObject", to);
		// One impart entry per health question, in list order, pairing the question text with its
		// flag value.
		JSONArray jsonarray2 = new JSONArray();
		to.put("ebizImpartItemList", jsonarray2);
		for (int i = 0; i < ProductApplication.getIntence()
				.getHealths().size(); i++) {
			JSONObject js2 = new JSONObject();
			jsonarray2.put(js2);
			js2.put("impartContent", ProductApplication.getIntence()
					.getHealths().get(i).getText());
			js2.put("impartParam", ProductApplication
					.getIntence().getHealths().get(i).getFlagValue());
		}
		to.put("customerId", ProductApplication.getIntence().getCustomerId());
		to.put("bnfType", ProductApplication.getIntence().getToInsuredlationValue());
		to.put("orderAmount", ProductApplication.getIntence().getOrderAmount());
		to.put("orderType", "12");
		// Unlike the request built by showJson, this one carries isElecCont.
		to.put("isElecCont", ProductApplication.getIntence().getIsElecCont());
		JSONObject ebizAppntDTO = new JSONObject();
		to.put("ebizAppntDTO", ebizAppntDTO);
		ebizAppntDTO.put("city",ProductApplication.getIntence().getCityCode());
		ebizAppntDTO.put("mobile",ProductApplication.getIntence().getMobile());
		ebizAppntDTO.put("zip",ProductApplication.getIntence().getZip());
		ebizAppntDTO.put("sex",ProductApplication.getIntence().getSexValue());
		ebizAppntDTO.put("province",ProductApplication.getIntence().getProvinceCode());
		// When isLongValidateId is "1", the expiry date is sent as an empty string and the stored
		// date is ignored.
		if ("1".equals(ProductApplication.getIntence().getIsLongValidateId())) {
			ebizAppntDTO.put("idExpiredDate", "");
		}else {
			ebizAppntDTO.put("idExpiredDate",ProductApplication.getIntence().getIdExpiredDate());
		}
		ebizAppntDTO.put("idNo",ProductApplication.getIntence().getIdno());
		ebizAppntDTO.put("birthday",ProductApplication.getIntence().getBrithday());
		ebizAppntDTO.put("addressNo",ProductApplication.getIntence().getAddress());
		ebizAppntDTO.put("email",ProductApplication.getIntence().getEmail());
		ebizAppntDTO.put("name",ProductApplication.getIntence().getName());
		ebizAppntDTO.put("nativeplace",ProductApplication.getIntence().getNativeplace());
		ebizAppntDTO.put("isLongValidateId",ProductApplication.getIntence().getIsLongValidateId());
		ebizAppntDTO.put("idType",ProductApplication.getIntence().getIdtypeValue());
		JSONObject customer=new JSONObject();
		to.put("customerDTO",customer);
		customer.put("id",ProductApplication.getIntence().getCustomerId());
		// The insurance list always holds exactly one entry, built from the product's risk fields.
		JSONArray JSONArray1 = new JSONArray();
		JSONObject JSONObject1 = new JSONObject();
		to.put("ebizOrderInsuranceList", JSONArray1);
		JSONArray1.put(JSONObject1);
		JSONObject1.put("riskCode",ProductApplication.getIntence().getRiskCode());
		JSONObject1.put("riskName",ProductApplication.getIntence().getRiskName());
		JSONObject1.put("amt",ProductApplication.getIntence().getAmt());
		JSONObject1.put("mult",ProductApplication.getIntence().getMult());
		JSONObject1.put("prem",ProductApplication.getIntence().getPrem());
		JSONObject1.put("payEndYearFlag",ProductApplication.getIntence().getPayEndYearFlagValue());
		JSONObject1.put("insuYearFlag",ProductApplication.getIntence().getInsuYearFlagValue());
		JSONObject1.put("payIntv",ProductApplication.getIntence().getPayIntv());
		JSONObject1.put("insuYear",ProductApplication.getIntence().getInsuYear());
		// payEndYear is filled from getPayWay, the same value shown on screen before the pay-end
		// year flag.
		JSONObject1.put("payEndYear",ProductApplication.getIntence().getPayWay());
		JSONObject1.put("mainRiskCode",ProductApplication.getIntence().getMainRiskCode());
		JSONObject ebizProductDTO=new JSONObject();
		to.put("ebizProductDTO",ebizProductDTO);
		ebizProductDTO.put("productCode",ProductApplication.getIntence().getProductCode());
		// The insured person is sent only as relation, sex and birthday; the name and id fields
		// above belong to the appnt DTO.
		JSONObject ebizInsuredDTO=new JSONObject();
		to.put("ebizInsuredDTO",ebizInsuredDTO);
		ebizInsuredDTO.put("relationToAppnt",ProductApplication.getIntence().getToAppntrelationValue());
		ebizInsuredDTO.put("sex",ProductApplication.getIntence().getInsuredSex());
		ebizInsuredDTO.put("birthday",ProductApplication.getIntence().getInsuredBirthday());
		// sign is computed after the last field is added to the request object, so it matches the
		// text that is sent.
		String sign = GetSign.getSign(to.toString());
		packageJson.put("sign", sign);
		packageJson.put("dateTime", GetSign.getTime());
		System.out.println("--------提交订单报文-------"+packageJson.toString());
		return packageJson;
	}
	/**
	 * Empty override, so the hardware back key does nothing; the back and last buttons are the
	 * only ways to leave this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	/**
	 * Resume and pause are reported to the analytics agent in pairs so it can track how long the
	 * screen is open.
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
