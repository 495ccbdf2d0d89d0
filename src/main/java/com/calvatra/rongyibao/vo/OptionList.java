package com.calvatra.rongyibao.vo;

/**
 * 组件的可选项, filled by hand from a component's optionList[].
 */
public class OptionList {

	private String value;	//选项值
	private int id;
	private int showOrder;	//显示顺序
	private String label;	//显示文字
	/**
	 * The id of the owning component, compared with ComponentList.getId() by equals.
	 */
	private String componentList_id;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getComponentList_id() {
		return componentList_id;
	}

	public void setComponentList_id(String componentList_id) {
		this.componentList_id = componentList_id;
	}

}
