/*
 * Holds one row of a policy list: the application, effective, signing, created and modified dates,
 * the contract and order numbers, the product, the amount, the order and print statuses, the
 * third-party type and a start row number. Field names are uppercase with underscores, and each
 * has a getter and setter that only read or assign it.
 */
package com.calvatra.rongyibao.vo;

public class PolicyList {
	/**
	 * All dates in this class are Strings, so their format is whatever the caller or mapper
	 * supplies.
	 */
	private String APPNT_DATE;//保单申请日期
	private String CONT_NO;//保单号码
	private String CVALIDATE;//保单生效日
	private String MODIFIED_DATE;
	/**
	 * Order amount is a primitive int, so an unset amount reads as 0.
	 */
	private int ORDER_AMOUNT;
	private String PRODUCT_CODE;
	private String ORDER_STATUS;//投保申请状态
	private String ORDER_TYPE;//第三方类型
	public String getORDER_TYPE() {
		return ORDER_TYPE;
	}
	/**
	 * Each parameter name starts lowercase and so differs from the uppercase field, which is why
	 * the plain assignment without this reaches the field.
	 */
	public void setORDER_TYPE(String oRDER_TYPE) {
		ORDER_TYPE = oRDER_TYPE;
	}
	public String getPRODUCT_CODE() {
		return PRODUCT_CODE;
	}
	public void setPRODUCT_CODE(String pRODUCT_CODE) {
		PRODUCT_CODE = pRODUCT_CODE;
	}

	private String ORDER_NO;
	private String PRODUCT_NAME;

	private String CREATED_DATE;

	private String SIGN_DATE;//签单日期
	private String CONT_PRINT_STATUS;//保单打印状态
	public String getCONT_PRINT_STATUS() {
		return CONT_PRINT_STATUS;
	}
	public void setCONT_PRINT_STATUS(String cONT_PRINT_STATUS) {
		CONT_PRINT_STATUS = cONT_PRINT_STATUS;
	}

	public String getCREATED_DATE() {
		return CREATED_DATE;
	}
	public void setCREATED_DATE(String cREATED_DATE) {
		CREATED_DATE = cREATED_DATE;
	}

	/**
	 * Start row number as an int; it reads 0 until set.
	 */
	private int START_ROWNUM_;

	public int getSTART_ROWNUM_() {
		return START_ROWNUM_;
	}
	public void setSTART_ROWNUM_(int sTART_ROWNUM_) {
		START_ROWNUM_ = sTART_ROWNUM_;
	}

	public String getORDER_STATUS() {
		return ORDER_STATUS;
	}
	public void setORDER_STATUS(String oRDER_STATUS) {
		ORDER_STATUS = oRDER_STATUS;
	}
	/**
	 * Under the java.beans naming rule, a getter whose name after get begins with two capitals
	 * keeps that part as is, so getORDER_NO gives the property ORDER_NO.
	 */
	public String getORDER_NO() {
		return ORDER_NO;
	}
	public void setORDER_NO(String oRDER_NO) {
		ORDER_NO = oRDER_NO;
	}
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}
	public String getMODIFIED_DATE() {
		return MODIFIED_DATE;
	}
	public void setMODIFIED_DATE(String mODIFIED_DATE) {
		MODIFIED_DATE = mODIFIED_DATE;
	}
	public int getORDER_AMOUNT() {
		return ORDER_AMOUNT;
	}
	public void setORDER_AMOUNT(int oRDER_AMOUNT) {
		ORDER_AMOUNT = oRDER_AMOUNT;
	}
	public String getSIGN_DATE() {
		return SIGN_DATE;
	}
	public void setSIGN_DATE(String sIGN_DATE) {
		SIGN_DATE = sIGN_DATE;
	}
	public String getAPPNT_DATE() {
		return APPNT_DATE;
	}
	public void setAPPNT_DATE(String aPPNT_DATE) {
		APPNT_DATE = aPPNT_DATE;
	}
	public String getCONT_NO() {
		return CONT_NO;
	}
	public void setCONT_NO(String cONT_NO) {
		CONT_NO = cONT_NO;
	}
	public String getCVALIDATE() {
		return CVALIDATE;
	}
	public void setCVALIDATE(String cVALIDATE) {
		CVALIDATE = cVALIDATE;
	}
}
