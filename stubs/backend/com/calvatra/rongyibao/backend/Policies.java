// Stand-in for the insurer's back-end: the customer's orders and policies. Orders are the rows of
// "orders" that underwriting stored (Sales), policies the rows of "policies" that payment issued
// (Payments) or the seed holds, not yet linked to a customer. Seed dates written "${today-N}" /
// "${today+N}" are that day, counted from the server's start.
package com.calvatra.rongyibao.backend;

import static com.calvatra.rongyibao.backend.Sales.list;
import static com.calvatra.rongyibao.backend.Sales.map;
import static com.calvatra.rongyibao.backend.Sales.str;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Policies {

	private static final Pattern DAY = Pattern.compile("\\$\\{today([+-]\\d+)\\}");
	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	/** Yearly growth of a policy's value. */
	private static final BigDecimal RATE = new BigDecimal("0.025");

	static void register(Backend b) {
		days(b, "policies");
		b.on("/eservice/orderList.app", "orderList", c -> orderList(b, c));
		b.on("/eservice/orderList.app", "doUnsubscribe", c -> doUnsubscribe(b, c));
		b.on("/eservice/orderList.app", "orderDetail", c -> orderDetail(b, c));
		b.on("/eservice/contManager.app", "contList", c -> contList(b, c));
		b.on("/eservice/contManager.app", "contDetail", c -> contDetail(b, c));
		b.on("/eservice/contManager.app", "contValue", c -> contValue(b, c));
	}

	/** Puts the day (ms) in place of each "${today-N}" / "${today+N}" of the table's rows. */
	static void days(Backend b, String table) {
		for (Map<String, Object> r : b.rows(table, r -> true)) {
			for (Map.Entry<String, Object> e : r.entrySet()) {
				Matcher m = DAY.matcher(str(e.getValue()));
				if (m.matches()) {
					e.setValue(day(Integer.parseInt(m.group(1))));
				}
			}
		}
	}

	/** Midnight of today plus offset days, in ms. */
	static long day(int offset) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, offset);
		return day.getTimeInMillis();
	}

	static String date(Object ms) {
		return ms == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(((Number) ms).longValue());
	}

	/** A yyyy-MM-dd text as ms (0 when empty). */
	private static long ms(Object date) {
		try {
			return str(date).isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(str(date)).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static int number(Object o) {
		return str(o).isEmpty() ? 0 : new BigDecimal(str(o)).intValue();
	}

	static String label(Backend b, String codeType, Object code) {
		List<Map<String, Object>> found = b.rows("codes", r -> codeType.equals(r.get("codeType")) && str(code).equals(r.get("code")));
		return found.isEmpty() ? "" : str(found.get(0).get("codeLabel"));
	}

	/** Page page (1-based, from the request's top level) of rows, rows a page. */
	static List<Map<String, Object>> page(Call c, List<Map<String, Object>> all) {
		int rows = c.body().get("rows") == null ? 10 : number(c.body().get("rows"));
		int from = (Math.max(1, c.body().get("page") == null ? 1 : number(c.body().get("page"))) - 1) * rows;
		return all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()));
	}

	private static List<Map<String, Object>> ordersOf(Backend b, String customerId) {
		List<Map<String, Object>> orders = b.rows("orders", o -> customerId.equals(str(o.get("customerId"))));
		Collections.reverse(orders);
		return orders;
	}

	private static List<Map<String, Object>> policiesOf(Backend b, String customerId) {
		return b.rows("policies", p -> customerId.equals(str(p.get("customerId"))));
	}

	/** The customer's orders of the status asked for ("00": all), newest first. */
	static Object orderList(Backend b, Call c) {
		String status = c.str("orderStatus");
		List<Map<String, Object>> orders = new ArrayList<>();
		for (Map<String, Object> o : ordersOf(b, c.str("customerId"))) {
			if ("00".equals(status) || status.equals(o.get("status"))) {
				orders.add(o);
			}
		}
		List<Map<String, Object>> data = new ArrayList<>();
		for (Map<String, Object> o : page(c, orders)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("START_ROWNUM_", orders.indexOf(o) + 1);
			row.put("ORDER_NO", o.get("orderNo"));
			row.put("ORDER_STATUS", o.get("status"));
			row.put("ORDER_TYPE", o.get("orderType"));
			row.put("PRODUCT_CODE", o.get("productCode"));
			row.put("PRODUCT_NAME", o.get("productName"));
			row.put("ORDER_AMOUNT", number(o.get("orderAmount")));
			row.put("CONT_NO", o.get("contNo"));
			row.put("CREATED_DATE", date(o.get("createdDate")));
			row.put("APPNT_DATE", date(o.get("appntDate")));
			row.put("SIGN_DATE", date(o.get("signDate")));
			data.add(row);
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("data", data);
		reply.put("total", orders.size());
		return reply;
	}

	/** Cancels ("08") the customer's order awaiting payment. */
	static Object doUnsubscribe(Backend b, Call c) {
		Map<String, Object> order = Sales.order(b, c);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		if (!"02".equals(order.get("status"))) {
			return Backend.fail("该订单" + label(b, "orderstatus", order.get("status")) + "，不能取消");
		}
		order.put("status", "08");
		return Backend.ok(new LinkedHashMap<>(), "订单已取消");
	}

	/** A person of an order or policy as the detail pages read it: labels and dates in ms. */
	private static Map<String, Object> person(Backend b, Object dto) {
		Map<String, Object> p = new LinkedHashMap<>(map(dto));
		p.put("sexLabel", label(b, "sex", p.get("sex")));
		p.put("birthday", ms(p.get("birthday")));
		p.put("idExpiredDate", ms(p.get("idExpiredDate")));
		p.put("provinceLable", label(b, "province", p.get("province")));
		p.put("cityLable", label(b, "city", p.get("city")));
		return p;
	}

	/** The risks of an order or policy with numbers as numbers; cvaliDate 0 while not in force. */
	private static List<Object> risks(Object risks, Object cvalidate) {
		List<Object> out = new ArrayList<>();
		for (Object r : list(risks)) {
			Map<String, Object> risk = new LinkedHashMap<>(map(r));
			for (String key : new String[] { "amt", "mult", "prem", "insuYear", "payEndYear", "payIntv" }) {
				risk.put(key, number(risk.get(key)));
			}
			risk.put("cvaliDate", cvalidate == null ? 0 : cvalidate);
			out.add(risk);
		}
		return out;
	}

	private static Map<String, Object> product(Backend b, Object productCode) {
		List<Map<String, Object>> found = b.rows("products", p -> str(productCode).equals(p.get("productCode")));
		Map<String, Object> product = new LinkedHashMap<>();
		if (!found.isEmpty()) {
			product.put("productCode", productCode);
			product.put("productName", found.get(0).get("productName"));
			product.put("productType", found.get(0).get("productType"));
			product.put("appUrl", found.get(0).get("detailUrl"));
		}
		return product;
	}

	/** The customer's order in full, flat (a PolicyDetail). */
	static Object orderDetail(Backend b, Call c) {
		Map<String, Object> o = Sales.order(b, c);
		if (o == null) {
			return Backend.fail("订单不存在");
		}
		List<Map<String, Object>> policy = b.rows("policies", p -> o.get("orderNo").equals(p.get("orderNo")));
		Object cvalidate = policy.isEmpty() ? null : policy.get(0).get("cvalidate");
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("orderNo", o.get("orderNo"));
		d.put("contNo", o.get("contNo"));
		d.put("customerId", number(o.get("customerId")));
		d.put("productCode", o.get("productCode"));
		d.put("orderStatus", o.get("status"));
		d.put("orderType", o.get("orderType"));
		d.put("orderAmount", number(o.get("orderAmount")));
		d.put("bnfType", o.get("bnfType"));
		d.put("isElecCont", o.get("isElecCont"));
		d.put("appntDate", o.get("appntDate"));
		d.put("appntDateLabel", date(o.get("appntDate")));
		d.put("createdDate", o.get("createdDate"));
		d.put("cvalidate", cvalidate == null ? "" : date(cvalidate));
		d.put("ebizProductDTO", product(b, o.get("productCode")));
		d.put("ebizAppntDTO", person(b, o.get("ebizAppntDTO")));
		d.put("ebizInsuredDTO", person(b, o.get("ebizInsuredDTO")));
		d.put("ebizBnfList", list(o.get("ebizBnfList")));
		d.put("ebizOrderInsuranceList", risks(o.get("ebizOrderInsuranceList"), cvalidate));
		d.put("ebizImpartItemList", list(o.get("ebizImpartItemList")));
		return d;
	}

	/** A policy as a row of the policy list (OrderList_Data). */
	private static Map<String, Object> row(Backend b, Map<String, Object> p) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("contno", p.get("contNo"));
		row.put("customerid", str(p.get("customerId")));
		row.put("appntname", map(p.get("ebizAppntDTO")).get("name"));
		row.put("mainRiskName", p.get("mainRiskName"));
		row.put("contStatus", p.get("contStatus"));
		row.put("orderType", p.get("orderType"));
		row.put("orderTypeLabel", label(b, "orderType", p.get("orderType")));
		row.put("orderAmount", number(p.get("orderAmount")));
		row.put("cvalidate", date(p.get("cvalidate")));
		row.put("lastHesitateDate", str(p.get("lastHesitateDate")));
		row.put("createddate", date(p.get("signDate")));
		return row;
	}

	/** The customer's policies, all or those in force since 30 / 90 days ago, newest first. */
	static Object contList(Backend b, Call c) {
		String within = c.str("contValidateDate");
		long since = within.isEmpty() ? Long.MIN_VALUE : day(-number(within));
		List<Map<String, Object>> policies = new ArrayList<>();
		for (Map<String, Object> p : policiesOf(b, c.str("customerId"))) {
			if (((Number) p.get("cvalidate")).longValue() >= since) {
				policies.add(p);
			}
		}
		policies.sort(Comparator.comparing((Map<String, Object> p) -> ((Number) p.get("cvalidate")).longValue()).reversed());
		List<Map<String, Object>> data = new ArrayList<>();
		for (Map<String, Object> p : page(c, policies)) {
			data.add(row(b, p));
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("data", data);
		reply.put("total", policies.size());
		return reply;
	}

	/** The customer's policy of the request's contNo. */
	static Map<String, Object> policy(Backend b, Call c) {
		return policy(b, c.str("customerId"), c.str("contNo"));
	}

	/** The customer's policy contNo (null if there is none). */
	static Map<String, Object> policy(Backend b, String customerId, String contNo) {
		List<Map<String, Object>> found = b.rows("policies", p -> contNo.equals(p.get("contNo"))
				&& customerId.equals(str(p.get("customerId"))));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The customer's policy in full, flat (an OrderDetail); its one insured names the beneficiaries. */
	static Object contDetail(Backend b, Call c) {
		Map<String, Object> p = policy(b, c);
		if (p == null) {
			return Backend.fail("保单不存在");
		}
		Map<String, Object> insured = person(b, p.get("ebizInsuredDTO"));
		insured.put("eEbizBnfs", list(p.get("ebizBnfList")));
		insured.put("ebizOrderInsurances", risks(p.get("ebizOrderInsuranceList"), p.get("cvalidate")));
		Map<String, Object> product = product(b, p.get("productCode"));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("contNo", p.get("contNo"));
		d.put("prtNo", p.get("orderNo"));
		d.put("polApplyDate", date(p.get("signDate")));
		d.put("payIntv", "0");
		d.put("productType", product.get("productType"));
		d.put("appUrl", product.get("appUrl"));
		d.put("ebizAppntDTO", person(b, p.get("ebizAppntDTO")));
		d.put("insuredCount", "1");
		d.put("coreInsureds", List.of(insured));
		Map<String, Object> cont = row(b, p);
		cont.put("cvalidate", p.get("cvalidate"));
		d.put("esCustomercontDTO", cont);
		return d;
	}

	/** The policy's value, as bare text (see value). */
	static Object contValue(Backend b, Call c) {
		Map<String, Object> p = policy(b, c);
		if (p == null) {
			return Backend.fail("保单不存在");
		}
		return new Backend.Raw("text/plain; charset=UTF-8", value(p).toPlainString().getBytes(StandardCharsets.UTF_8));
	}

	/** The days from the ms to today (0 if later). */
	static long daysSince(Object ms) {
		return Math.max(0, Math.round((day(0) - ((Number) ms).doubleValue()) / DAY_MS));
	}

	/** A policy's value: its premium grown at RATE a year since it took effect, less what was withdrawn from it. */
	static BigDecimal value(Map<String, Object> p) {
		BigDecimal premium = new BigDecimal(str(p.get("orderAmount")));
		BigDecimal growth = RATE.multiply(BigDecimal.valueOf(daysSince(p.get("cvalidate")))).divide(BigDecimal.valueOf(365), 10, RoundingMode.HALF_UP);
		BigDecimal withdrawn = new BigDecimal(p.get("withdrawn") == null ? "0" : str(p.get("withdrawn")));
		return premium.multiply(BigDecimal.ONE.add(growth)).subtract(withdrawn).setScale(2, RoundingMode.HALF_UP);
	}
}
