/*
 * Holds one form field's description as a mutable bean, each private field exposed by a plain
 * getter and setter pair. Setters store values exactly as given, with no checks. Unset strings
 * stay null and unset int fields stay 0. A field's choices come as a single OptionList object, and
 * relaComponent names another field that this one follows.
 */
package com.calvatra.rongyibao.vo;

/**
 *    页面上的所有字段，包括属性值等
 */
public class ComponentList {
	private String  name;									//字段名称
	private String id;												//字段ID
	private String  type;											//字段类型
	private String defaultValue;									//默认值
	/**
	 * Reads 0 until set, so fields whose order was never assigned all tie at 0.
	 */
	private int showOrder;										//显示序号
	private String inputHint;										//输入框提示语
	private String  inputEvent;									//失去焦点后的相关调用函数
	private String label;												//提示文字
	/**
	 * Stored and returned by reference, so changes made through the returned OptionList show up in
	 * this object.
	 */
	private OptionList optionList;								//可选项
	private String checkRule;	 									//校验方式 可修改
	private String relaComponent;									//关联字段---更随某个字段
	/**
	 * An int, unlike the String id, and reads 0 until set.
	 */
	private int columnList_id;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public int getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}
	public String getInputHint() {
		return inputHint;
	}
	public void setInputHint(String inputHint) {
		this.inputHint = inputHint;
	}
	public String getInputEvent() {
		return inputEvent;
	}
	public void setInputEvent(String inputEvent) {
		this.inputEvent = inputEvent;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public OptionList getOptionList() {
		return optionList;
	}
	public void setOptionList(OptionList optionList) {
		this.optionList = optionList;
	}
	public String getCheckRule() {
		return checkRule;
	}
	public void setCheckRule(String checkRule) {
		this.checkRule = checkRule;
	}
	public String getRelaComponent() {
		return relaComponent;
	}
	public void setRelaComponent(String relaComponent) {
		this.relaComponent = relaComponent;
	}
	public int getColumnList_id() {
		return columnList_id;
	}
	public void setColumnList_id(int columnList_id) {
		this.columnList_id = columnList_id;
	}
}
