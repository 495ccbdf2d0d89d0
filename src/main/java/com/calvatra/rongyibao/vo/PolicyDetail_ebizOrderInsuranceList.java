/*
 * Carries one insurance line of an order as a plain serializable bean: the risk code and name, the
 * sum insured and premiums, the payment and coverage periods, the payout options, and who created
 * or changed the record and when. Each field has a getter and a setter that only read or assign
 * it. Several values are stored twice, as a number or code and again as a text label, or as a flag
 * paired with a value. Nothing in the class keeps those pairs in step, so whoever fills the bean
 * must set both halves.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * ebizOrderInsuranceDTO
*/
public class PolicyDetail_ebizOrderInsuranceList implements Serializable {

    /**
     * The bean property is insuanceId, spelled exactly as this field is, so any mapped or
     * serialized key must use that spelling; as an int it reads 0 until set.
     */
    private int insuanceId;
    private String orderNo;    // 订单号
    private String riskCode;    // 险种编码
    private String riskName;    // 险种名称
    /**
     * amt, prem and addPrem are whole ints, so a fractional money value cannot be held here, and
     * an amount never set reads as 0 rather than null.
     */
    private int amt;            // 基本保额
    private int prem;            // 保费
    private int addPrem;        // 加费（备用）
    /**
     * The number of copies is kept here as an int, while polValue further down keeps a separately
     * set String form of it.
     */
    private int mult;            // 保险份数
    /**
     * Numeric interval code only; the display text lives in payIntvLabel, and no method here
     * derives one from the other.
     */
    private int payIntv;        // 交费间隔
    private String payYears;    // 缴费年期
    private String years;        // 保险期间
    /**
     * Numeric form of the effective date, while cvaliDateLabel holds a text form; the two are set
     * independently, so updating one does not change the other.
     */
    private long cvaliDate;    // 合同生效日
    private String cvaliDateLabel;    // 合同生效日
    /**
     * Flag-and-value pairs for the payout, payment-end, insurance and accident periods, where each
     * flag qualifies the value after it; getYear and acciYear keep that value as a String, while
     * payEndYear and insuYear keep it as an int.
     */
    private String getYearFlag; //  领取年龄年期标志
    private String getYear;    // 领取年龄年期
    private String payEndYearFlag;   // 交费年龄年期标志
    private int payEndYear; // 交费年龄年期
    private String insuYearFlag; // 保险年龄年期标志
    private int insuYear; // 保险年龄年期
    private String acciYearFlag; // 意外伤害保险年龄年期标志
    private String acciYear; // 意外伤害保险年龄年期
    /**
     * Audit times are primitive longs, so an unset one reads as 0, not null.
     */
    private long createdDate;            // 创建时间
    private long modifiedDate;             // 修改时间
    private String createdUser;        // 创建人
    private String modifiedUser;        // 修改人
    /**
     * isDelete is an int marker and isMainRisk a String one, so when unset the first reads 0 and
     * the second reads null.
     */
    private int isDelete;
    private String isMainRisk;
    private String mainRiskCode;
    private String autoPayFlag;// 自动垫缴标志

    private String bonusGetMode;       // 红利领取方式
    private String deadGetMode; // 身故领取方式
    private String liveGetMode;  // 生存金领取方式
    /**
     * Payout start and end are Strings, unlike the long cvaliDate, so their format is whatever the
     * caller supplies.
     */
    private String getStartDate; // 起领日期
    private String getEndDate; // 终领日期
    /**
     * First-period premium, kept apart from prem; nothing here checks that the two agree.
     */
    private int firstPremNum;//首期保费
    //险种计划编码
    private String planCode;
    //缴费频次
    private String payIntvLabel;
    //份数（标记份数值）
    private String polValue;

    /**
     * Account name, account number and sell price are Strings and unitAmount an int; no method
     * here combines price and amount.
     */
    private String insuaccName;

    private String insuaccNo;
    private String unitPriceSell;
    private int unitAmount;
    /**
     * Text labels for the insurance and payment-end periods, filled separately from insuYear and
     * payEndYear.
     */
    private String insuYearLabel;//保险期间中文描述
    private String payEndYearLabel;//缴费期间中文描述

    /**
     * The accessors below each read or write one field directly, with no validation, trimming,
     * defaulting or conversion.
     */
    public int getInsuanceId() {
        return insuanceId;
    }

    public void setInsuanceId(int insuanceId) {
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

    public int getAddPrem() {
        return addPrem;
    }

    public void setAddPrem(int addPrem) {
        this.addPrem = addPrem;
    }

    public int getMult() {
        return mult;
    }

    public void setMult(int mult) {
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

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public long getCvaliDate() {
        return cvaliDate;
    }

    public void setCvaliDate(long cvaliDate) {
        this.cvaliDate = cvaliDate;
    }

    /**
     * The field name itself starts with get, so the accessor repeats the prefix; bean and JSON
     * tools see the property as getYearFlag, and getYear, getStartDate and getEndDate work the
     * same way.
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

    public int getPayEndYear() {
        return payEndYear;
    }

    public void setPayEndYear(int payEndYear) {
        this.payEndYear = payEndYear;
    }

    public String getInsuYearFlag() {
        return insuYearFlag;
    }

    public void setInsuYearFlag(String insuYearFlag) {
        this.insuYearFlag = insuYearFlag;
    }

    public int getInsuYear() {
        return insuYear;
    }

    public void setInsuYear(int insuYear) {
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

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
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

    public int getFirstPremNum() {
        return firstPremNum;
    }

    public void setFirstPremNum(int firstPremNum) {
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

    public String getPayIntvLabel() {
        return payIntvLabel;
    }

    public void setPayIntvLabel(String payIntvLabel) {
        this.payIntvLabel = payIntvLabel;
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

    public int getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(int unitAmount) {
        this.unitAmount = unitAmount;
    }

    /**
     * Returns only the text form; the numeric date comes from getCvaliDate and is not derived from
     * this value.
     */
    public String getCvaliDateLabel() {
        return cvaliDateLabel;
    }

    public void setCvaliDateLabel(String cvaliDateLabel) {
        this.cvaliDateLabel = cvaliDateLabel;
    }

    public String getInsuYearLabel() {
        return insuYearLabel;
    }

    public void setInsuYearLabel(String insuYearLabel) {
        this.insuYearLabel = insuYearLabel;
    }

    public String getPayEndYearLabel() {
        return payEndYearLabel;
    }

    public void setPayEndYearLabel(String payEndYearLabel) {
        this.payEndYearLabel = payEndYearLabel;
    }
}
