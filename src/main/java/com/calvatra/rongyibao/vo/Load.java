package com.calvatra.rongyibao.vo;

/**
 * 数据字典（codeToLabel）的一条记录。
 * Filled by Jackson from code.app?action=codeToLabel and from the SQLite table load. The sixteen
 * properties follow that table's column order, which LoadService.insert relies on.
 */
public class Load {

	private int id;
	private String codeType;	//字典类型
	private String code;	//代码
	private String codeLabel;	//显示名称
	/**
	 * 显示顺序. LoadService sorts on it; an unset value reads as 0.
	 */
	private int showOrder;
	private String parentCode;	//上级代码
	/**
	 * Dates are epoch milliseconds, as stored in the load table.
	 */
	private long createdDate;
	private long modifiedDate;
	private String createdUser;
	private String modifiedUser;
	private int isDelete;
	/**
	 * Spare columns. For codeType app_banner they carry the caption (1), link URL (3), product
	 * type (4) and sale flag (5).
	 */
	private String standByFlag1;
	private String standByFlag2;
	private String standByFlag3;
	private String standByFlag4;
	private String standByFlag5;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeLabel() {
		return codeLabel;
	}

	public void setCodeLabel(String codeLabel) {
		this.codeLabel = codeLabel;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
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

	public String getStandByFlag1() {
		return standByFlag1;
	}

	public void setStandByFlag1(String standByFlag1) {
		this.standByFlag1 = standByFlag1;
	}

	public String getStandByFlag2() {
		return standByFlag2;
	}

	public void setStandByFlag2(String standByFlag2) {
		this.standByFlag2 = standByFlag2;
	}

	public String getStandByFlag3() {
		return standByFlag3;
	}

	public void setStandByFlag3(String standByFlag3) {
		this.standByFlag3 = standByFlag3;
	}

	public String getStandByFlag4() {
		return standByFlag4;
	}

	public void setStandByFlag4(String standByFlag4) {
		this.standByFlag4 = standByFlag4;
	}

	public String getStandByFlag5() {
		return standByFlag5;
	}

	public void setStandByFlag5(String standByFlag5) {
		this.standByFlag5 = standByFlag5;
	}

}
