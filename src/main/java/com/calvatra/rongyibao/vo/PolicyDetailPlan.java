/*
 * Carries five plan values for a policy as plain Strings through getters and setters, with a fixed
 * serial version id and a toString that lists each field.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

public class PolicyDetailPlan implements Serializable {

	/**
	 * A fixed id lets serialized instances load after recompiling while the fields stay
	 * compatible; changing the number makes older streams fail to deserialize.
	 */
	private static final long serialVersionUID = -1671747674966231715L;
	private String payIntv;
	private String proposalState;
	private String payEndYearFlag;
	private String insuYearFlag;
	private String payAmnt;
	public String getPayIntv() {
		return payIntv;
	}
	public void setPayIntv(String payIntv) {
		this.payIntv = payIntv;
	}
	public String getProposalState() {
		return proposalState;
	}
	public void setProposalState(String proposalState) {
		this.proposalState = proposalState;
	}
	public String getPayEndYearFlag() {
		return payEndYearFlag;
	}
	public void setPayEndYearFlag(String payEndYearFlag) {
		this.payEndYearFlag = payEndYearFlag;
	}
	public String getInsuYearFlag() {
		return insuYearFlag;
	}
	public void setInsuYearFlag(String insuYearFlag) {
		this.insuYearFlag = insuYearFlag;
	}
	public String getPayAmnt() {
		return payAmnt;
	}
	public void setPayAmnt(String payAmnt) {
		this.payAmnt = payAmnt;
	}
	/**
	 * Static, so it returns the same constant regardless of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Plain concatenation: a null field prints as the word null, for example "PolicyDetailPlan
	 * [payIntv=null, ...]" for a fresh object.
	 */
	@Override
	public String toString() {
		return "PolicyDetailPlan [payIntv=" + payIntv + ", proposalState=" + proposalState + ", payEndYearFlag="
				+ payEndYearFlag + ", insuYearFlag=" + insuYearFlag + ", payAmnt=" + payAmnt + "]";
	}
	
	
}
