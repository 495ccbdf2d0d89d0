/*
 * Plain holder for one record of nine fields, eight strings plus a boolean isShow flag. The fields
 * are public and are also exposed through getters and setters. Nothing is validated or derived;
 * each setter stores its argument as given.
 */
package com.calvatra.rongyibao.bean;

public class BaoquanData implements ImModel {
	public String id;
	public String acceptno;
	public String appname;
	public String appdate;
	public String apptype;
	public String effdate;
	public String getmoney;
	public String edorstate;
	public boolean isShow;

	/**
	 * Leaves every string null and isShow false until they are set.
	 */
	public BaoquanData() {
		super();
	}

	/**
	 * All eight string parameters share one type, so swapped arguments still compile. The order is
	 * id, acceptno, appname, appdate, apptype, effdate, getmoney, edorstate, then isShow.
	 */
	public BaoquanData(String id, String acceptno, String appname,
			String appdate, String apptype, String effdate, String getmoney,
			String edorstate, boolean isShow) {
		super();
		this.id = id;
		this.acceptno = acceptno;
		this.appname = appname;
		this.appdate = appdate;
		this.apptype = apptype;
		this.effdate = effdate;
		this.getmoney = getmoney;
		this.edorstate = edorstate;
		this.isShow = isShow;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcceptno() {
		return acceptno;
	}

	public void setAcceptno(String acceptno) {
		this.acceptno = acceptno;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getAppdate() {
		return appdate;
	}

	public void setAppdate(String appdate) {
		this.appdate = appdate;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getEffdate() {
		return effdate;
	}

	public void setEffdate(String effdate) {
		this.effdate = effdate;
	}

	public String getGetmoney() {
		return getmoney;
	}

	public void setGetmoney(String getmoney) {
		this.getmoney = getmoney;
	}

	public String getEdorstate() {
		return edorstate;
	}

	public void setEdorstate(String edorstate) {
		this.edorstate = edorstate;
	}

	/**
	 * Reads and writes the isShow field through the JavaBeans boolean naming.
	 */
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
