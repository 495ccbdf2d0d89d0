/*
 * Describes one insurance item within an insured person's part of an order detail: risk codes and
 * names, sum and premium, payment and coverage periods, benefit modes, account details and audit
 * fields. It is a serializable bean whose accessors each read or replace one field unchanged, with
 * no validation or derived values. Amounts and counts are split between int and String fields, and
 * dates between long and String, so callers must use each field's own type.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

public class OrderDetail_coreInsureds_ebizOrderInsurances implements Serializable {

	private String insuanceId;
	private String orderNo;
	private String riskCode;
	private String riskName;
	/**
	 * amt and prem are ints, so only whole numbers fit; casting a double such as 99.5 to int gives
	 * 99.
	 */
	private int amt;
	private int prem;
	/**
	 * addPrem and mult are Strings, unlike amt and prem, so any arithmetic on them needs parsing
	 * first.
	 */
	private String addPrem;
	private String mult;
	/**
	 * The numeric payment interval and payIntvLabel at the end of the class are set separately,
	 * and nothing here keeps them consistent.
	 */
	private int payIntv;
	private String payYears;
	private int years;
	/**
	 * cvaliDate is a long, while createdDate, modifiedDate, getStartDate and getEndDate are
	 * Strings.
	 */
	private long cvaliDate;
	/**
	 * The four YearFlag fields and their Year partners are all free Strings, set independently,
	 * with no check between them.
	 */
	private String getYearFlag;
	private String getYear;
	private String payEndYearFlag;
	private String payEndYear;
	private String insuYearFlag;
	private String insuYear;
	private String acciYearFlag;
	private String acciYear;
	private String createdDate;
	private String modifiedDate;
	private String createdUser;
	private String modifiedUser;
	/**
	 * isDelete is a String here, while MakesureOrder stores its field of the same name as an int.
	 */
	private String isDelete;
	/**
	 * isMainRisk and mainRiskCode are independent Strings, and the class does not check one
	 * against the other.
	 */
	private String isMainRisk;
	private String mainRiskCode;

	private String getStartDate;
	private String getEndDate;
	private String bonusGetMode;
	private String deadGetMode;
	private String liveGetMode;
	private String firstPremNum;
	private String autoPayFlag;

	/**
	 * The fields from here to payIntvLabel are all Strings, including unitPriceSell and
	 * unitAmount, so any numeric use requires parsing.
	 */
	private String planCode;
	private String polValue;
	private String insuaccName;
	private String insuaccNo;
	private String unitPriceSell;
	private String unitAmount;
	private String payIntvLabel;
	
	/**
	 * The accessor keeps the field's own spelling, so the bean property is insuanceId.
	 */
	public String getInsuanceId() {
		return insuanceId;
	}

	public void setInsuanceId(String insuanceId) {
		this.insuanceId = insuanceId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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

	/**
	 * Returns 0 when the amount was never set, which cannot be told apart from a real zero amount.
	 */
	public int getAmt() {
		return amt;
	}

	public void setAmt(int amt) {
		this.amt = amt;
	}

	public int getPrem() {
		return prem;
	}

	public void setPrem(int prem) {
		this.prem = prem;
	}

	public String getAddPrem() {
		return addPrem;
	}

	public void setAddPrem(String addPrem) {
		this.addPrem = addPrem;
	}

	public String getMult() {
		return mult;
	}

	public void setMult(String mult) {
		this.mult = mult;
	}

	public int getPayIntv() {
		return payIntv;
	}

	public void setPayIntv(int payIntv) {
		this.payIntv = payIntv;
	}

	public String getPayYears() {
		return payYears;
	}

	public void setPayYears(String payYears) {
		this.payYears = payYears;
	}

	public int getYears() {
		return years;
	}

	public void setYears(int years) {
		this.years = years;
	}

	/**
	 * Returns 0 until set, and the class fixes no unit for the value.
	 */
	public long getCvaliDate() {
		return cvaliDate;
	}

	public void setCvaliDate(long cvaliDate) {
		this.cvaliDate = cvaliDate;
	}

	/**
	 * The field itself is named getYear, so JavaBeans introspection reads this accessor pair as a
	 * property called getYear, and a mapper working through bean properties uses that key;
	 * renaming the field or its accessors changes the key.
	 */
	public String getGetYearFlag() {
		return getYearFlag;
	}

	public void setGetYearFlag(String getYearFlag) {
		this.getYearFlag = getYearFlag;
	}

	public String getGetYear() {
		return getYear;
	}

	public void setGetYear(String getYear) {
		this.getYear = getYear;
	}

	public String getPayEndYearFlag() {
		return payEndYearFlag;
	}

	public void setPayEndYearFlag(String payEndYearFlag) {
		this.payEndYearFlag = payEndYearFlag;
	}

	public String getPayEndYear() {
		return payEndYear;
	}

	public void setPayEndYear(String payEndYear) {
		this.payEndYear = payEndYear;
	}

	public String getInsuYearFlag() {
		return insuYearFlag;
	}

	public void setInsuYearFlag(String insuYearFlag) {
		this.insuYearFlag = insuYearFlag;
	}

	public String getInsuYear() {
		return insuYear;
	}

	public void setInsuYear(String insuYear) {
		this.insuYear = insuYear;
	}

	public String getAcciYearFlag() {
		return acciYearFlag;
	}

	public void setAcciYearFlag(String acciYearFlag) {
		this.acciYearFlag = acciYearFlag;
	}

	public String getAcciYear() {
		return acciYear;
	}

	public void setAcciYear(String acciYear) {
		this.acciYear = acciYear;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public String getModifiedUser() {
		return modifiedUser;
	}

	public void setModifiedUser(String modifiedUser) {
		this.modifiedUser = modifiedUser;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getIsMainRisk() {
		return isMainRisk;
	}

	public void setIsMainRisk(String isMainRisk) {
		this.isMainRisk = isMainRisk;
	}

	public String getMainRiskCode() {
		return mainRiskCode;
	}

	public void setMainRiskCode(String mainRiskCode) {
		this.mainRiskCode = mainRiskCode;
	}

	/**
	 * The same naming effect applies as with getGetYear: the bean property is getStartDate, and
	 * likewise getEndDate below.
	 */
	public String getGetStartDate() {
		return getStartDate;
	}

	public void setGetStartDate(String getStartDate) {
		this.getStartDate = getStartDate;
	}

	public String getGetEndDate() {
		return getEndDate;
	}

	public void setGetEndDate(String getEndDate) {
		this.getEndDate = getEndDate;
	}

	public String getBonusGetMode() {
		return bonusGetMode;
	}

	public void setBonusGetMode(String bonusGetMode) {
		this.bonusGetMode = bonusGetMode;
	}

	public String getDeadGetMode() {
		return deadGetMode;
	}

	public void setDeadGetMode(String deadGetMode) {
		this.deadGetMode = deadGetMode;
	}

	public String getLiveGetMode() {
		return liveGetMode;
	}

	public void setLiveGetMode(String liveGetMode) {
		this.liveGetMode = liveGetMode;
	}

	public String getFirstPremNum() {
		return firstPremNum;
	}

	public void setFirstPremNum(String firstPremNum) {
		this.firstPremNum = firstPremNum;
	}

	public String getAutoPayFlag() {
		return autoPayFlag;
	}

	public void setAutoPayFlag(String autoPayFlag) {
		this.autoPayFlag = autoPayFlag;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getPolValue() {
		return polValue;
	}

	public void setPolValue(String polValue) {
		this.polValue = polValue;
	}

	public String getInsuaccName() {
		return insuaccName;
	}

	public void setInsuaccName(String insuaccName) {
		this.insuaccName = insuaccName;
	}

	public String getInsuaccNo() {
		return insuaccNo;
	}

	public void setInsuaccNo(String insuaccNo) {
		this.insuaccNo = insuaccNo;
	}

	public String getUnitPriceSell() {
		return unitPriceSell;
	}

	public void setUnitPriceSell(String unitPriceSell) {
		this.unitPriceSell = unitPriceSell;
	}

	public String getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}

	public String getPayIntvLabel() {
		return payIntvLabel;
	}

	public void setPayIntvLabel(String payIntvLabel) {
		this.payIntvLabel = payIntvLabel;
	}
}
