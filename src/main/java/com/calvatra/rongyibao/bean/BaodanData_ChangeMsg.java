/*
 * Carries one policy row, made up of an id, a policy number and a policyholder name, together with
 * the check state a list toggles; it implements ImModel. The constructor sets every field, and
 * none is final, so rows can be edited in place after creation.
 */
package com.calvatra.rongyibao.bean;

/**
 * A policy row on the change-info screen. Fields are public, so BaodanAdapter reads ischilk
 * directly; the setters have the same effect.
 */
public class BaodanData_ChangeMsg implements ImModel {

	/**
	 * bd_id is stored as given; nothing here checks it for null or uniqueness.
	 */
	public String bd_id;
	public String bd_code;	//保单号
	public String bd_name;	//投保人
	public boolean ischilk;	//是否选中

	/**
	 * The three Strings come first in field order, so swapped arguments still compile.
	 */
	public BaodanData_ChangeMsg(String bd_id, String bd_code, String bd_name,
			boolean ischilk) {
		super();
		this.bd_id = bd_id;
		this.bd_code = bd_code;
		this.bd_name = bd_name;
		this.ischilk = ischilk;
	}

	public String getBd_id() {
		return bd_id;
	}

	public void setBd_id(String bd_id) {
		this.bd_id = bd_id;
	}

	public String getBd_code() {
		return bd_code;
	}

	public void setBd_code(String bd_code) {
		this.bd_code = bd_code;
	}

	public String getBd_name() {
		return bd_name;
	}

	public void setBd_name(String bd_name) {
		this.bd_name = bd_name;
	}

	public boolean isIschilk() {
		return ischilk;
	}

	public void setIschilk(boolean ischilk) {
		this.ischilk = ischilk;
	}

}
