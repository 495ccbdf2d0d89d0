/*
 * Describes one page element as a mutable bean. Its codes, names, type, page text and option value
 * are strings, and it carries one ElementRuleList. Getters return exactly what setters stored,
 * with no checks, so unset fields read null.
 */
package com.calvatra.rongyibao.vo;

public class ElementList {
	private String columnCode;
	private String elementName;
	private String elementType;
	/**
	 * A single ElementRuleList object, not a collection, so one element holds at most one rule
	 * here.
	 */
	private ElementRuleList elementRuleList;
	/**
	 * ElementRuleList also has an elementCode field; nothing in either class keeps the two values
	 * equal.
	 */
	private String elementCode;
	private String elementDisplayName;
	private String elementPageDesc;
	/**
	 * Options are held as one string; this class does no splitting into separate choices.
	 */
	private String elementOptionValue;
	
	
	public String getColumnCode() {
		return columnCode;
	}
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	public String getElementName() {
		return elementName;
	}
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
	public String getElementType() {
		return elementType;
	}
	public void setElementType(String elementType) {
		this.elementType = elementType;
	}
	public ElementRuleList getElementRuleList() {
		return elementRuleList;
	}
	public void setElementRuleList(ElementRuleList elementRuleList) {
		this.elementRuleList = elementRuleList;
	}
	public String getElementCode() {
		return elementCode;
	}
	public void setElementCode(String elementCode) {
		this.elementCode = elementCode;
	}
	public String getElementDisplayName() {
		return elementDisplayName;
	}
	public void setElementDisplayName(String elementDisplayName) {
		this.elementDisplayName = elementDisplayName;
	}
	public String getElementPageDesc() {
		return elementPageDesc;
	}
	public void setElementPageDesc(String elementPageDesc) {
		this.elementPageDesc = elementPageDesc;
	}
	public String getElementOptionValue() {
		return elementOptionValue;
	}
	public void setElementOptionValue(String elementOptionValue) {
		this.elementOptionValue = elementOptionValue;
	}
	
	
	
}
