package com.calvatra.rongyibao.vo;

/**
 * 销售配置中的项目, filled by hand from itemList[].
 */
public class ItemList {

	private String name;
	private String type;
	private String chooseCondition;
	private String chooseConditionDesc;
	private String remark;
	private String code;
	private String chooseFlag;
	/**
	 * Primitive int; ColumnList.itemList_id refers to it.
	 */
	private int id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChooseCondition() {
		return chooseCondition;
	}

	public void setChooseCondition(String chooseCondition) {
		this.chooseCondition = chooseCondition;
	}

	public String getChooseConditionDesc() {
		return chooseConditionDesc;
	}

	public void setChooseConditionDesc(String chooseConditionDesc) {
		this.chooseConditionDesc = chooseConditionDesc;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getChooseFlag() {
		return chooseFlag;
	}

	public void setChooseFlag(String chooseFlag) {
		this.chooseFlag = chooseFlag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
