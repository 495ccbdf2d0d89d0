// Stand-in for the insurer's back-end: paying an order. Billing answers unpaid unless a test
// switched Backend.payments on. A paid order ("05") gets its policy, a row of "policies"; card
// checks are rows of "validations", UnionPay trades of "trades".
package com.calvatra.rongyibao.backend;

import static com.calvatra.rongyibao.backend.Sales.map;
import static com.calvatra.rongyibao.backend.Sales.str;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class Payments {

	static void register(Backend b) {
		b.on("/mall/insurePay.app", "sendValidateMoney", c -> sendValidateMoney(b, c));
		b.on("/mall/insurePay.app", "withholdPay", c -> withholdPay(b, c));
		b.on("/mall/insurePay.app", "getStartOrderNo", c -> getStartOrderNo(b, c));
	}

	/** The request's order, if it is the customer's and awaits payment. */
	private static Map<String, Object> unpaid(Backend b, Call c) {
		Map<String, Object> order = Sales.order(b, c);
		return order != null && "02".equals(order.get("status")) ? order : null;
	}

	/** Puts a small amount on the card for the order awaiting payment (see check). */
	static Object sendValidateMoney(Backend b, Call c) {
		Map<String, Object> order = unpaid(b, c);
		if (order == null) {
			return Backend.fail("订单不存在或无需支付");
		}
		return check(b, order.get("orderNo"), c.in());
	}

	/** Puts a small amount on the card (16-19 digits, a withholding bank) for the payment orderNo and records it. */
	static Object check(Backend b, Object orderNo, Map<String, Object> card) {
		String number = str(card.get("cardBookCode"));
		if (!number.matches("\\d{16,19}") || b.rows("codes", r -> "ebizWithHoldBank".equals(r.get("codeType"))
				&& str(card.get("bankCode")).equals(r.get("code"))).isEmpty()) {
			return Backend.fail("银行卡信息不正确");
		}
		Map<String, Object> check = new LinkedHashMap<>();
		check.put("orderNo", orderNo);
		check.put("bankCode", str(card.get("bankCode")));
		check.put("bankName", str(card.get("bankName")));
		check.put("cardBookCode", number);
		check.put("validateMoney", String.format("0.%02d", ThreadLocalRandom.current().nextInt(1, 100)));
		List<Map<String, Object>> checks = b.db.computeIfAbsent("validations", k -> new ArrayList<>());
		checks.removeIf(v -> orderNo.equals(v.get("orderNo")));
		checks.add(check);
		return Backend.ok(new LinkedHashMap<>(), "已向尾号" + number.substring(number.length() - 4) + "的银行卡转入校验金额，请查询后填写");
	}

	/** The check of the payment orderNo if the card, bank and amount are the checked ones, else a refusal (a String). */
	static Object checked(Backend b, Object orderNo, Map<String, Object> card) {
		List<Map<String, Object>> checks = b.rows("validations", v -> orderNo.equals(v.get("orderNo"))
				&& str(card.get("cardBookCode")).equals(v.get("cardBookCode")) && str(card.get("bankCode")).equals(v.get("bankCode")));
		if (checks.isEmpty()) {
			return "请先进行银行卡校验";
		}
		try {
			if (new BigDecimal(str(card.get("validateMoney"))).compareTo(new BigDecimal(str(checks.get(0).get("validateMoney")))) != 0) {
				return "校验金额不正确";
			}
		} catch (NumberFormatException e) {
			return "校验金额不正确";
		}
		return checks.get(0);
	}

	/** The card and amount must be the checked ones; then the bank pays if billing is on. */
	static Object withholdPay(Backend b, Call c) {
		Map<String, Object> order = unpaid(b, c);
		if (order == null) {
			return Backend.fail("订单不存在或无需支付");
		}
		Object check = checked(b, order.get("orderNo"), c.in());
		if (check instanceof String refusal) {
			return Backend.fail(refusal);
		}
		if (!Backend.payments) {
			return Backend.fail("银行扣款未成功，订单尚未支付");
		}
		Map<String, Object> account = new LinkedHashMap<>(map(check));
		account.remove("validateMoney");
		account.put("tradeType", order.get("tradeType"));
		account.put("cardHolder", map(order.get("ebizAppntDTO")).get("name"));
		issue(b, order, account);
		return Backend.ok(new LinkedHashMap<>(), "支付成功");
	}

	/** A UnionPay trade number for the order; the trade is settled only if billing is on. */
	static Object getStartOrderNo(Backend b, Call c) {
		Map<String, Object> order = unpaid(b, c);
		if (order == null) {
			return Backend.fail("订单不存在或无需支付");
		}
		if (!"10".equals(order.get("tradeType"))) {
			return Backend.fail("该订单不能使用银联支付");
		}
		try {
			if (new BigDecimal(c.str("orderAmount")).compareTo(new BigDecimal(str(order.get("orderAmount")))) != 0) {
				return Backend.fail("支付金额与订单不符");
			}
		} catch (NumberFormatException e) {
			return Backend.fail("支付金额与订单不符");
		}
		String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ String.format("%07d", ThreadLocalRandom.current().nextInt(10000000));
		Map<String, Object> trade = new LinkedHashMap<>();
		trade.put("tn", tn);
		trade.put("orderNo", order.get("orderNo"));
		trade.put("amount", order.get("orderAmount"));
		trade.put("paid", Backend.payments);
		b.db.computeIfAbsent("trades", k -> new ArrayList<>()).add(trade);
		if (Backend.payments) {
			Map<String, Object> account = new LinkedHashMap<>();
			account.put("tradeType", "10");
			account.put("tn", tn);
			issue(b, order, account);
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("startOrderNo", tn);
		return Backend.ok(reply, "");
	}

	/** Marks the order paid and issues its policy, in force from the next day, 15 days to reconsider. */
	static void issue(Backend b, Map<String, Object> order, Map<String, Object> account) {
		long now = System.currentTimeMillis();
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(now);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, 1);
		long cvalidate = day.getTimeInMillis();
		day.add(Calendar.DAY_OF_MONTH, 15);
		String contNo = "88" + new SimpleDateFormat("yyyyMMdd").format(new Date(now))
				+ String.format("%06d", b.rows("policies", p -> true).size() + 1);
		order.put("status", "05");
		order.put("contNo", contNo);
		order.put("signDate", now);
		order.put("ebizOrderAccountDTO", account);
		List<Object> risks = Sales.list(order.get("ebizOrderInsuranceList"));
		Map<String, Object> risk = map(risks.isEmpty() ? null : risks.get(0));
		Map<String, Object> policy = new LinkedHashMap<>();
		policy.put("contNo", contNo);
		policy.put("customerId", order.get("customerId"));
		policy.put("orderNo", order.get("orderNo"));
		policy.put("productCode", order.get("productCode"));
		policy.put("productName", order.get("productName"));
		policy.put("mainRiskName", risk.get("riskName"));
		policy.put("orderType", order.get("orderType"));
		policy.put("orderAmount", order.get("orderAmount"));
		policy.put("contStatus", 0);
		policy.put("cvalidate", cvalidate);
		policy.put("lastHesitateDate", day.getTimeInMillis());
		policy.put("signDate", now);
		policy.put("tradeType", order.get("tradeType"));
		policy.put("ebizOrderAccountDTO", account);
		policy.put("ebizAppntDTO", order.get("ebizAppntDTO"));
		policy.put("ebizInsuredDTO", order.get("ebizInsuredDTO"));
		policy.put("ebizOrderInsuranceList", order.get("ebizOrderInsuranceList"));
		b.db.computeIfAbsent("policies", k -> new ArrayList<>()).add(policy);
	}
}
