/*
 * Holder for six string fields that are public and also exposed through getters and setters. Each
 * accessor reads or writes one field exactly as given.
 */
package com.calvatra.rongyibao.bean;

public class LipeiData implements ImModel{

	/**
	 * id,code,li_an,bao_an,name,date
	 */
	public String lp_id;
	public String lp_code;
	public String lp_li_an;
	public String lp_bao_an;
	public String lp_name;
	public String lp_date;
	
	/**
	 * There is no no-argument constructor, so all six values must be supplied here, in field
	 * order. Every parameter is a String, so a swapped pair still compiles.
	 */
	public LipeiData(String lp_id, String lp_code, String lp_li_an,
			String lp_bao_an, String lp_name, String lp_date) {
		super();
		this.lp_id = lp_id;
		this.lp_code = lp_code;
		this.lp_li_an = lp_li_an;
		this.lp_bao_an = lp_bao_an;
		this.lp_name = lp_name;
		this.lp_date = lp_date;
	}

	public String getLp_id() {
		return lp_id;
	}

	public void setLp_id(String lp_id) {
		this.lp_id = lp_id;
	}

	public String getLp_code() {
		return lp_code;
	}

	public void setLp_code(String lp_code) {
		this.lp_code = lp_code;
	}

	public String getLp_li_an() {
		return lp_li_an;
	}

	public void setLp_li_an(String lp_li_an) {
		this.lp_li_an = lp_li_an;
	}

	public String getLp_bao_an() {
		return lp_bao_an;
	}

	public void setLp_bao_an(String lp_bao_an) {
		this.lp_bao_an = lp_bao_an;
	}

	public String getLp_name() {
		return lp_name;
	}

	public void setLp_name(String lp_name) {
		this.lp_name = lp_name;
	}

	public String getLp_date() {
		return lp_date;
	}

	public void setLp_date(String lp_date) {
		this.lp_date = lp_date;
	}
}
