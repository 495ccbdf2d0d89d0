/*
 * Applicant of a policy detail: it inherits the insured's person fields and adds the ID expiry,
 * the long-validity flag and the province and city labels.
 */
package com.calvatra.rongyibao.vo;

import java.io.Serializable;

/**
 * 保单详情中的投保人信息: the person record of the insured, plus the applicant's ID validity and
 * address labels.
 */
public class PolicyDetail_ebizAppntDTO extends PolicyDetail_ebizInsuredDTO implements Serializable {

	private static final long serialVersionUID = -6599857333564763070L;

	/** Epoch milliseconds, formatted by Time.getTime(long). */
	private long idExpiredDate;	//证件有效期止期
	/**
	 * Compare with "1".equals(getIsLongValidateId()), so a missing flag, left null, counts as not
	 * "1".
	 */
	private String isLongValidateId;	//"1" = 证件长期有效
	/**
	 * "Lable" is the server's spelling of the JSON keys.
	 */
	private String provinceLable;
	private String cityLable;

	/**
	 * A primitive long: when the key is absent it stays 0, which is the epoch itself, not an empty
	 * date.
	 */
	public long getIdExpiredDate() {
		return idExpiredDate;
	}

	public void setIdExpiredDate(long idExpiredDate) {
		this.idExpiredDate = idExpiredDate;
	}

	public String getIsLongValidateId() {
		return isLongValidateId;
	}

	public void setIsLongValidateId(String isLongValidateId) {
		this.isLongValidateId = isLongValidateId;
	}

	public String getProvinceLable() {
		return provinceLable;
	}

	public void setProvinceLable(String provinceLable) {
		this.provinceLable = provinceLable;
	}

	public String getCityLable() {
		return cityLable;
	}

	public void setCityLable(String cityLable) {
		this.cityLable = cityLable;
	}

}
