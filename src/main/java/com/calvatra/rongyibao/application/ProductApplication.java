/*
 * Holds the order being built as one process-wide instance reached through getIntence(), so
 * separate screens read and write the same fields without passing them along. The instance is
 * created on first request and kept in a static field until clear() drops it. Any screen that
 * calls getIntence() after that works on a fresh object with empty-string fields, a zero flag and
 * no health list. Values are plain strings set and read as given; nothing here parses or validates
 * them, or links them to each other.
 */
package com.calvatra.rongyibao.application;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前投保流程（产品、填单、确认订单、支付）中的订单数据，静态保存。
 */
public class ProductApplication {

	/**
	 * The single shared instance; it is null before the first getIntence() call and after clear().
	 */
	private static ProductApplication application;

	/**
	 * The int fields start at 0. The String fields below start as empty strings, so their getters
	 * return "" rather than null unless a caller passes null to a setter.
	 */
	private int flag;
	private int fragmentFlag;
	/**
	 * Left null until getHealths() first runs.
	 */
	private List<Health> healths;
	private String address = "";
	/**
	 * Amounts such as amt, prem and orderAmount are kept as text, so anyone doing arithmetic on
	 * them must parse them and handle the initial empty value.
	 */
	private String amt = "";
	private String brithday = "";
	private String city = "";
	private String cityCode = "";
	private String customerId = "";
	private String email = "";
	/**
	 * idExpiredDate and isLongValidateId are stored separately, with no rule here tying them
	 * together.
	 */
	private String idExpiredDate = "";
	private String idno = "";
	private String idtype = "";
	/**
	 * Each xxx and xxxValue pair, such as idtype and idtypeValue or sex and sexValue, is two
	 * independent fields; setting one never updates the other, so callers must set both.
	 */
	private String idtypeValue = "";
	private String insuYear = "";
	private String insuYearFlag = "";
	private String insuYearFlagValue = "";
	private String insuYearLable = "";
	/**
	 * The insured's birthday and sex are fields of their own beside brithday and sex, and no
	 * method copies one pair into the other.
	 */
	private String insuredBirthday = "";
	private String insuredSex = "";
	private String isElecCont = "";
	private String isLongValidateId = "";
	private String mainRiskCode = "";
	private String mobile = "";
	private String mult = "";
	private String name = "";
	private String nativeplace = "";
	private String orderAmount = "";
	/**
	 * orderNo starts empty; nothing in this class assigns it except setOrderNo.
	 */
	private String orderNo = "";
	private String payEndYearFlag = "";
	private String payEndYearFlagValue = "";
	private String payIntv = "";
	private String payWay = "";
	private String prem = "";
	private String productCode = "";
	private String productName = "";
	private String productType = "";
	private String productTypeFlag = "";
	private String province = "";
	/**
	 * Codes and display names, provinceCode and province as well as cityCode and city, are set
	 * independently.
	 */
	private String provinceCode = "";
	private String riskCode = "";
	private String riskName = "";
	private String sex = "";
	private String sexValue = "";
	private String toAppntrelation = "";
	private String toAppntrelationValue = "";
	private String toInsuredlation = "";
	private String toInsuredlationValue = "";
	private String tradeType = "";
	private String zip = "";

	/**
	 * Creates the instance on the first call and returns that same object on every later call
	 * until clear() resets the field.
	 */
	public static ProductApplication getIntence() {
		if (application == null) {
			application = new ProductApplication();
		}
		return application;
	}

	/**
	 * 清空订单数据，下次getIntence()得到新的实例
	 */
	public static void clear() {
		// A caller that kept the old reference still sees its data; only code that calls
		// getIntence() again gets the new instance.
		application = null;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * The flag is an int with no range check, so any value is stored.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFragmentFlag(int fragmentFlag) {
		this.fragmentFlag = fragmentFlag;
	}

	/**
	 * There is no setter, so callers fill the list by adding to the returned object; the same list
	 * comes back on each call until clear().
	 */
	public List<Health> getHealths() {
		if (healths == null) {
			healths = new ArrayList<Health>();
		}
		return healths;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getBrithday() {
		return brithday;
	}

	public void setBrithday(String brithday) {
		this.brithday = brithday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdExpiredDate() {
		return idExpiredDate;
	}

	public void setIdExpiredDate(String idExpiredDate) {
		this.idExpiredDate = idExpiredDate;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdtypeValue() {
		return idtypeValue;
	}

	public void setIdtypeValue(String idtypeValue) {
		this.idtypeValue = idtypeValue;
	}

	public String getInsuYear() {
		return insuYear;
	}

	public void setInsuYear(String insuYear) {
		this.insuYear = insuYear;
	}

	public String getInsuYearFlag() {
		return insuYearFlag;
	}

	public void setInsuYearFlag(String insuYearFlag) {
		this.insuYearFlag = insuYearFlag;
	}

	public String getInsuYearFlagValue() {
		return insuYearFlagValue;
	}

	public void setInsuYearFlagValue(String insuYearFlagValue) {
		this.insuYearFlagValue = insuYearFlagValue;
	}

	public String getInsuYearLable() {
		return insuYearLable;
	}

	public void setInsuYearLable(String insuYearLable) {
		this.insuYearLable = insuYearLable;
	}

	public String getInsuredBirthday() {
		return insuredBirthday;
	}

	public void setInsuredBirthday(String insuredBirthday) {
		this.insuredBirthday = insuredBirthday;
	}

	public String getInsuredSex() {
		return insuredSex;
	}

	public void setInsuredSex(String insuredSex) {
		this.insuredSex = insuredSex;
	}

	public String getIsElecCont() {
		return isElecCont;
	}

	public void setIsElecCont(String isElecCont) {
		this.isElecCont = isElecCont;
	}

	public String getIsLongValidateId() {
		return isLongValidateId;
	}

	public void setIsLongValidateId(String isLongValidateId) {
		this.isLongValidateId = isLongValidateId;
	}

	public String getMainRiskCode() {
		return mainRiskCode;
	}

	public void setMainRiskCode(String mainRiskCode) {
		this.mainRiskCode = mainRiskCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMult() {
		return mult;
	}

	public void setMult(String mult) {
		this.mult = mult;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeplace() {
		return nativeplace;
	}

	public void setNativeplace(String nativeplace) {
		this.nativeplace = nativeplace;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayEndYearFlag() {
		return payEndYearFlag;
	}

	public void setPayEndYearFlag(String payEndYearFlag) {
		this.payEndYearFlag = payEndYearFlag;
	}

	public String getPayEndYearFlagValue() {
		return payEndYearFlagValue;
	}

	public void setPayEndYearFlagValue(String payEndYearFlagValue) {
		this.payEndYearFlagValue = payEndYearFlagValue;
	}

	public String getPayIntv() {
		return payIntv;
	}

	public void setPayIntv(String payIntv) {
		this.payIntv = payIntv;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public String getPrem() {
		return prem;
	}

	public void setPrem(String prem) {
		this.prem = prem;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductTypeFlag() {
		return productTypeFlag;
	}

	public void setProductTypeFlag(String productTypeFlag) {
		this.productTypeFlag = productTypeFlag;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSexValue() {
		return sexValue;
	}

	public void setSexValue(String sexValue) {
		this.sexValue = sexValue;
	}

	public String getToAppntrelation() {
		return toAppntrelation;
	}

	public void setToAppntrelation(String toAppntrelation) {
		this.toAppntrelation = toAppntrelation;
	}

	public String getToAppntrelationValue() {
		return toAppntrelationValue;
	}

	public void setToAppntrelationValue(String toAppntrelationValue) {
		this.toAppntrelationValue = toAppntrelationValue;
	}

	public String getToInsuredlation() {
		return toInsuredlation;
	}

	public void setToInsuredlation(String toInsuredlation) {
		this.toInsuredlation = toInsuredlation;
	}

	public String getToInsuredlationValue() {
		return toInsuredlationValue;
	}

	public void setToInsuredlationValue(String toInsuredlationValue) {
		this.toInsuredlationValue = toInsuredlationValue;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getZip() {
		return zip;
	}

	/**
	 * zip is stored as text, so leading zeros survive.
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

}
