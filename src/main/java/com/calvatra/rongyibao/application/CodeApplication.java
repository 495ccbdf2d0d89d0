/*
 * A process-wide cache of code tables, each a list of Load entries, held by the Application
 * instance. onCreate records the instance so that getIntence can hand it out from anywhere.
 * Callers fill a table through its setter and read it back through its getter. Each getter stores
 * a new empty ArrayList when its field is null, so readers never get null. The list it returns is
 * the stored one, so adding to it changes the cache.
 */
package com.calvatra.rongyibao.application;

import android.app.Application;

import com.calvatra.rongyibao.service.LoadService;
import com.calvatra.rongyibao.vo.Load;

import java.util.ArrayList;
import java.util.List;

public class CodeApplication extends Application {

	private static CodeApplication application;

	private LoadService loadService;

	private List<Load> loadsIdtype;
	private List<Load> loadsProvince;
	private List<Load> loadsCity;
	private List<Load> sex;
	private List<Load> orderstatus;
	private List<Load> orderType;
	private List<Load> ebizWithHoldBank;
	private List<Load> yearsFlag;
	/**
	 * 籍贯
	 */
	private List<Load> nativeplace;
	/**
	 * 理赔
	 */
	// 被保人与投保人关系
	private List<Load> claimRelationToInsured;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public static CodeApplication getIntence() {
		// Before onCreate has run, a plain instance is created with new and kept. The instance
		// recorded in onCreate then replaces it, so tables set on the earlier one do not carry
		// over.
		if (application == null) {
			application = new CodeApplication();
		}
		return application;
	}

	public List<Load> getLoadsIdtype() {
		if (loadsIdtype == null) {
			loadsIdtype = new ArrayList<Load>();
		}
		return loadsIdtype;
	}

	/**
	 * Null is accepted here, as in every setter of this class, and the matching getter then
	 * replaces it with an empty list on its next call.
	 */
	public void setLoadsIdtype(List<Load> loadsIdtype) {
		this.loadsIdtype = loadsIdtype;
	}

	public List<Load> getLoadsProvince() {
		if (loadsProvince == null) {
			loadsProvince = new ArrayList<Load>();
		}
		return loadsProvince;
	}

	public void setLoadsProvince(List<Load> loadsProvince) {
		this.loadsProvince = loadsProvince;
	}

	public List<Load> getLoadsCity() {
		if (loadsCity == null) {
			loadsCity = new ArrayList<Load>();
		}
		return loadsCity;
	}

	public void setLoadsCity(List<Load> loadsCity) {
		this.loadsCity = loadsCity;
	}

	public List<Load> getSex() {
		if (sex == null)
			sex = new ArrayList<Load>();
		return sex;
	}

	public void setSex(List<Load> sex) {
		this.sex = sex;
	}

	public List<Load> getOrderstatus() {
		if (orderstatus == null)
			orderstatus = new ArrayList<Load>();
		return orderstatus;
	}

	public void setOrderstatus(List<Load> orderstatus) {
		this.orderstatus = orderstatus;
	}

	public List<Load> getOrderType() {
		if (orderType == null)
			orderType = new ArrayList<Load>();
		return orderType;
	}

	public void setOrderType(List<Load> orderType) {
		this.orderType = orderType;
	}

	public List<Load> getEbizWithHoldBank() {
		if (ebizWithHoldBank == null)
			ebizWithHoldBank = new ArrayList<Load>();
		return ebizWithHoldBank;
	}

	public void setEbizWithHoldBank(List<Load> ebizWithHoldBank) {
		this.ebizWithHoldBank = ebizWithHoldBank;
	}

	public List<Load> getYearsFlag() {
		if (yearsFlag == null)
			yearsFlag = new ArrayList<Load>();
		return yearsFlag;
	}

	public void setYearsFlag(List<Load> yearsFlag) {
		this.yearsFlag = yearsFlag;
	}

	public List<Load> getNativeplace() {
		if (nativeplace == null) {
			nativeplace = new ArrayList<Load>();
		}
		return nativeplace;
	}

	public void setNativeplace(List<Load> nativeplace) {
		this.nativeplace = nativeplace;
	}

	public List<Load> getClaimRelationToInsured() {
		if (claimRelationToInsured == null) {
			claimRelationToInsured = new ArrayList<Load>();
		}
		return claimRelationToInsured;
	}

	public void setClaimRelationToInsured(List<Load> claimRelationToInsured) {
		this.claimRelationToInsured = claimRelationToInsured;
	}

	public LoadService getLoadService() {
		// A new LoadService is built on every call and overwrites the field, so a service passed
		// to setLoadService is never returned from here.
		loadService = new LoadService(this);
		return loadService;
	}

	public void setLoadService(LoadService loadService) {
		this.loadService = loadService;
	}

}
