/*
 * Holder for seven string fields that are public and also exposed through getters and setters.
 * ShouliAdapter reads all seven to fill a list row and matches FLAG against a code table for its
 * label.
 */
package com.calvatra.rongyibao.bean;

public class ShouliData implements ImModel{
	public String CONTNO;
	public String SDATE;
	public String EDORNO;
	public String STYPE;
	public String STATUS;
	public String FLAG;
	public String APPLY;

	public ShouliData() {
		super();
	}

	/**
	 * The parameter order differs from the order the adapter shows the fields in: CONTNO, SDATE,
	 * EDORNO, STYPE, STATUS, FLAG, APPLY.
	 */
	public ShouliData(String cONTNO, String sDATE, String eDORNO, String sTYPE,
			String sTATUS, String fLAG, String aPPLY) {
		super();
		CONTNO = cONTNO;
		SDATE = sDATE;
		EDORNO = eDORNO;
		STYPE = sTYPE;
		STATUS = sTATUS;
		FLAG = fLAG;
		APPLY = aPPLY;
	}

	public String getCONTNO() {
		return CONTNO;
	}

	/**
	 * The parameter's lowercase first letter keeps it distinct from the field, so the assignment
	 * needs no this prefix.
	 */
	public void setCONTNO(String cONTNO) {
		CONTNO = cONTNO;
	}

	public String getSDATE() {
		return SDATE;
	}

	public void setSDATE(String sDATE) {
		SDATE = sDATE;
	}

	public String getEDORNO() {
		return EDORNO;
	}

	public void setEDORNO(String eDORNO) {
		EDORNO = eDORNO;
	}

	public String getSTYPE() {
		return STYPE;
	}

	public void setSTYPE(String sTYPE) {
		STYPE = sTYPE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getFLAG() {
		return FLAG;
	}

	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}

	public String getAPPLY() {
		return APPLY;
	}

	public void setAPPLY(String aPPLY) {
		APPLY = aPPLY;
	}

}
