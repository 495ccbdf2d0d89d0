/*
 * Describes one rule tied to an element as a mutable bean. It holds the element's code, an orderNo
 * position, the rule's type, code and name, an error tip text, and one RuleParamList object.
 * Setters store values unchecked, so unset strings read null.
 */
package com.calvatra.rongyibao.vo;

public class ElementRuleList {

	private String elementCode;
	/**
	 * An int that reads 0 until set; nothing here sorts rules by it or checks that values are
	 * unique.
	 */
	private int orderNo;
	private String ruleType;
    /**
     * A single RuleParamList object kept by reference, not a collection.
     */
    private RuleParamList ruleParamList;
    private String ruleCode;
    private String errTip;
    private String ruleName;
	
	public String getElementCode() {
		return elementCode;
	}
	public void setElementCode(String elementCode) {
		this.elementCode = elementCode;
	}
	public int getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
	public String getRuleType() {
		return ruleType;
	}
	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}
	public RuleParamList getRuleParamList() {
		return ruleParamList;
	}
	public void setRuleParamList(RuleParamList ruleParamList) {
		this.ruleParamList = ruleParamList;
	}
	public String getRuleCode() {
		return ruleCode;
	}
	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
	}
	public String getErrTip() {
		return errTip;
	}
	public void setErrTip(String errTip) {
		this.errTip = errTip;
	}
	public String getRuleName() {
		return ruleName;
	}
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
	
	
	
	
	
}
