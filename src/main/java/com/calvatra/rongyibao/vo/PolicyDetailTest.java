/*
 * Holds one insurance order and policy record as flat fields and builds it from JSON. Both static
 * factories walk the same list of keys and pass each value to its setter through org.json's opt
 * lookups, so a missing key gives an empty string or zero instead of an error.
 * json2PolicyDetailTest works on an already parsed JSONObject and prints and swallows any
 * exception. json2News parses raw text itself and passes a JSONException on to the caller. Nested
 * objects such as the applicant and product are stored as their JSON text, and the beneficiary
 * list is set only through its own setter.
 */
package com.calvatra.rongyibao.vo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保单详情Test
 *
 */
public class PolicyDetailTest{
	private String orderNo ;  //订单号
	private String prtNo ;   //投保号
	private String contNo ; //保单号
	/**
	 * Read with optInt, so a missing or non-numeric value becomes 0.
	 */
	private int customerId ; // 客户id
	private String productChannel ; //购买渠道
	private String productCode ; //产品代码
	private String bnfType;  //受益人类型
	/**
	 * Whole units only: optInt narrows a decimal, so 199.5 in the JSON is stored as 199, and a
	 * numeric string such as "300" becomes 300.
	 */
	private int orderAmount ; //保费
	private String orderStatus ; //订单状态
	/**
	 * These flags are kept as the raw strings from the JSON with no boolean conversion, and a
	 * missing key gives an empty string.
	 */
	private String needInvoice ; 
	private String needPrt ;
	/**
	 * Dates here are longs read with optLong; the unit is whatever the JSON sender uses, and a
	 * missing key leaves 0.
	 */
	private long commitDate ; 
	private long appntDate ;
	private long signDate ; //签单日期
	private String uwRes ;
	private String confirmAddress ; //保单回访地址
	
	/**
	 * Numeric like the date fields: it is filled with optLong, so a missing key gives 0 rather
	 * than an empty string.
	 */
	private long bnfFlag ;
	private long createdDate ;
	private long modifiedDate ;
	
	private long contSendDate ;
	/**
	 * Kept as text like needInvoice, with no conversion to boolean.
	 */
	private String isElecCont ;
	private String confirmZip ;
	private String orderType ;
	private String saleChannel ;
	private String saleChannelDetail ;
	
	//保单生效日期
	private String cvalidate  ;
	
    /**
     * Filled with optLong, so it is 0 when the key is absent.
     */
    private long lastHesitateDate ; //犹豫期表示
    
    /**
     * Neither factory nor the long constructor fills this list, so it stays null until
     * setEbizBnfList is called and callers must check for null.
     */
    private List<PolicyDetail_ebizBnfList> ebizBnfList;
    /**
     * The four ebiz fields hold nested JSON as text: optString turns a JSON object or array into
     * its serialized form and turns a missing key or JSON null into an empty string.
     */
    private String ebizAppntDTO;
    private String ebizInsuredDTO;
    private String ebizOrderInsuranceList;
    private String ebizProductDTO;
    
	/**
	 * Leaves every string and the list null and every number 0; both factories start from this
	 * state and then overwrite each field they read.
	 */
	public PolicyDetailTest() {
		
	}
	
	/**
	 * Takes the values in field declaration order, skipping ebizBnfList, which stays null.
	 */
	public PolicyDetailTest(String orderNo, String prtNo, String contNo, int customerId,
			String productChannel, String productCode, String bnfType, int orderAmount, String orderStatus,
			String needInvoice, String needPrt, long commitDate, long appntDate, long signDate, String uwRes,
			String confirmAddress, long bnfFlag, long createdDate, long modifiedDate, long contSendDate,
			String isElecCont, String confirmZip, String orderType, String saleChannel, String saleChannelDetail,
			String cvalidate, long lastHesitateDate,String ebizAppntDTO, String ebizInsuredDTO, String ebizOrderInsuranceList,
			String ebizProductDTO) {
		
		this.orderNo = orderNo;
		this.prtNo = prtNo;
		this.contNo = contNo;
		this.customerId = customerId;
		this.productChannel = productChannel;
		this.productCode = productCode;
		this.bnfType = bnfType;
		this.orderAmount = orderAmount;
		this.orderStatus = orderStatus;
		this.needInvoice = needInvoice;
		this.needPrt = needPrt;
		this.commitDate = commitDate;
		this.appntDate = appntDate;
		this.signDate = signDate;
		this.uwRes = uwRes;
		this.confirmAddress = confirmAddress;
		this.bnfFlag = bnfFlag;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
		this.contSendDate = contSendDate;
		this.isElecCont = isElecCont;
		this.confirmZip = confirmZip;
		this.orderType = orderType;
		this.saleChannel = saleChannel;
		this.saleChannelDetail = saleChannelDetail;
		this.cvalidate = cvalidate;
		this.lastHesitateDate = lastHesitateDate;
		this.ebizAppntDTO = ebizAppntDTO;
		this.ebizInsuredDTO = ebizInsuredDTO;
		this.ebizOrderInsuranceList = ebizOrderInsuranceList;
		this.ebizProductDTO = ebizProductDTO;
	}

	 /**
	  * Copies every known key from an already parsed object into a new instance. The instance is
	  * created before item is first read, so a null item throws a NullPointerException inside the
	  * try. That exception is caught and printed, and the caller gets an instance with all default
	  * values rather than null or an exception.
	  */
	 public static PolicyDetailTest json2PolicyDetailTest(JSONObject item) throws  Exception {

		 
		 // Stays null only if the constructor itself throws; once it runs, the method always
		 // returns this instance.
		 PolicyDetailTest policyDetail = null;
		try {
			 policyDetail = new PolicyDetailTest();
			 
			 policyDetail.setOrderNo(item.optString("orderNo"));
			 policyDetail.setPrtNo(item.optString("prtNo"));
			 policyDetail.setContNo(item.optString("contNo"));
			 policyDetail.setCustomerId(item.optInt("customerId"));
			 policyDetail.setProductChannel(item.optString("productChannel"));
			 policyDetail.setProductCode(item.optString("productCode"));
			 policyDetail.setBnfType(item.optString("bnfType"));
			 policyDetail.setOrderAmount(item.optInt("orderAmount"));
			 policyDetail.setOrderStatus(item.optString("orderStatus"));
			 policyDetail.setNeedInvoice(item.optString("needInvoice"));
			 policyDetail.setNeedPrt(item.optString("needPrt"));
			 policyDetail.setCommitDate(item.optLong("commitDate"));
			 policyDetail.setAppntDate(item.optLong("appntDate"));
			 policyDetail.setSignDate(item.optLong("signDate"));
			 policyDetail.setUwRes(item.optString("uwRes"));
			 policyDetail.setConfirmAddress(item.optString("confirmAddress"));
			 policyDetail.setBnfFlag(item.optLong("bnfFlag"));
			 policyDetail.setCreatedDate(item.optLong("createdDate"));
			 policyDetail.setModifiedDate(item.optLong("modifiedDate"));

			 policyDetail.setContSendDate(item.optLong("contSendDate"));
			 policyDetail.setIsElecCont(item.optString("isElecCont"));
			 policyDetail.setConfirmZip(item.optString("confirmZip"));
			 policyDetail.setOrderType(item.optString("orderType"));
			 policyDetail.setSaleChannel(item.optString("saleChannel"));
			 policyDetail.setSaleChannelDetail(item.optString("saleChannelDetail"));
			 policyDetail.setCvalidate(item.optString("cvalidate"));
			 policyDetail.setLastHesitateDate(item.optLong("lastHesitateDate"));
			 policyDetail.setEbizAppntDTO(item.optString("ebizAppntDTO"));
			 policyDetail.setEbizInsuredDTO(item.optString("ebizInsuredDTO"));						
			 policyDetail.setEbizOrderInsuranceList(item.optString("ebizOrderInsuranceList"));	
			 policyDetail.setEbizProductDTO(item.optString("ebizProductDTO"));						

			 // Reads the same keys again. item does not change in between, so each field ends with
			 // the value set in the first pass. A changed key name must be changed here too,
			 // because this later assignment is the one that stays.
			 policyDetail.setPrtNo(item.optString("prtNo"));
			 policyDetail.setContNo(item.optString("contNo"));
			 policyDetail.setCustomerId(item.optInt("customerId"));
			 policyDetail.setProductChannel(item.optString("productChannel"));
			 policyDetail.setProductCode(item.optString("productCode"));
			 policyDetail.setBnfType(item.optString("bnfType"));
			 policyDetail.setOrderAmount(item.optInt("orderAmount"));
			 policyDetail.setOrderStatus(item.optString("orderStatus"));
			 policyDetail.setNeedInvoice(item.optString("needInvoice"));
			 policyDetail.setNeedPrt(item.optString("needPrt"));
			 policyDetail.setCommitDate(item.optLong("commitDate"));
			 policyDetail.setAppntDate(item.optLong("appntDate"));
			 policyDetail.setSignDate(item.optLong("signDate"));
			 policyDetail.setUwRes(item.optString("uwRes"));
			 policyDetail.setConfirmAddress(item.optString("confirmAddress"));
			 policyDetail.setBnfFlag(item.optLong("bnfFlag"));
			 policyDetail.setCreatedDate(item.optLong("createdDate"));
			 policyDetail.setModifiedDate(item.optLong("modifiedDate"));

			 policyDetail.setContSendDate(item.optLong("contSendDate"));
			 policyDetail.setIsElecCont(item.optString("isElecCont"));
			 policyDetail.setConfirmZip(item.optString("confirmZip"));
			 policyDetail.setOrderType(item.optString("orderType"));
			 policyDetail.setSaleChannel(item.optString("saleChannel"));
			 policyDetail.setSaleChannelDetail(item.optString("saleChannelDetail"));
			 policyDetail.setCvalidate(item.optString("cvalidate"));
			 policyDetail.setLastHesitateDate(item.optLong("lastHesitateDate"));
			 policyDetail.setEbizAppntDTO(item.optString("ebizAppntDTO"));
			 policyDetail.setEbizInsuredDTO(item.optString("ebizInsuredDTO"));						
			 policyDetail.setEbizOrderInsuranceList(item.optString("ebizOrderInsuranceList"));	
			 policyDetail.setEbizProductDTO(item.optString("ebizProductDTO"));	
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return policyDetail;
	}
	
 /**
  * Parses raw JSON text and fills a new instance with the same key-by-key copy as
  * json2PolicyDetailTest. Here a parse failure is not swallowed: malformed text makes the
  * JSONObject constructor throw, and the catch passes that same JSONException to the caller.
  */
 public static  PolicyDetailTest json2News(String json) throws  Exception {  
        
        
        try {  
        	// The text must hold a JSON object; an array or a bare value makes this constructor
        	// throw.
        	JSONObject item = new JSONObject(json);  
        	PolicyDetailTest policyDetail = new PolicyDetailTest();
        	
			 policyDetail.setOrderNo(item.optString("orderNo"));
			 policyDetail.setPrtNo(item.optString("prtNo"));
			 policyDetail.setContNo(item.optString("contNo"));
			 policyDetail.setCustomerId(item.optInt("customerId"));
			 policyDetail.setProductChannel(item.optString("productChannel"));
			 policyDetail.setProductCode(item.optString("productCode"));
			 policyDetail.setBnfType(item.optString("bnfType"));
			 policyDetail.setOrderAmount(item.optInt("orderAmount"));
			 policyDetail.setOrderStatus(item.optString("orderStatus"));
			 policyDetail.setNeedInvoice(item.optString("needInvoice"));
			 policyDetail.setNeedPrt(item.optString("needPrt"));
			 policyDetail.setCommitDate(item.optLong("commitDate"));
			 policyDetail.setAppntDate(item.optLong("appntDate"));
			 policyDetail.setSignDate(item.optLong("signDate"));
			 policyDetail.setUwRes(item.optString("uwRes"));
			 policyDetail.setConfirmAddress(item.optString("confirmAddress"));
			 policyDetail.setBnfFlag(item.optLong("bnfFlag"));
			 policyDetail.setCreatedDate(item.optLong("createdDate"));
			 policyDetail.setModifiedDate(item.optLong("modifiedDate"));

			 policyDetail.setContSendDate(item.optLong("contSendDate"));
			 policyDetail.setIsElecCont(item.optString("isElecCont"));
			 policyDetail.setConfirmZip(item.optString("confirmZip"));
			 policyDetail.setOrderType(item.optString("orderType"));
			 policyDetail.setSaleChannel(item.optString("saleChannel"));
			 policyDetail.setSaleChannelDetail(item.optString("saleChannelDetail"));
			 policyDetail.setCvalidate(item.optString("cvalidate"));
			 policyDetail.setLastHesitateDate(item.optLong("lastHesitateDate"));
			 policyDetail.setEbizAppntDTO(item.optString("ebizAppntDTO"));
			 policyDetail.setEbizInsuredDTO(item.optString("ebizInsuredDTO"));						
			 policyDetail.setEbizOrderInsuranceList(item.optString("ebizOrderInsuranceList"));	
			 policyDetail.setEbizProductDTO(item.optString("ebizProductDTO"));						

			 // Same repeated pass as in json2PolicyDetailTest; the values match the first pass, so
			 // a key renamed above must be renamed here as well.
			 policyDetail.setPrtNo(item.optString("prtNo"));
			 policyDetail.setContNo(item.optString("contNo"));
			 policyDetail.setCustomerId(item.optInt("customerId"));
			 policyDetail.setProductChannel(item.optString("productChannel"));
			 policyDetail.setProductCode(item.optString("productCode"));
			 policyDetail.setBnfType(item.optString("bnfType"));
			 policyDetail.setOrderAmount(item.optInt("orderAmount"));
			 policyDetail.setOrderStatus(item.optString("orderStatus"));
			 policyDetail.setNeedInvoice(item.optString("needInvoice"));
			 policyDetail.setNeedPrt(item.optString("needPrt"));
			 policyDetail.setCommitDate(item.optLong("commitDate"));
			 policyDetail.setAppntDate(item.optLong("appntDate"));
			 policyDetail.setSignDate(item.optLong("signDate"));
			 policyDetail.setUwRes(item.optString("uwRes"));
			 policyDetail.setConfirmAddress(item.optString("confirmAddress"));
			 policyDetail.setBnfFlag(item.optLong("bnfFlag"));
			 policyDetail.setCreatedDate(item.optLong("createdDate"));
			 policyDetail.setModifiedDate(item.optLong("modifiedDate"));

			 policyDetail.setContSendDate(item.optLong("contSendDate"));
			 policyDetail.setIsElecCont(item.optString("isElecCont"));
			 policyDetail.setConfirmZip(item.optString("confirmZip"));
			 policyDetail.setOrderType(item.optString("orderType"));
			 policyDetail.setSaleChannel(item.optString("saleChannel"));
			 policyDetail.setSaleChannelDetail(item.optString("saleChannelDetail"));
			 policyDetail.setCvalidate(item.optString("cvalidate"));
			 policyDetail.setLastHesitateDate(item.optLong("lastHesitateDate"));
			 policyDetail.setEbizAppntDTO(item.optString("ebizAppntDTO"));
			 policyDetail.setEbizInsuredDTO(item.optString("ebizInsuredDTO"));						
			 policyDetail.setEbizOrderInsuranceList(item.optString("ebizOrderInsuranceList"));	
			 policyDetail.setEbizProductDTO(item.optString("ebizProductDTO"));	
        	
            return  policyDetail; 
        } catch (JSONException e) {  
        	
            // Rethrown unchanged; only JSONException is caught, so any other exception also
            // reaches the caller without being printed.
            throw e;    
        }  
 }
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getPrtNo() {
		return prtNo;
	}
	public void setPrtNo(String prtNo) {
		this.prtNo = prtNo;
	}
	public String getContNo() {
		return contNo;
	}
	public void setContNo(String contNo) {
		this.contNo = contNo;
	}
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public String getProductChannel() {
		return productChannel;
	}
	public void setProductChannel(String productChannel) {
		this.productChannel = productChannel;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getBnfType() {
		return bnfType;
	}
	public void setBnfType(String bnfType) {
		this.bnfType = bnfType;
	}
	/**
	 * Already narrowed to an int by optInt when filled by a factory.
	 */
	public int getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getNeedInvoice() {
		return needInvoice;
	}
	public void setNeedInvoice(String needInvoice) {
		this.needInvoice = needInvoice;
	}
	public String getNeedPrt() {
		return needPrt;
	}
	public void setNeedPrt(String needPrt) {
		this.needPrt = needPrt;
	}
	/**
	 * Returns 0 when the instance came from JSON that lacked commitDate.
	 */
	public long getCommitDate() {
		return commitDate;
	}
	public void setCommitDate(long commitDate) {
		this.commitDate = commitDate;
	}
	public long getAppntDate() {
		return appntDate;
	}
	public void setAppntDate(long appntDate) {
		this.appntDate = appntDate;
	}
	public long getSignDate() {
		return signDate;
	}
	public void setSignDate(long signDate) {
		this.signDate = signDate;
	}
	public String getUwRes() {
		return uwRes;
	}
	public void setUwRes(String uwRes) {
		this.uwRes = uwRes;
	}
	public String getConfirmAddress() {
		return confirmAddress;
	}
	public void setConfirmAddress(String confirmAddress) {
		this.confirmAddress = confirmAddress;
	}
	/**
	 * A long, not a boolean, so callers compare against numbers.
	 */
	public long getBnfFlag() {
		return bnfFlag;
	}
	public void setBnfFlag(long bnfFlag) {
		this.bnfFlag = bnfFlag;
	}
	public long getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
	public long getModifiedDate() {
		return modifiedDate;
	}
	public void setModifiedDate(long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
	public long getContSendDate() {
		return contSendDate;
	}
	public void setContSendDate(long contSendDate) {
		this.contSendDate = contSendDate;
	}
	public String getIsElecCont() {
		return isElecCont;
	}
	public void setIsElecCont(String isElecCont) {
		this.isElecCont = isElecCont;
	}
	public String getConfirmZip() {
		return confirmZip;
	}
	public void setConfirmZip(String confirmZip) {
		this.confirmZip = confirmZip;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getSaleChannel() {
		return saleChannel;
	}
	public void setSaleChannel(String saleChannel) {
		this.saleChannel = saleChannel;
	}
	public String getSaleChannelDetail() {
		return saleChannelDetail;
	}
	public void setSaleChannelDetail(String saleChannelDetail) {
		this.saleChannelDetail = saleChannelDetail;
	}
	/**
	 * Returns 0 when the key was missing from the source JSON.
	 */
	public long getLastHesitateDate() {
		return lastHesitateDate;
	}
	public void setLastHesitateDate(long lastHesitateDate) {
		this.lastHesitateDate = lastHesitateDate;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it show up in this object;
	 * null unless setEbizBnfList was called.
	 */
	public List<PolicyDetail_ebizBnfList> getEbizBnfList() {
		return ebizBnfList;
	}

	public void setEbizBnfList(List<PolicyDetail_ebizBnfList> ebizBnfList) {
		this.ebizBnfList = ebizBnfList;
	}

	/**
	 * A string, unlike the long-typed dates, so callers must parse it themselves.
	 */
	public String getCvalidate() {
		return cvalidate;
	}

	public void setCvalidate(String cvalidate) {
		this.cvalidate = cvalidate;
	}

	public String getEbizInsuredDTO() {
		return ebizInsuredDTO;
	}

	public void setEbizInsuredDTO(String ebizInsuredDTO) {
		this.ebizInsuredDTO = ebizInsuredDTO;
	}

	public String getEbizOrderInsuranceList() {
		return ebizOrderInsuranceList;
	}

	public void setEbizOrderInsuranceList(String ebizOrderInsuranceList) {
		this.ebizOrderInsuranceList = ebizOrderInsuranceList;
	}

	public String getEbizProductDTO() {
		return ebizProductDTO;
	}

	public void setEbizProductDTO(String ebizProductDTO) {
		this.ebizProductDTO = ebizProductDTO;
	}

	/**
	 * After either factory, holds the applicant object's JSON text, or an empty string when the
	 * key was missing or null.
	 */
	public String getEbizAppntDTO() {
		return ebizAppntDTO;
	}

	public void setEbizAppntDTO(String ebizAppntDTO) {
		this.ebizAppntDTO = ebizAppntDTO;
	}

	

	
}
