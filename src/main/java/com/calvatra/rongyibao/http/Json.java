/*
 * Static helpers turn server JSON replies into plain Maps or lists of beans for the rest of the
 * app. Each method parses the whole string, steps into the top-level "responseObject" and copies
 * named fields out. No state is kept between calls, so they can run in any order. Every exception
 * is printed and swallowed. The result container is created only after the string parses, so
 * unparseable input returns null, while a key missing later returns whatever was filled in before
 * it.
 */
package com.calvatra.rongyibao.http;

import com.calvatra.rongyibao.bean.BaoquanData;
import com.calvatra.rongyibao.bean.ShouliData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于解析json数据
 * 
 */
public class Json {
	/**
	 * Builds one flat map from three sibling objects under responseObject (order, payment account,
	 * applicant), plus a "list" entry holding one small map per element of
	 * ebizOrderInsuranceDTOList. Values read with get() keep their JSON type, so a numeric
	 * orderAmount arrives as a number. Lookups run in order, so if ebizOrderAccountDTO is absent
	 * the map holds only the five order fields and no "list".
	 */
	public static Map getBaoDanMsg(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			JSONObject jb = jo.getJSONObject("responseObject");
			JSONObject ebizOrderDTO = jb.getJSONObject("ebizOrderDTO");
			map.put("contNo", ebizOrderDTO.get("contNo"));
			map.put("orderNo", ebizOrderDTO.get("orderNo"));
			map.put("orderType", ebizOrderDTO.get("orderType"));
			map.put("cvalidate", ebizOrderDTO.get("cvalidate"));
			map.put("orderAmount", ebizOrderDTO.get("orderAmount"));
			JSONObject ebizOrderAccountDTO = jb.getJSONObject("ebizOrderAccountDTO");
			map.put("bankCode", ebizOrderAccountDTO.get("bankCode"));
			map.put("bankName", ebizOrderAccountDTO.get("bankName"));
			map.put("cardBookCode", ebizOrderAccountDTO.get("cardBookCode"));
			map.put("cardHolder", ebizOrderAccountDTO.get("cardHolder"));
			map.put("tradeType", ebizOrderAccountDTO.get("tradeType"));
			JSONObject ebizAppntDTO = jb.getJSONObject("ebizAppntDTO");
			map.put("name", ebizAppntDTO.get("name"));
			map.put("mobile", ebizAppntDTO.get("mobile"));

			JSONArray ebizOrderInsuranceDTOList = jb.getJSONArray("ebizOrderInsuranceDTOList");
			List<Map> list = new ArrayList<Map>();
			for (int j = 0; j < ebizOrderInsuranceDTOList.length(); j++) {
				// The premium is read from "prem" but stored under the key "Prem", which is the
				// key callers must use.
				Map map2 = new HashMap();
				String riskCode = ebizOrderInsuranceDTOList.getJSONObject(j).getString("riskCode");
				String riskName = ebizOrderInsuranceDTOList.getJSONObject(j).getString("riskName");
				String Prem = ebizOrderInsuranceDTOList.getJSONObject(j).getString("prem");
				map2.put("riskCode", riskCode);
				map2.put("riskName", riskName);
				map2.put("Prem", Prem);
				list.add(map2);
			}
			map.put("list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * Returns a map whose only key is "url"; if responseObject or its url is absent the map comes
	 * back empty.
	 */
	public static Map getLoad(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			String url = jo.getJSONObject("responseObject").getString("url");
			map.put("url", url);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Reads the array at responseObject.data into ShouliData beans, one per element, with every
	 * field taken as a string. An element lacking any of the seven keys ends the loop, so a
	 * failure at index 2 returns a list of two beans.
	 */
	public static List<ShouliData> getShouli(String json) {
		JSONObject jo;
		List<ShouliData> shouli = null;
		try {
			jo = new JSONObject(json);
			shouli = new ArrayList<ShouliData>();
		
			JSONArray array = jo.getJSONObject("responseObject").getJSONArray("data");
			for (int j = 0; j < array.length(); j++) {
				ShouliData shouliData = new ShouliData();
				shouliData.setAPPLY(array.getJSONObject(j).getString("APPLY"));
				shouliData.setSTYPE(array.getJSONObject(j).getString("STYPE"));
				shouliData.setSDATE(array.getJSONObject(j).getString("SDATE"));
				shouliData.setEDORNO(array.getJSONObject(j).getString("EDORNO"));
				shouliData.setCONTNO(array.getJSONObject(j).getString("CONTNO"));
				shouliData.setSTATUS(array.getJSONObject(j).getString("STATUS"));
				shouliData.setFLAG(array.getJSONObject(j).getString("FLAG"));

				shouli.add(shouliData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shouli;
	}

	/**
	 * Here responseObject is itself the array, not an object wrapping one. Each element becomes a
	 * BaoquanData with eight string fields and its show flag set to false; as in getShouli, a
	 * missing key stops the loop and keeps the beans already added.
	 */
	public static List<BaoquanData> getBaoquan(String json) {
		JSONObject jo;
		List<BaoquanData> baoquan = null;
		try {
			jo = new JSONObject(json);
			baoquan = new ArrayList<BaoquanData>();
		
			JSONArray array = jo.getJSONArray("responseObject");
			for (int j = 0; j < array.length(); j++) {
				BaoquanData baoquanData = new BaoquanData();
				baoquanData.setId(array.getJSONObject(j).getString("id"));
				baoquanData.setAppname(array.getJSONObject(j).getString("appname"));
				baoquanData.setAcceptno(array.getJSONObject(j).getString("acceptno"));
				baoquanData.setApptype(array.getJSONObject(j).getString("apptype"));
				baoquanData.setAppdate(array.getJSONObject(j).getString("appdate"));
				baoquanData.setEdorstate(array.getJSONObject(j).getString("edorstate"));
				baoquanData.setEffdate(array.getJSONObject(j).getString("effdate"));
				baoquanData.setGetmoney(array.getJSONObject(j).getString("getmoney"));
				baoquanData.setShow(false);
				baoquan.add(baoquanData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baoquan;
	}

	/**
	 * Copies seven figures from responseObject.contValueQryResDTO unchanged, so each keeps its
	 * JSON type, and a JSON null is stored as JSONObject.NULL rather than Java null.
	 */
	public static Map getMaxMoney(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			JSONObject contValueQryResDTO = jo.getJSONObject("responseObject").getJSONObject("contValueQryResDTO");
			map.put("calResultValue", contValueQryResDTO.get("calResultValue"));//运行钱
			map.put("dkLoloanlx", contValueQryResDTO.get("dkLoloanlx"));//贷款欠息
			map.put("mSXValues", contValueQryResDTO.get("mSXValues"));//手续费
			map.put("hkReturnloadbj", contValueQryResDTO.get("hkReturnloadbj"));//还贷未归还本金
			map.put("hkReturnloadmin", contValueQryResDTO.get("hkReturnloadmin"));//剩余贷款额度
			map.put("dkLoanPayOffDate", contValueQryResDTO.get("dkLoanPayOffDate"));//贷款还款到期日
			map.put("hkLoanPayOffDate", contValueQryResDTO.get("hkLoanPayOffDate"));//还款最后还款日期

		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Combines surrender details with applicant details. orderNo is taken from the applicant
	 * object and is the last key read, so if it is missing there the map still holds the other six
	 * entries.
	 */
	public static Map getIsPay(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			JSONObject jb = jo.getJSONObject("responseObject");
			JSONObject ebizOrderAccountDTO = jb.getJSONObject("ebizOrderAccountDTO");
			JSONObject ebizOrderSurrenderDTO = jb.getJSONObject("ebizOrderSurrenderDTO");
			map.put("surrenderType", ebizOrderSurrenderDTO.get("surrenderType"));
			map.put("surrenderDate", ebizOrderSurrenderDTO.get("surrenderDate"));
			map.put("applyAmount", ebizOrderSurrenderDTO.get("applyAmount"));
			JSONObject ebizAppntDTO = jb.getJSONObject("ebizAppntDTO");
			map.put("name", ebizAppntDTO.get("name"));
			map.put("idNo", ebizAppntDTO.get("idNo"));
			map.put("mobile", ebizAppntDTO.get("mobile"));
			map.put("orderNo", ebizAppntDTO.get("orderNo"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Reads five flags as String values in the order refund, infoModify, repay, loan, edorPay; a
	 * missing flag leaves only the flags read before it.
	 */
	public static Map getIsClick(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			JSONObject jb = jo.getJSONObject("responseObject");
			map.put("refund", jb.getString("refund"));//退保
			map.put("infoModify", jb.getString("infoModify"));//保全
			map.put("repay", jb.getString("repay"));//还款
			map.put("loan", jb.getString("loan"));//贷款
			map.put("edorPay", jb.getString("edorPay"));//支取
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Policy details come from cusInfoChangeDTO, which is nested inside edorCustomerDTO rather
	 * than beside it; if it is missing, only the six contact entries are kept.
	 */
	public static Map getChangeMsg(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			JSONObject edorCustomerDTO = jo.getJSONObject("responseObject").getJSONObject("edorCustomerDTO");
			map.put("mobile", edorCustomerDTO.get("mobile"));
			map.put("email", edorCustomerDTO.get("email"));
			map.put("province", edorCustomerDTO.get("province"));
			map.put("city", edorCustomerDTO.get("city"));
			map.put("address", edorCustomerDTO.get("address"));
			map.put("zip", edorCustomerDTO.get("zip"));
			JSONObject cusInfoChangeDTO = edorCustomerDTO.getJSONObject("cusInfoChangeDTO");
			map.put("relation", cusInfoChangeDTO.get("relation"));
			map.put("appntName", cusInfoChangeDTO.get("appntName"));
			map.put("insuerdName", cusInfoChangeDTO.get("insuerdName"));
			map.put("orderType", cusInfoChangeDTO.get("orderType"));
			map.put("contNo", cusInfoChangeDTO.get("contNo"));
			map.put("orderNo", cusInfoChangeDTO.get("orderNo"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Returns a map holding only "safetyQuestion", with the same null-versus-empty results as
	 * getLoad.
	 */
	public static Map getQuestion(String json) {
		JSONObject jo;
		Map<String, Object> map = null;
		try {
			jo = new JSONObject(json);
			map = new HashMap<String, Object>();
			String safetyQuestion = jo.getJSONObject("responseObject").getString("safetyQuestion");
			map.put("safetyQuestion", safetyQuestion);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
