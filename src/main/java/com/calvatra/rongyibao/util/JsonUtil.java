/*
 * Builds two fixed, nested org.json trees that describe insurance input forms, and returns them to
 * callers as sample data. getJson returns a product with one item, whose column list carries a
 * single column of field components with labels, options and validation text. getJson1 returns a
 * response envelope whose responseObject lists two columns, each holding elements with ordered
 * validation rules and, for the first, display properties. Each call builds a fresh tree and keeps
 * no state. If a JSONException is thrown, the stack trace is printed and whatever was built so far
 * is returned.
 */
package com.calvatra.rongyibao.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Returns the product tree: name and code at the root, then itemList with one item; the root's
	 * columnList and addItemList are JSON nulls.
	 */
	public static JSONObject getJson(){
		JSONObject json = new JSONObject();
		
		try {
			json.put("name", "测试产品");
			json.put("code", "pro1_1");
			// JSONObject.NULL keeps the key in the output with a JSON null value, whereas putting
			// a Java null would remove the key, so every key in this tree is present even when it
			// is empty.
			json.put("columnList", JSONObject.NULL);
			JSONArray itemList = new JSONArray();
			JSONObject itemList0 = new JSONObject();
			itemList0.put("name","测试险种");
			itemList0.put("type", "1");
			itemList0.put("chooseCondition", JSONObject.NULL);
			itemList0.put("chooseConditionDesc", JSONObject.NULL);
			itemList0.put("remark", JSONObject.NULL);
			itemList0.put("code", "risk1");
			JSONArray columnList = new JSONArray();
			JSONObject columnList0 = new JSONObject();
			columnList0.put("name", "险种信息录入栏目");
			columnList0.put("id", 3);
			columnList0.put("infoObj", "risk");
			columnList0.put("showType", "0");
			JSONArray componentList = new JSONArray();
			JSONObject componentList0 = new JSONObject();
			componentList0.put("name","addOrderInsuranceListDto[_index_]");
			componentList0.put("id", "8");
			componentList0.put("type", "12");
			componentList0.put("defaultValue", JSONObject.NULL);
			componentList0.put("showOrder", 12);
			componentList0.put("inputHint", "必填");
			componentList0.put("inputEvent", "103");
			componentList0.put("label", "保额");
			componentList0.put("optionList", JSONObject.NULL);
			componentList0.put("checkRule", "{required:true,messages:{required:'保额必填'}}");
			componentList0.put("relaComponent", JSONObject.NULL);
			JSONObject componentList1 = new JSONObject();
			componentList1.put("name","addOrderInsuranceListDto[_index_]");
			componentList1.put("id", "8");
			componentList1.put("type", "12");
			componentList1.put("defaultValue", JSONObject.NULL);
			componentList1.put("showOrder", 12);
			componentList1.put("inputHint", JSONObject.NULL);
			componentList1.put("inputEvent", "103");
			componentList1.put("label", "保额");
			componentList1.put("optionList", JSONObject.NULL);
			componentList1.put("checkRule", "{required:true,messages:{required:'保额必填'}}");
			componentList1.put("relaComponent", JSONObject.NULL);
			componentList.put(componentList0);
			componentList.put(componentList1);
			columnList0.put("componentList", componentList);
			columnList0.put("introduction", JSONObject.NULL);
			JSONObject columnList1 = new JSONObject();
			columnList1.put("name", "险种信息录入栏目");
			columnList1.put("id", 4);
			columnList1.put("infoObj", "risk");
			columnList1.put("showType", "0");
			// Components of the column that reaches the output; their array order follows the put
			// calls further down, not the variable suffixes, so the 保额 component comes first, then
			// 生日, 性别 and 保险期限单位.
			JSONArray componentList2 = new JSONArray();
			JSONObject componentList2_0 = new JSONObject();
			componentList2_0.put("name","addOrderInsuranceListDto[_index_]");
			componentList2_0.put("id", "8");
			// type is a string code: "5" here, "12" for the amount fields, "6" for sex and "11"
			// for the period unit.
			componentList2_0.put("type", "5");
			componentList2_0.put("defaultValue", JSONObject.NULL);
			componentList2_0.put("showOrder", 12);
			componentList2_0.put("inputHint", JSONObject.NULL);
			componentList2_0.put("inputEvent", "103");
			componentList2_0.put("label", "生日");
			componentList2_0.put("optionList", JSONObject.NULL);
			componentList2_0.put("checkRule", "{required:true,messages:{required:'生日必填'}}");
			componentList2_0.put("relaComponent", JSONObject.NULL);
			
			JSONObject componentList2_1 = new JSONObject();
			componentList2_1.put("name","addOrderInsuranceListDto[_index_]");
			componentList2_1.put("id", "8");
			componentList2_1.put("type", "12");
			componentList2_1.put("defaultValue", JSONObject.NULL);
			componentList2_1.put("showOrder", 12);
			componentList2_1.put("inputHint", "必填");
			componentList2_1.put("inputEvent", "103");
			componentList2_1.put("label", "保额");
			componentList2_1.put("optionList", JSONObject.NULL);
			// checkRule is plain text with unquoted keys, not JSON, so it is emitted as one opaque
			// string; its range 10000 to 9999999 and multiple of 10000 exist only inside this
			// text, and nothing in this class reads them.
			componentList2_1.put("checkRule", "{required:true,number:true,range:[10000,9999999],numintc:10000,messages:{required:'保费必填',number:'保费不是数字',range:'保费必须是在10000和9999999之间',numintc:'保费必须是在10000的整数倍'}}");
			componentList2_1.put("relaComponent", JSONObject.NULL);
			
			JSONObject componentList2_2 = new JSONObject();
			// Unlike the other components, this name uses the ebizInsuredListDto[_index_] prefix
			// and ends in .sex; the "_index_" placeholder is kept as literal text.
			componentList2_2.put("name","ebizInsuredListDto[_index_].sex");
			componentList2_2.put("id", "57");
			componentList2_2.put("type", "6");
			componentList2_2.put("defaultValue", JSONObject.NULL);
			componentList2_2.put("showOrder", 2);
			componentList2_2.put("inputHint",JSONObject.NULL);
			componentList2_2.put("inputEvent", "131");
			componentList2_2.put("label", "性别");
			// Each option carries a string value, a numeric id, a numeric showOrder and a label;
			// here value "0" is 男 and "1" is 女, in that array order.
			JSONArray optionList2_2 = new JSONArray();
			JSONObject optionList2_2_0 = new JSONObject();
			optionList2_2_0.put("value", "0");
			optionList2_2_0.put("id", 4235);
			optionList2_2_0.put("showOrder", 0);
			optionList2_2_0.put("label", "男");
			JSONObject optionList2_2_1 = new JSONObject();
			optionList2_2_1.put("value", "1");
			optionList2_2_1.put("id", 4236);
			optionList2_2_1.put("showOrder", 1);
			optionList2_2_1.put("label", "女");
			optionList2_2.put(optionList2_2_0);
			optionList2_2.put(optionList2_2_1);
			componentList2_2.put("optionList", optionList2_2);
			componentList2_2.put("checkRule", JSONObject.NULL);
			componentList2_2.put("relaComponent", JSONObject.NULL);
			
			JSONObject componentList2_3 = new JSONObject();
			componentList2_3.put("name","addOrderInsuranceListDto[_index_].insuYearFlag");
			componentList2_3.put("id", "2");
			componentList2_3.put("type", "11");
			componentList2_3.put("defaultValue", JSONObject.NULL);
			componentList2_3.put("showOrder", 6);
			componentList2_3.put("inputHint", JSONObject.NULL);
			componentList2_3.put("inputEvent", "155");
			componentList2_3.put("label", "保险期限单位");
			// Period-unit options: value "Y" (年) with showOrder 2, then "M" (月) with showOrder 3.
			JSONArray optionList2_3 = new JSONArray();
			JSONObject optionList2_3_0 = new JSONObject();
			optionList2_3_0.put("value", "Y");
			optionList2_3_0.put("id", 9280);
			optionList2_3_0.put("showOrder", 2);
			optionList2_3_0.put("label", "年");
			JSONObject optionList2_3_1 = new JSONObject();
			optionList2_3_1.put("value", "M");
			optionList2_3_1.put("id", 9279);
			optionList2_3_1.put("showOrder", 3);
			optionList2_3_1.put("label", "月");
			optionList2_3.put(optionList2_3_0);
			optionList2_3.put(optionList2_3_1);
			componentList2_3.put("optionList", optionList2_3);
			componentList2_3.put("checkRule", JSONObject.NULL);
			// relaComponent is JSON text stored as a string, so serialization escapes its quotes
			// instead of nesting an object; option_Y and option_M are keyed by the "Y" and "M"
			// option values above and hold pipe-separated pairs.
			componentList2_3.put("relaComponent", "{\"name\":\"addOrderInsuranceListDto[_index_].insuYear\",\"label\":\"保险期限\",\"option_Y\":\"1_1|2_2\",\"option_M\":\"5_5|10_10\"}");
			
			// Array order is insertion order, so this sequence fixes the component order seen by
			// the consumer.
			componentList2.put(componentList2_1);
			componentList2.put(componentList2_0);
			componentList2.put(componentList2_2);
			componentList2.put(componentList2_3);
			// Only this column is added to the item's column list, so the returned item carries
			// one column, id 4.
			columnList.put(columnList1);
			// Filling columnList1 after it is already in the array still shows in the output,
			// because org.json stores the object reference rather than a copy.
			columnList1.put("componentList", componentList2);
			columnList1.put("introduction", JSONObject.NULL);
			itemList.put(itemList0);
			itemList0.put("columnList", columnList);
			// chooseFlag is an int 0, while type on the same item is the string "1"; the output
			// keeps each value's Java type.
			itemList0.put("chooseFlag", 0);
			json.put("itemList",itemList);
			json.put("addItemList",JSONObject.NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return json;
	}
	
	/**
	 * Returns a response envelope: resultCode "1", an empty errorMessage, and responseObject with
	 * two column objects, an amount column followed by an applicant column.
	 */
	public static JSONObject getJson1() {
		JSONObject json = new JSONObject();
		
		try {
			json.put("resultCode", "1");
			json.put("errorMessage", "");
			JSONArray responseObject = new JSONArray();
			// Arrays and objects are attached before they are filled; this works because the
			// parent holds the reference, so later puts appear in the output.
			json.put("responseObject", responseObject);
			JSONObject responseObject0 = new JSONObject();
			responseObject.put(responseObject0);
			responseObject0.put("columnCode", "moneyInputColumn");
			responseObject0.put("columnName", "投保金额");
			responseObject0.put("columnDisplayName", "");
			JSONArray elementList = new JSONArray();
			responseObject0.put("elementList", elementList);
			JSONObject elementList0 = new JSONObject();
			elementList.put(elementList0);
			elementList0.put("elementName", "保费");
			elementList0.put("elementType", "01");
			// Each rule has orderNo, a ruleType code, ruleCode, errTip and ruleName, plus a
			// ruleParamList that is empty for required and holds one parameter otherwise.
			JSONArray elementRuleList = new JSONArray();
			elementList0.put("elementRuleList", elementRuleList);
			JSONObject elementRuleList0 = new JSONObject();
			elementRuleList.put(elementRuleList0);
			elementRuleList0.put("orderNo", 1);
			elementRuleList0.put("ruleType","01");
			// An empty JSONArray is written as [] rather than null, so the key is always present.
			JSONArray ruleParamList = new JSONArray();
			elementRuleList0.put("ruleParamList", ruleParamList);
			elementRuleList0.put("ruleCode","required");
			elementRuleList0.put("errTip", "金额不能为空");
			elementRuleList0.put("ruleName", "非空");
			
			JSONObject elementRuleList1 = new JSONObject();
			elementRuleList.put(elementRuleList1);
			elementRuleList1.put("orderNo", 2);
			elementRuleList1.put("ruleType","03");
			JSONArray ruleParamList1 = new JSONArray();
			elementRuleList1.put("ruleParamList", ruleParamList1);
			JSONObject ruleParamList1_0 = new JSONObject();
			ruleParamList1.put(ruleParamList1_0);
			ruleParamList1_0.put("orderNo", 1);
			ruleParamList1_0.put("paramName", "");
			// This paramValue is the number 100, while the max and min parameters below are the
			// strings "2000000" and "100"; the output keeps these types, so readers must accept
			// both.
			ruleParamList1_0.put("paramValue", 100);
			elementRuleList1.put("ruleCode","digitsMultiple");
			elementRuleList1.put("errTip", "必须是100的整数倍");
			elementRuleList1.put("ruleName", "整数倍");
			
			JSONObject elementRuleList2 = new JSONObject();
			elementRuleList.put(elementRuleList2);
			elementRuleList2.put("orderNo", 3);
			elementRuleList2.put("ruleType","11");
			JSONArray ruleParamList2 = new JSONArray();
			elementRuleList2.put("ruleParamList", ruleParamList2);
			JSONObject ruleParamList2_0 = new JSONObject();
			ruleParamList2.put(ruleParamList2_0);
			ruleParamList2_0.put("orderNo", 1);
			ruleParamList2_0.put("paramName", "");
			ruleParamList2_0.put("paramValue", "2000000");
			elementRuleList2.put("ruleCode","max");
			elementRuleList2.put("errTip", "最高额为200万元");
			elementRuleList2.put("ruleName", "数值上限");
			
			JSONObject elementRuleList3 = new JSONObject();
			elementRuleList.put(elementRuleList3);
			elementRuleList3.put("orderNo", 4);
			elementRuleList3.put("ruleType","10");
			JSONArray ruleParamList3 = new JSONArray();
			elementRuleList3.put("ruleParamList", ruleParamList3);
			JSONObject ruleParamList3_0 = new JSONObject();
			ruleParamList3.put(ruleParamList3_0);
			ruleParamList3_0.put("orderNo", 1);
			ruleParamList3_0.put("paramName", "");
			ruleParamList3_0.put("paramValue", "100");
			elementRuleList3.put("ruleCode","min");
			elementRuleList3.put("errTip", "最低额为100元");
			elementRuleList3.put("ruleName", "数值下限");
			
			// These keys are added after the rule list; JSONObject key order is not guaranteed, so
			// consumers should look values up by key.
			elementList0.put("elementCode", "prem");
			elementList0.put("elementDisplayName", "输入您购买的金额：");
			elementList0.put("elementPageDesc", "");
			elementList0.put("elementOptionValue", "");
			
			JSONArray propertyList = new JSONArray();
			responseObject0.put("propertyList", propertyList);
			JSONObject propertyList0 = new JSONObject();
			propertyList.put(propertyList0);
			propertyList0.put("propertyCode", "premLabel");
			// The two literals join with no separator added, giving "...,5000|5千,10000|1万,...";
			// entries are comma-separated value|label pairs, with a space only after the first
			// comma.
			propertyList0.put("propertyValue", "1000|1千, 5000|5千,"
					+ "10000|1万,20000|2万,50000|5万,100000|10万");
			JSONObject propertyList1 = new JSONObject();
			propertyList.put(propertyList1);
			propertyList1.put("propertyCode", "mostCopy");
			// All property values are strings, including the numeric ones such as "20000" and
			// "100".
			propertyList1.put("propertyValue", "20000");
			JSONObject propertyList2 = new JSONObject();
			propertyList.put(propertyList2);
			propertyList2.put("propertyCode", "unitPrice");
			propertyList2.put("propertyValue", "100");
			JSONObject propertyList3 = new JSONObject();
			propertyList.put(propertyList3);
			propertyList3.put("propertyCode", "showType");
			propertyList3.put("propertyValue", "0");
			
			// The applicant column holds three elements in put order: 邮箱, 证件类型 and 移动电话, each with
			// its own rule list.
			JSONObject responseObject1 = new JSONObject();
			responseObject.put(responseObject1);
			responseObject1.put("columnCode", "appntColumn");
			responseObject1.put("columnName", "填写资料");
			responseObject1.put("columnDisplayName", "投保人");
			JSONArray elementList1 = new JSONArray();
			responseObject1.put("elementList", elementList1);
			JSONObject elementList1_0 = new JSONObject();
			elementList1.put(elementList1_0);
			elementList1_0.put("elementName", "邮箱");
			elementList1_0.put("elementType", "01");
			elementList1_0.put("elementCode", "name");
			elementList1_0.put("elementDisplayName", "请输入邮箱：");
			elementList1_0.put("elementPageDesc", "");
			elementList1_0.put("elementOptionValue", "");
			JSONArray elementList1_0_RuleList = new JSONArray();
			elementList1_0.put("elementRuleList", elementList1_0_RuleList);
			JSONObject elementList1_0_R = new JSONObject();
			elementList1_0_RuleList.put(elementList1_0_R);
			elementList1_0_R.put("orderNo", 1);
			elementList1_0_R.put("ruleType", "13");
			JSONArray elementList1_0_R_Para = new JSONArray();
			elementList1_0_R.put("ruleParamList", elementList1_0_R_Para);
			elementList1_0_R.put("ruleCode", "required");
			elementList1_0_R.put("errTip", "邮箱格式不正确");
			elementList1_0_R.put("ruleName", "");
			
			JSONObject elementList0_1 = new JSONObject();
			elementList1.put(elementList0_1);
			elementList0_1.put("elementName", "证件类型");
			elementList0_1.put("elementType", "06");
			elementList0_1.put("elementCode", "idType");
			elementList0_1.put("elementDisplayName", "证件类型：");
			elementList0_1.put("elementPageDesc", "");
			// This is the only element with a non-empty elementOptionValue, "0-身份证"; the others
			// hold "".
			elementList0_1.put("elementOptionValue", "0-身份证");
			
			JSONArray elementList0_1_RuleList = new JSONArray();
			elementList0_1.put("elementRuleList", elementList0_1_RuleList);
			JSONObject elementList0_1_R = new JSONObject();
			elementList0_1_RuleList.put(elementList0_1_R);
			elementList0_1_R.put("orderNo", 1);
			elementList0_1_R.put("ruleType", "01");
			JSONArray elementList0_1_R_Para = new JSONArray();
			elementList0_1_R.put("ruleParamList", elementList0_1_R_Para);
			elementList0_1_R.put("ruleCode", "required");
			elementList0_1_R.put("errTip", "证件类型不能为空");
			elementList0_1_R.put("ruleName", "必录");
			
			
			JSONObject elementList1_2 = new JSONObject();
			elementList1.put(elementList1_2);
			elementList1_2.put("elementName", "移动电话");
			elementList1_2.put("elementType", "01");
			elementList1_2.put("elementCode", "mobile");
			elementList1_2.put("elementDisplayName", "移动电话：");
			elementList1_2.put("elementPageDesc", "");
			elementList1_2.put("elementOptionValue", "");
			
			JSONArray elementList1_2_RuleList = new JSONArray();
			elementList1_2.put("elementRuleList", elementList1_2_RuleList);
			JSONObject elementList1_2_R = new JSONObject();
			elementList1_2_RuleList.put(elementList1_2_R);
			elementList1_2_R.put("orderNo", 1);
			elementList1_2_R.put("ruleType", "01");
			JSONArray elementList1_2_R_Para = new JSONArray();
			elementList1_2_R.put("ruleParamList", elementList1_2_R_Para);
			elementList1_2_R.put("ruleCode", "required");
			elementList1_2_R.put("errTip", "移动电话不能为空");
			elementList1_2_R.put("ruleName", "必录"); 
			
			// The mobile element gets a second rule with ruleType "07" and an empty errTip, listed
			// after its required rule.
			JSONObject elementList1_2_R_1 = new JSONObject();
			elementList1_2_RuleList.put(elementList1_2_R_1);
			elementList1_2_R_1.put("orderNo", 1);
			elementList1_2_R_1.put("ruleType", "07");
			JSONArray elementList1_2_R_Para_1 = new JSONArray();
			elementList1_2_R_1.put("ruleParamList", elementList1_2_R_Para_1);
			elementList1_2_R_1.put("ruleCode", "required");
			elementList1_2_R_1.put("errTip", "");
			elementList1_2_R_1.put("ruleName", "数字");
			
			
			
		} catch (JSONException e) {
			// As in getJson, the exception is only printed and the partial envelope is still
			// returned.
			e.printStackTrace();
		}
		
		return json;
	}
}
