/*
 * Holds one insured person of an order detail: the inherited name, ID, sex, birthday and contact
 * fields, plus that person's beneficiaries and coverage lines. Both lists stay null when the reply
 * leaves them out, so readers must check for null before iterating.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情中的一个被保人, with the same name, ID and contact fields as the applicant's DTO.
 */
public class OrderDetail_coreInsureds extends OrderDetail_ebizAppntDTO implements Serializable {

	private static final long serialVersionUID = -2615690700940402346L;

	/**
	 * 受益人. Accessors are geteEbizBnfs/seteEbizBnfs, which Jackson maps to "eEbizBnfs". Null or
	 * empty means the statutory beneficiary.
	 */
	private List<OrderDetail_coreInsureds_eEbizBnfs> eEbizBnfs;
	private List<OrderDetail_coreInsureds_ebizOrderInsurances> ebizOrderInsurances;	//险种

	/**
	 * The lower-case e after get is what makes the property name start with e; renaming this to
	 * getEEbizBnfs would change the mapped key.
	 */
	public List<OrderDetail_coreInsureds_eEbizBnfs> geteEbizBnfs() {
		return eEbizBnfs;
	}

	public void seteEbizBnfs(List<OrderDetail_coreInsureds_eEbizBnfs> eEbizBnfs) {
		this.eEbizBnfs = eEbizBnfs;
	}

	public List<OrderDetail_coreInsureds_ebizOrderInsurances> getEbizOrderInsurances() {
		return ebizOrderInsurances;
	}

	public void setEbizOrderInsurances(List<OrderDetail_coreInsureds_ebizOrderInsurances> ebizOrderInsurances) {
		this.ebizOrderInsurances = ebizOrderInsurances;
	}

}
