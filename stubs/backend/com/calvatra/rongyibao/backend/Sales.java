// Stand-in for the insurer's back-end: buying. A product's plan (risk, kind, amount limits and
// step, premium per 1000 of the amount, trade type) is its row of "plans", its insure form and
// health questions its rows of "salesForms" and "healthForms". Underwriting stores an order
// awaiting payment ("02") in "orders".
package com.calvatra.rongyibao.backend;

import com.calvatra.rongyibao.backend.Backend.Call;
import com.calvatra.rongyibao.util.IdcardUtils;

import org.codehaus.jackson.map.ObjectMapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Sales {

	/** The documents each product page links to: file name, title. */
	private static final String[][] DOCUMENTS = { { "terms", "保险条款" }, { "notice", "投保须知" } };

	static void register(Backend b) {
		b.on("/mall/insurePrt.app", "init", c -> form(b, "salesForms", c));
		b.on("/mall/insurePrt.app", "next", c -> "2".equals(c.str("step")) ? form(b, "healthForms", c) : new LinkedHashMap<>());
		b.on("/mall/insurePrt.app", "uw", c -> uw(b, c));
		b.on("/mall/insurePay.app", "getPayInfo", c -> getPayInfo(b, c));
		b.on("/mall/contact.app", "getContactList", c -> getContactList(b, c));
		b.on("/mall/contact.app", "appGetContactInfo", c -> appGetContactInfo(b, c));
		for (Map<String, Object> p : b.rows("products", p -> true)) {
			String code = (String) p.get("productCode");
			b.on("/mall/product/" + code + ".html", "", c -> page(b, code));
			for (String[] doc : DOCUMENTS) {
				b.on("/mall/product/" + code + "/" + doc[0] + ".pdf", "", c -> pdf(code, doc[0]));
			}
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<>();
	}

	static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	static BigDecimal dec(Object o) {
		return new BigDecimal(str(o));
	}

	private static Map<String, Object> row(Backend b, String table, String productCode) {
		List<Map<String, Object>> found = b.rows(table, r -> productCode.equals(r.get("productCode")));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The order of the request's orderNo, if it is the request's customer's. */
	static Map<String, Object> order(Backend b, Call c) {
		List<Map<String, Object>> found = b.rows("orders", o -> c.str("orderNo").equals(o.get("orderNo"))
				&& c.str("customerId").equals(str(o.get("customerId"))));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The premium of an amount under a plan. */
	private static BigDecimal premium(Map<String, Object> plan, BigDecimal amount) {
		return amount.multiply(dec(plan.get("premPer1000"))).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP)
				.stripTrailingZeros();
	}

	/** The product's form or health questions ({} for an unknown product). */
	static Object form(Backend b, String table, Call c) {
		Map<String, Object> form = row(b, table, str(map(c.in().get("ebizProductDTO")).get("productCode")));
		return form == null ? new LinkedHashMap<>() : form;
	}

	/** The health questions of a product: the option labels of its showOrder 1 components. */
	private static List<String> questions(Backend b, String productCode) {
		List<String> out = new ArrayList<>();
		Map<String, Object> form = row(b, "healthForms", productCode);
		for (Object column : list(form == null ? null : form.get("columnList"))) {
			for (Object component : list(map(column).get("componentList"))) {
				if ("1".equals(str(map(component).get("showOrder")))) {
					for (Object option : list(map(component).get("optionList"))) {
						out.add(str(map(option).get("label")));
					}
				}
			}
		}
		return out;
	}

	/** What the page's toTemp() hands the app for the page's default choice (lowest amount). */
	static Map<String, Object> pagePlan(Map<String, Object> product, Map<String, Object> plan) {
		BigDecimal amt = dec(plan.get("minAmt"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ebizProductDTO.productCode", product.get("productCode"));
		m.put("orderType", "12");
		m.put("ebizOrderInsuranceList[0].riskCode", plan.get("riskCode"));
		m.put("ebizOrderInsuranceList[0].amt", amt.toPlainString());
		m.put("orderAmount", premium(plan, amt).toPlainString());
		if ("1".equals(product.get("productType"))) {
			m.put("ebizOrderInsuranceList[0].mult", amt.divide(dec(plan.get("growth"))).toPlainString());
			m.put("ebizOrderInsuranceList[0].prem", premium(plan, amt).toPlainString());
			m.put("minPrice", str(plan.get("minAmt")));
			m.put("maxPrice", str(plan.get("maxAmt")));
			m.put("growth", str(plan.get("growth")));
		} else {
			m.put("ebizInsuredDTO.birthday", "1990-01-01");
			m.put("ebizInsuredDTO.sex", "0");
		}
		return m;
	}

	/** The product page, with links to its documents and the plan its toTemp() hands over. */
	static Object page(Backend b, String code) throws Exception {
		Map<String, Object> product = row(b, "products", code);
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
				.append(product.get("productName")).append("</title></head><body>\n<h1>")
				.append(product.get("productName")).append("</h1>\n<p>")
				.append(str(product.get("productDesc")).replace("|", "<br>")).append("</p>\n");
		for (String[] doc : DOCUMENTS) {
			html.append("<p><a href=\"").append(b.url()).append("/mall/product/").append(code).append('/').append(doc[0])
					.append(".pdf\">").append(doc[1]).append("</a></p>\n");
		}
		html.append("<script>\nvar plan = ").append(new ObjectMapper().writeValueAsString(pagePlan(product, row(b, "plans", code))))
				.append(";\nfunction toTemp() { local_obj.showSource(JSON.stringify(plan)); }\n</script>\n</body></html>\n");
		return new Backend.Raw("text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A one-page PDF naming the product and the document. */
	static Object pdf(String code, String doc) {
		String text = code + " " + doc;
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		String stream = "BT /F1 18 Tf 72 760 Td (" + text + ") Tj ET";
		objects[3] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
		return new Backend.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
	}

	/**
	 * Checks the order against the product (risk, amount within the plan's limits and step,
	 * premium, applicant's ID number, every health question answered and none "yes") and stores it
	 * awaiting payment for the customer.
	 */
	static Object uw(Backend b, Call c) {
		String customerId = c.str("customerId");
		if (Accounts.byId(b, customerId) == null) {
			return Backend.fail("请先登录");
		}
		String code = str(map(c.in().get("ebizProductDTO")).get("productCode"));
		Map<String, Object> product = row(b, "products", code);
		Map<String, Object> plan = row(b, "plans", code);
		if (product == null || plan == null || "1".equals(product.get("isSale"))) {
			return Backend.fail("该产品暂不能投保");
		}
		List<Object> risks = list(c.in().get("ebizOrderInsuranceList"));
		Map<String, Object> risk = new LinkedHashMap<>(map(risks.isEmpty() ? null : risks.get(0)));
		if (!plan.get("riskCode").equals(risk.get("riskCode"))) {
			return Backend.fail("险种与产品不符");
		}
		// The one-page form's amount is the order amount; the two-step form's is the page's amt.
		BigDecimal amount;
		BigDecimal orderAmount;
		try {
			amount = dec("1".equals(product.get("productType")) ? c.str("orderAmount") : risk.get("amt"));
			orderAmount = dec(c.str("orderAmount"));
		} catch (NumberFormatException e) {
			return Backend.fail("投保金额不正确");
		}
		BigDecimal growth = dec(plan.get("growth"));
		if (amount.compareTo(dec(plan.get("minAmt"))) < 0 || amount.compareTo(dec(plan.get("maxAmt"))) > 0
				|| amount.remainder(growth).signum() != 0) {
			return Backend.fail("投保金额须在" + plan.get("minAmt") + "至" + plan.get("maxAmt") + "之间，且为" + growth + "的整数倍");
		}
		BigDecimal premium = premium(plan, amount);
		if (premium.compareTo(orderAmount) != 0) {
			return Backend.fail("保费与投保计划不符");
		}
		Map<String, Object> appnt = map(c.in().get("ebizAppntDTO"));
		if (str(appnt.get("name")).isEmpty() || !IdcardUtils.validateCard(str(appnt.get("idNo")))) {
			return Backend.fail("投保人身份信息不正确");
		}
		List<String> questions = questions(b, code);
		Set<String> answered = new HashSet<>();
		boolean yes = false;
		for (Object item : list(c.in().get("ebizImpartItemList"))) {
			String param = str(map(item).get("impartParam"));
			if (!questions.contains(str(map(item).get("impartContent"))) || !param.matches("[01]")) {
				return Backend.fail("请完成健康告知");
			}
			answered.add(str(map(item).get("impartContent")));
			yes |= "1".equals(param);
		}
		if (answered.size() != questions.size()) {
			return Backend.fail("请完成健康告知");
		}
		if (yes) {
			return Backend.fail("根据您的健康告知，本产品暂不能承保");
		}
		long now = System.currentTimeMillis();
		String orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date(now))
				+ String.format("%06d", b.rows("orders", o -> true).size() + 1);
		risk.put("amt", amount.toPlainString());
		risk.put("prem", premium.toPlainString());
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("orderNo", orderNo);
		order.put("customerId", customerId);
		order.put("status", "02");
		order.put("orderType", plan.get("orderType"));
		order.put("productCode", code);
		order.put("productName", product.get("productName"));
		order.put("productType", product.get("productType"));
		order.put("tradeType", plan.get("tradeType"));
		order.put("orderAmount", premium.doubleValue());
		order.put("bnfType", c.str("bnfType"));
		order.put("isElecCont", c.str("isElecCont"));
		order.put("ebizOrderInsuranceList", new ArrayList<>(List.of(risk)));
		order.put("ebizAppntDTO", appnt);
		Map<String, Object> insured = map(c.in().get("ebizInsuredDTO"));
		if ("00".equals(insured.get("relationToAppnt"))) {
			// The applicant insures himself.
			insured = new LinkedHashMap<>(appnt);
			insured.put("relationToAppnt", "00");
		}
		order.put("ebizInsuredDTO", insured);
		// The forms name no beneficiary: bnfType "0" is the legal one.
		order.put("ebizBnfList", new ArrayList<>());
		order.put("ebizImpartItemList", list(c.in().get("ebizImpartItemList")));
		order.put("appntDate", now);
		order.put("createdDate", now);
		order.put("contNo", null);
		b.db.computeIfAbsent("orders", k -> new ArrayList<>()).add(order);
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("orderNo", orderNo);
		reply.put("orderStatus", "02");
		reply.put("orderAmount", premium.doubleValue());
		return Backend.ok(reply, "核保通过");
	}

	/** The payment view of the customer's order awaiting payment, with its trade type. */
	static Object getPayInfo(Backend b, Call c) {
		Map<String, Object> order = order(b, c);
		if (order == null || !"02".equals(order.get("status"))) {
			return Backend.fail("订单不存在或无需支付");
		}
		Map<String, Object> appnt = map(order.get("ebizAppntDTO"));
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("orderNo", order.get("orderNo"));
		reply.put("orderStatus", order.get("status"));
		reply.put("orderAmount", order.get("orderAmount"));
		reply.put("productCode", order.get("productCode"));
		reply.put("ebizProductDTO", Map.of("productCode", order.get("productCode"), "productName", order.get("productName")));
		reply.put("ebizAppntDTO", Map.of("name", str(appnt.get("name")), "idNo", str(appnt.get("idNo")), "mobile", str(appnt.get("mobile"))));
		reply.put("ebizOrderAccountDTO", Map.of("tradeType", order.get("tradeType")));
		return Backend.ok(reply, "");
	}

	/** The customer's orders, newest first. */
	private static List<Map<String, Object>> ordersOf(Backend b, String customerId) {
		List<Map<String, Object>> orders = b.rows("orders", o -> customerId.equals(str(o.get("customerId"))));
		Collections.reverse(orders);
		return orders;
	}

	/** The applicants of the customer's earlier orders, each once. */
	static Object getContactList(Backend b, Call c) {
		Map<String, Map<String, Object>> people = new LinkedHashMap<>();
		for (Map<String, Object> o : ordersOf(b, c.str("id"))) {
			Map<String, Object> appnt = map(o.get("ebizAppntDTO"));
			people.putIfAbsent(appnt.get("name") + "/" + appnt.get("idNo"),
					Map.of("name", str(appnt.get("name")), "idNo", str(appnt.get("idNo"))));
		}
		return Backend.ok(new ArrayList<>(people.values()), "");
	}

	/** The contact's latest data, keyed by the insure form's component names. */
	static Object appGetContactInfo(Backend b, Call c) {
		for (Map<String, Object> o : ordersOf(b, c.str("id"))) {
			Map<String, Object> appnt = map(o.get("ebizAppntDTO"));
			if (c.str("name").equals(appnt.get("name"))) {
				List<Map<String, Object>> idTypes = b.rows("codes",
						r -> "idtype".equals(r.get("codeType")) && str(appnt.get("idType")).equals(r.get("code")));
				List<Map<String, Object>> fields = new ArrayList<>();
				String[][] names = { { "name", "ebizAppntDTO.name" }, { "idNo", "ebizAppntDTO.idNo" },
						{ "sex", "ebizAppntDTO.sex" }, { "birthday", "ebizAppntDTO.birthday" },
						{ "mobile", "ebizAppntDTO.mobile" }, { "addressNo", "ebizAppntDTO" } };
				for (String[] n : names) {
					fields.add(Map.of("name", n[1], "defaultValue", str(appnt.get(n[0]))));
				}
				fields.add(Map.of("name", "ebizAppntDTO.idType",
						"defaultValue", idTypes.isEmpty() ? "" : str(idTypes.get(0).get("codeLabel"))));
				return Backend.ok(fields, "");
			}
		}
		return Backend.fail("未找到该联系人");
	}
}
