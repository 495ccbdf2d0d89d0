/*
 * Holds the app's endpoint URLs and three helpers that read a JSON reply envelope. Every URL is a
 * constant built by joining one of two base hosts to a path whose action parameter picks the
 * operation. The base hosts come from system properties, with built-in defaults. The helpers share
 * no state and each parses the raw reply text on its own. URLreturn yields the responseObject
 * payload when resultCode is "1", getMsg reduces the reply to a success flag, and getfaild pulls
 * out errorMessage.
 */
package com.calvatra.rongyibao.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class URLUtil {
	/**
	 * Read once when the class initializes, so setting the rongyibao.service property later
	 * changes neither this value nor any URL built from it; the property has to be set before
	 * URLUtil is first touched.
	 */
	public static final String IPSERVSE = System.getProperty("rongyibao.service", "https://service.insurer.example");
	/**
	 * Base host for the mall endpoints, resolved the same way and at the same moment as IPSERVSE.
	 */
	public static final String IPMALL = System.getProperty("rongyibao.mall", "https://mall.insurer.example");
	/**
	 * Each URL is plain concatenation fixed at class initialization; no slash is inserted between
	 * base and path, so a base ending in "/" would give a doubled slash.
	 */
	public	static final String LOGIN_URL = IPSERVSE+"/eservice/app/login.app?action=appLogin";
	public	static final String REGIST_URL = IPSERVSE+"/eservice/app/register.app?action=appRegister";
	public	static final String BACKPASSWORD_URL = IPSERVSE+"/eservice/app/login.app?action=appGetPwd";
	public	static final String BINDPHONE_URL = IPSERVSE+"/eservice/app/auth.app?action=appSendAuthCode";
	public	static final String BINDPHONETWO_URL = IPSERVSE+"/eservice/app/customer.app?action=appAuthMobile";
	public	static final String CHANGEUSERINFOR_URL = IPSERVSE+"/eservice/app/customer.app?action=appModifyInfo";
	public	static final String CHANGE_PASSWORD_URL = IPSERVSE+"/eservice/app/customer.app?action=appModifyPassword";
	public	static final String PERFECTUSERINFOR_URL = IPSERVSE+"/eservice//app/customer.app?action=appImproveInfo";

	
	
	/*商城*/
	
	public	static final String HOME_URL = IPMALL+"/mall/code.app?action=codeToLabel";
	public	static final String PRODUCT_LIST_URL = IPMALL+"/mall/insurePrt.app?action=initProductList";
	public	static final String SALES_CONFIGURATION = IPMALL+"/mall/insurePrt.app?action=init";
	/**
	 * Built on the service host even though it sits among the mall constants; a URL's host is set
	 * only by which base it concatenates.
	 */
	public	static final String POLICT_LIST_URL = IPSERVSE+"/eservice/orderList.app?action=orderList";
	public	static final String PAY_INFORMATION_URL = IPMALL+"/mall/insurePay.app?action=getPayInfo";
	public	static final String WITHHOLDING_URL = IPMALL+"/mall/insurePay.app?action=withholdPay";
	public	static final String GET_TRADE_NO_URL = IPMALL+"/mall/insurePay.app?action=getStartOrderNo";
	public	static final String VERIFY_URL = IPMALL+"/mall/insurePay.app?action=sendValidateMoney";	
	public static final String RATIVEMSG = IPMALL+"/mall/contact.app?action=appGetContactInfo";
	public static final String RATIVELIST = IPMALL+"/mall/contact.app?action=getContactList";
	public static final String UPDATEMANAGER = IPMALL+"/mall/updateForAndroid.app?action=toUpdate";
	
	/**
	 * Same string as PAY_INFORMATION_URL, so both names reach the same getPayInfo action.
	 */
	public	static final String CONTINUE_PAYMENT_URL = IPMALL+"/mall/insurePay.app?action=getPayInfo";
	public	static final String ORDER_LIST_URL = IPSERVSE+"/eservice/contManager.app?action=contList";
	public	static final String POLICT_DETAIL_URL = IPSERVSE+"/eservice/orderList.app?action=orderDetail";
	public	static final String ORDER_DETAIL_URL = IPSERVSE+"/eservice/contManager.app?action=contDetail";
	public static final String ORDER_DETAIL_CONTVALUE_URL = IPSERVSE+"/eservice/contManager.app?action=contValue";
	/**
	 * Identical to HOME_URL.
	 */
	public	static final String CODE_URL = IPMALL+"/mall/code.app?action=codeToLabel";
	public	static final String DETELE_POLICT_LIST_URL = IPSERVSE+"/eservice/orderList.app?action=doUnsubscribe";
	public static final String USER_INFO_URL = IPSERVSE+"/eservice/app/customer.app?action=personalInfo";
	public static final String ISCLICK = IPSERVSE + "/eservice/contManager.app?action=appContOperGovern";
	public static final String LOAD_BAODAN = IPSERVSE +"/eservice/elecCont.app?action=downloadPdf";
	public static final String QUESTION = IPSERVSE +"/eservice/app/accountSercurity.app?action=appGetSafetyQuestion";
	public static final String XINZENG_PASSWORD = IPSERVSE +"/eservice/app/accountSercurity.app?action=appAddPayPassword";
	public static final String XIUGAI_PASSWORD = IPSERVSE +"/eservice/app/accountSercurity.app?action=appModifyPayPassword";
	public static final String YANZHENG_PASSWORD = IPSERVSE +"/eservice/app/accountSercurity.app?action=appCountPayPassword";
	public static final String ZHONGZHI_PASSWORD = IPSERVSE +"/eservice/app/accountSercurity.app?action=appResetPayPassword";
	public static final String MAKE_SURE_URL = IPMALL+"/mall/insurePrt.app?action=uw"; //确定投保
	public	static final String HEALTH_TOLD = IPMALL+"/mall/insurePrt.app?action=next";
	public	static final String INSURETRIAL = IPMALL+"/mall/insureTrial.app?action=insureTrial";

	/**保全的APP接口*/
	/**受理*/
	public static final String SHOULI = IPSERVSE + "/eservice/app/edor.app?action=appOnlineAcceptance";
	public static final String HUANKUAN_PAY = IPSERVSE + "/eservice/app/edorPay.app?action=appSubmitEdorPay";
	public static final String JIAOYAN_MONEY = IPSERVSE + "/eservice/app/edorPay.app?action=appSendValidateMoney";
	public static final String TIJIAO = IPSERVSE + "/eservice/app/surrender.app?action=appSubmitLoanRefundRepay";
	public static final String DAIKUAN_BAOQUAN = IPSERVSE + "/eservice/app/surrender.app?action=appInit";
	public static final String GETMONEY = IPSERVSE + "/eservice/app/surrender.app?action=appCalValue";
	public static final String ISPAY= IPSERVSE+"/eservice/app/edorPay.app?action=appInitEdorPay";
	/**
	 * This path ends in .action instead of the .app suffix the other endpoints use.
	 */
	public static final String YANZHEN = IPSERVSE+"/eservice/appElecCont.action?action=sunCa";
	public static final String BAOQUAN_LIST  = IPSERVSE + "/eservice/app/edor.app?action=appShowDeorlist";
	public static final String CHANGEMSG_TIJIAO = IPSERVSE+"/eservice/app/cusInfoChange.app?action=appSubimtInfoModify";
	public static final String CHANGEMSG_TOU = IPSERVSE+"/eservice/app/cusInfoChange.app?action=appInitInfoModify";
	/***关联保单的操作接口*/
	public static final String GUANLIAN_GETDADA  = IPSERVSE + "/eservice/contManager.app?action=initAppContLink";
	public static final String GUANLIAN_SETDADA  = IPSERVSE + "/eservice/contManager.app?action=submitAppContLink";
	/**
	 * 
	 * @param result
	 * @param cxt
	 * @return  判断是否成功
	 */
	
	
	
	public static String URLreturn(String result,Context cxt){
		// Parses result and, when resultCode reads "1", returns responseObject as compact JSON
		// text. Any other code passes errorMessage to T.showShort and returns null. A numeric code
		// also matches, because optString renders 1 as "1". Example:
		// {"resultCode":"1","responseObject":{"a":2}} returns {"a":2}.
		JSONObject obj;
		String objcs = null;
		try {
			obj = new JSONObject(result);
			String resultCode = obj.optString("resultCode");
			if ("1".equals(resultCode)) {
				// optJSONObject gives null when responseObject is missing or is not an object;
				// toString then throws, and the catch turns that into a null return with no
				// message shown.
				JSONObject object = obj.optJSONObject("responseObject");
				objcs = object.toString();

			} else {
				T.showShort(cxt, obj.optString("errorMessage"));
			}

		} catch (Exception e) {
		}
		// Null stands for any failure: unparseable text, a code other than "1", or a missing
		// payload.
		return objcs;
	}
	
	
	/**
	 * True only when resultCode is exactly "1". "0", any other code, a missing key (optString
	 * gives "") and unparseable text all leave the false default.
	 */
	public static boolean getMsg(String result) {
		boolean flag = false;
		try {
			JSONObject activityJO = new JSONObject(result);
			String resultCode = activityJO.optString("resultCode");
			if (resultCode.equals("1")) {
				flag = true;
			}else if(resultCode.equals("0")){
				flag = false;
			}
			
			
		} catch (JSONException e) {  
			// A parse failure is only logged; the method still returns false.
			e.printStackTrace();
		}  
		return flag;
	}

	/**
	 * Returns the reply's errorMessage, or "" when the key is absent or the text is not valid
	 * JSON. resultCode is not checked, so a success reply without errorMessage also yields "".
	 */
	public static String getfaild(String result) {


		String errorMessage = "";
		try {
			JSONObject activityJO = new JSONObject(result);
			errorMessage = activityJO.optString("errorMessage");

		} catch (JSONException e) {  
			e.printStackTrace();
		}  
		return errorMessage;
	}
	
}
