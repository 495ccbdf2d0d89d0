package com.calvatra.rongyibao.vo;

/**
 * 销售配置中的栏目, filled by hand from columnList[].
 */
public class ColumnList {

	private String name;	//栏目名称
	/**
	 * Primitive int, so an unset id reads as 0. ComponentList.columnList_id refers to it.
	 */
	private int id;
	private String infoObj;
	private String showType;	//显示方式
	private String introduction;	//栏目介绍
	/**
	 * Accessors are getIsShow/setIsShow, as the callers spell them.
	 */
	private boolean isShow;
	private int itemList_id;	//所属ItemList的id

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInfoObj() {
		return infoObj;
	}

	public void setInfoObj(String infoObj) {
		this.infoObj = infoObj;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getItemList_id() {
		return itemList_id;
	}

	public void setItemList_id(int itemList_id) {
		this.itemList_id = itemList_id;
	}

}
