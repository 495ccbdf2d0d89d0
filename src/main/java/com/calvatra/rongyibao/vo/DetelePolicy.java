/*
 * Holds a reply's status as text fields plus a list of DetelePolicy_OperateList entries. success
 * and resultCode are Strings, so callers compare text rather than booleans or numbers. Unset
 * fields, the list included, read null.
 */
package com.calvatra.rongyibao.vo;

import java.util.List;

public class DetelePolicy {
	private String resultCode;
	private String resultInfoDesc;
	private String object;
	private String validateErrors;
	/**
	 * The element type declares no members, so each entry carries no data of its own.
	 */
	private List<DetelePolicy_OperateList> operateList;
	private String success;
	
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultInfoDesc() {
		return resultInfoDesc;
	}
	public void setResultInfoDesc(String resultInfoDesc) {
		this.resultInfoDesc = resultInfoDesc;
	}
	public String getObject() {
		return object;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public String getValidateErrors() {
		return validateErrors;
	}
	public void setValidateErrors(String validateErrors) {
		this.validateErrors = validateErrors;
	}
	public List<DetelePolicy_OperateList> getOperateList() {
		return operateList;
	}
	public void setOperateList(List<DetelePolicy_OperateList> operateList) {
		this.operateList = operateList;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
}
