// Stand-in for the insurer's back-end: the services of a policy: linking a policy to the customer,
// which services a policy allows now, loans, repayments (paid by card: billing, unpaid unless a
// test switched Backend.payments on), surrender and partial withdrawal. A policy keeps its loan
// ("loan" principal, "loanDate", "loanDue"), its repayment awaiting payment ("repayment") and what
// was withdrawn ("withdrawn"). Each service leaves a row of "edors" (service records; seeded ones
// dated "${today-N}").
package com.calvatra.rongyibao.backend;

import static com.calvatra.rongyibao.backend.Policies.date;
import static com.calvatra.rongyibao.backend.Policies.label;
import static com.calvatra.rongyibao.backend.Sales.map;
import static com.calvatra.rongyibao.backend.Sales.str;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Services {

	/** A loan: at most this share of the value, at this yearly rate, due after LOAN_MONTHS. */
	private static final BigDecimal LOAN_SHARE = new BigDecimal("0.8");
	private static final BigDecimal LOAN_RATE = new BigDecimal("0.05");
	private static final int LOAN_MONTHS = 6;
	/** The smallest repayment, unless less is owed. */
	private static final BigDecimal MIN_REPAY = new BigDecimal("100");
	/** The fee of a surrender after the hesitation period (of the value) and of a partial withdrawal (of the amount). */
	private static final BigDecimal FEE = new BigDecimal("0.01");
	/** A partial withdrawal is 1000 at least and leaves 1000 in the policy. */
	private static final BigDecimal KEEP = new BigDecimal("1000");
	/** The acceptance type (ShouliActivity: 1 surrender/withdrawal, 2 information, 3 loan, 4 repayment) of each edorType. */
	private static final Map<String, String> ACCEPT_TYPES = Map.of("CT", "1", "WT", "1", "PT", "1", "AC", "2", "LN", "3", "RF", "4");

	static void register(Backend b) {
		Policies.days(b, "edors");
		b.on("/eservice/contManager.app", "appContOperGovern", c -> appContOperGovern(b, c));
		b.on("/eservice/contManager.app", "initAppContLink", c -> initAppContLink(b, c));
		b.on("/eservice/contManager.app", "submitAppContLink", c -> submitAppContLink(b, c));
		b.on("/eservice/app/surrender.app", "appInit", c -> appInit(b, c));
		b.on("/eservice/app/surrender.app", "appCalValue", c -> appCalValue(b, c));
		b.on("/eservice/app/surrender.app", "appSubmitLoanRefundRepay", c -> appSubmitLoanRefundRepay(b, c));
		b.on("/eservice/app/edorPay.app", "appInitEdorPay", c -> appInitEdorPay(b, c));
		b.on("/eservice/app/edorPay.app", "appSendValidateMoney", c -> appSendValidateMoney(b, c));
		b.on("/eservice/app/edorPay.app", "appSubmitEdorPay", c -> appSubmitEdorPay(b, c));
		b.on("/eservice/app/edor.app", "appShowDeorlist", c -> appShowDeorlist(b, c));
		b.on("/eservice/app/edor.app", "appOnlineAcceptance", c -> appOnlineAcceptance(b, c));
	}

	private static BigDecimal money(Object o) {
		try {
			return new BigDecimal(str(o)).setScale(2, RoundingMode.HALF_UP);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String text(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static boolean hesitating(Map<String, Object> p) {
		return System.currentTimeMillis() <= ((Number) p.get("lastHesitateDate")).longValue();
	}

	/** The loan principal (0 without a loan). */
	private static BigDecimal principal(Map<String, Object> p) {
		return p.get("loan") == null ? BigDecimal.ZERO : new BigDecimal(str(p.get("loan")));
	}

	/** What the loan costs to pay off today: principal and the interest since it was taken. */
	private static BigDecimal owed(Map<String, Object> p) {
		BigDecimal principal = principal(p);
		if (principal.signum() == 0) {
			return principal;
		}
		BigDecimal interest = principal.multiply(LOAN_RATE).multiply(BigDecimal.valueOf(Policies.daysSince(p.get("loanDate"))))
				.divide(BigDecimal.valueOf(365), 2, RoundingMode.HALF_UP);
		return principal.add(interest).setScale(2, RoundingMode.HALF_UP);
	}

	/** The services the policy allows now, "1" or "0" each. */
	private static Map<String, Object> allowed(Map<String, Object> p) {
		boolean inForce = Policies.number(p.get("contStatus")) == 0;
		boolean loan = principal(p).signum() > 0;
		boolean pending = p.get("repayment") != null;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("refund", inForce && !loan ? "1" : "0");
		m.put("infoModify", inForce ? "1" : "0");
		m.put("repay", inForce && loan && !pending ? "1" : "0");
		m.put("loan", inForce && !loan && !hesitating(p) ? "1" : "0");
		m.put("edorPay", pending ? "1" : "0");
		return m;
	}

	static Object appContOperGovern(Backend b, Call c) {
		Map<String, Object> p = Policies.policy(b, c);
		return p == null ? Backend.fail("保单不存在") : Backend.ok(allowed(p), "");
	}

	/** The customer's identity, as policies are matched against it (sex "0" man, "1" woman). */
	static Object initAppContLink(Backend b, Call c) {
		Map<String, Object> customer = Accounts.byId(b, c.str("customerId"));
		if (customer == null) {
			return Backend.fail("请先登录");
		}
		if (str(customer.get("realName")).isEmpty()) {
			return Backend.fail("请先完善个人信息");
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("name", customer.get("realName"));
		m.put("sex", String.valueOf(Policies.number(customer.get("sex")) - 1));
		m.put("birthday", str(customer.get("birthday")));
		m.put("idNo", customer.get("idno"));
		return Backend.ok(m, "");
	}

	/** Whether the customer is the person (applicant or insured) of a policy. */
	private static boolean is(Map<String, Object> customer, Object person) {
		Map<String, Object> dto = map(person);
		return str(customer.get("realName")).equals(dto.get("name")) && str(customer.get("idtype")).equals(str(dto.get("idType")))
				&& str(customer.get("idno")).equalsIgnoreCase(str(dto.get("idNo")));
	}

	/** Links a policy no account holds to the customer, if the customer is its applicant or insured. */
	static Object submitAppContLink(Backend b, Call c) {
		Map<String, Object> customer = Accounts.byId(b, c.str("customerId"));
		List<Map<String, Object>> found = b.rows("policies", p -> c.str("contNo").equals(p.get("contNo")));
		if (customer == null) {
			return Backend.fail("请先登录");
		}
		if (found.isEmpty()) {
			return Backend.fail("保单号" + c.str("contNo") + "不存在");
		}
		Map<String, Object> p = found.get(0);
		if (!str(p.get("customerId")).isEmpty()) {
			return Backend.fail(c.str("customerId").equals(str(p.get("customerId"))) ? "该保单已关联到您的账户" : "该保单已被其他账户关联");
		}
		if (!is(customer, p.get("ebizAppntDTO")) && !is(customer, p.get("ebizInsuredDTO"))) {
			return Backend.fail("您不是该保单的投保人或被保险人，不能关联");
		}
		p.put("customerId", c.str("customerId"));
		return Backend.ok(new LinkedHashMap<>(), "绑定成功");
	}

	/**
	 * Why the service (surrenderType 1-3 surrender, 6 loan, 7 repayment) cannot be done now, or
	 * null; in its period: a surrender within the hesitation period is 1, after it 2 or 3.
	 */
	private static String refusal(Map<String, Object> p, String type, boolean period) {
		if (p == null) {
			return "保单不存在";
		}
		Map<String, Object> allowed = allowed(p);
		switch (type) {
		case "1", "2", "3":
			if (!"1".equals(allowed.get("refund"))) {
				return "该保单目前不能退保领取";
			}
			if (period && "1".equals(type) && !hesitating(p)) {
				return "犹豫期已过，不能办理犹豫期退保";
			}
			return period && !"1".equals(type) && hesitating(p) ? "犹豫期内只能办理犹豫期退保" : null;
		case "6":
			return "1".equals(allowed.get("loan")) ? null : "该保单目前不能贷款";
		case "7":
			return "1".equals(allowed.get("repay")) ? null : "该保单目前不能还款";
		default:
			return "不支持的保全类型";
		}
	}

	/** The policy's order, account, applicant and risks, for a service it allows. */
	static Object appInit(Backend b, Call c) {
		Map<String, Object> p = Policies.policy(b, c);
		String refusal = refusal(p, c.str("surrenderType"), false);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("contNo", p.get("contNo"));
		order.put("orderNo", p.get("orderNo"));
		order.put("orderType", p.get("orderType"));
		order.put("cvalidate", p.get("cvalidate"));
		order.put("orderAmount", str(p.get("orderAmount")));
		Map<String, Object> account = new LinkedHashMap<>();
		for (String key : new String[] { "bankCode", "bankName", "cardBookCode", "cardHolder" }) {
			account.put(key, str(map(p.get("ebizOrderAccountDTO")).get(key)));
		}
		account.put("tradeType", str(p.get("tradeType")));
		Map<String, Object> appnt = new LinkedHashMap<>();
		appnt.put("name", map(p.get("ebizAppntDTO")).get("name"));
		appnt.put("mobile", map(p.get("ebizAppntDTO")).get("mobile"));
		List<Object> risks = new ArrayList<>();
		for (Object r : Sales.list(p.get("ebizOrderInsuranceList"))) {
			Map<String, Object> risk = new LinkedHashMap<>();
			for (String key : new String[] { "riskCode", "riskName", "prem" }) {
				risk.put(key, str(map(r).get(key)));
			}
			risks.add(risk);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ebizOrderDTO", order);
		m.put("ebizOrderAccountDTO", account);
		m.put("ebizAppntDTO", appnt);
		m.put("ebizOrderInsuranceDTOList", risks);
		return Backend.ok(m, "");
	}

	/**
	 * The trial (contValueQryResDTO) of a service for the amount asked: 1 the whole premium back;
	 * 2 the value less FEE; 3 the most that can be withdrawn (asked 0) or the amount less FEE; 6
	 * the loan for the amount asked, up to the most that can be borrowed; 7 what is owed and the
	 * smallest repayment.
	 */
	private static Map<String, Object> trial(Map<String, Object> p, String type, BigDecimal asked) {
		BigDecimal value = Policies.value(p);
		BigDecimal result = BigDecimal.ZERO;
		BigDecimal fee = BigDecimal.ZERO;
		switch (type) {
		case "1" -> result = new BigDecimal(str(p.get("orderAmount")));
		case "2" -> {
			fee = value.multiply(FEE);
			result = value.subtract(fee);
		}
		case "3" -> {
			if (asked == null || asked.signum() == 0) {
				result = value.subtract(KEEP);
			} else {
				fee = asked.multiply(FEE);
				result = asked.subtract(fee);
			}
		}
		case "6" -> {
			result = value.multiply(LOAN_SHARE).setScale(2, RoundingMode.DOWN);
			result = asked == null ? result : asked.min(result);
		}
		case "7" -> result = owed(p);
		default -> {
		}
		}
		Calendar due = Calendar.getInstance();
		due.add(Calendar.MONTH, LOAN_MONTHS);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("calResultValue", text(result));
		m.put("dkLoloanlx", LOAN_RATE.toPlainString());
		m.put("mSXValues", text(fee));
		m.put("hkReturnloadbj", text(principal(p)));
		m.put("hkReturnloadmin", text(owed(p).min(MIN_REPAY)));
		m.put("dkLoanPayOffDate", date(due.getTimeInMillis()));
		m.put("hkLoanPayOffDate", p.get("loanDue") == null ? "" : date(p.get("loanDue")));
		return m;
	}

	private static BigDecimal asked(Call c) {
		return money(map(c.in().get("contValueQryReqDTO")).get("getMoney"));
	}

	/** The trial of the service for the amount asked. */
	static Object appCalValue(Backend b, Call c) {
		Map<String, Object> p = Policies.policy(b, c);
		String type = c.str("surrenderType");
		String refusal = refusal(p, type, true);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("contValueQryResDTO", trial(p, type, asked(c)));
		return Backend.ok(m, "");
	}

	/** Records a service of the policy, accepted now (status: edorStatus code; amount "" if none). */
	static Map<String, Object> record(Backend b, Map<String, Object> p, String edorType, String amount, String status, String content) {
		List<Map<String, Object>> edors = b.db.computeIfAbsent("edors", k -> new ArrayList<>());
		long now = System.currentTimeMillis();
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("edorNo", "EA" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%06d", edors.size() + 1));
		r.put("contNo", p.get("contNo"));
		r.put("edorType", edorType);
		r.put("acceptDate", now);
		r.put("effDate", "0".equals(status) ? now : null);
		r.put("amount", amount);
		r.put("status", status);
		r.put("flag", "3");
		r.put("content", content);
		edors.add(r);
		return r;
	}

	/**
	 * Does the service for the amount asked, checked against the trial: a loan (to the
	 * account given) raises the loan; a repayment awaits its payment (appSubmitEdorPay); a surrender puts the
	 * policy under review (1); a partial withdrawal lowers the value. A loan or surrender needs the
	 * latest code sent to the applicant's mobile.
	 */
	static Object appSubmitLoanRefundRepay(Backend b, Call c) {
		Map<String, Object> p = Policies.policy(b, c);
		String type = c.str("surrenderType");
		String refusal = refusal(p, type, true);
		BigDecimal asked = asked(c);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		if (!"7".equals(type) && !Accounts.codeSent(b, map(p.get("ebizAppntDTO")).get("mobile"), map(c.in().get("ebizAppntDTO")).get("authCode"))) {
			return Backend.fail("验证码不正确");
		}
		if (asked == null) {
			return Backend.fail("申请金额不正确");
		}
		Map<String, Object> trial = trial(p, type, asked);
		BigDecimal result = new BigDecimal(str(trial.get("calResultValue")));
		Map<String, Object> card = map(c.in().get("ebizOrderAccountDTO"));
		if (!"7".equals(type) && (!str(card.get("cardBookCode")).matches("\\d{16,19}") || str(card.get("bankCode")).isEmpty())) {
			return Backend.fail("银行卡信息不正确");
		}
		switch (type) {
		case "6" -> {
			if (asked.compareTo(BigDecimal.ONE) < 0 || asked.compareTo(result) > 0) {
				return Backend.fail("贷款金额超过最大可贷金额");
			}
			Calendar due = Calendar.getInstance();
			due.add(Calendar.MONTH, LOAN_MONTHS);
			p.put("loan", text(asked));
			p.put("loanDate", Policies.day(0));
			p.put("loanDue", due.getTimeInMillis());
			record(b, p, "LN", text(asked), "0", "保单借款" + text(asked) + "元");
			return Backend.ok(new LinkedHashMap<>(), "贷款成功");
		}
		case "7" -> {
			if (asked.compareTo(new BigDecimal(str(trial.get("hkReturnloadmin")))) < 0 || asked.compareTo(result) > 0) {
				return Backend.fail("还款金额应在" + trial.get("hkReturnloadmin") + "元至" + result + "元之间");
			}
			Map<String, Object> r = record(b, p, "RF", text(asked), "1", "借款还款" + text(asked) + "元");
			Map<String, Object> repayment = new LinkedHashMap<>();
			repayment.put("orderNo", "RP" + str(r.get("edorNo")).substring(2));
			repayment.put("edorNo", r.get("edorNo"));
			repayment.put("amount", text(asked));
			repayment.put("date", r.get("acceptDate"));
			p.put("repayment", repayment);
			return Backend.ok(new LinkedHashMap<>(), "还款申请已受理，请支付" + text(asked) + "元");
		}
		case "3" -> {
			BigDecimal most = new BigDecimal(str(trial(p, type, null).get("calResultValue")));
			if (asked.compareTo(KEEP) < 0 || asked.compareTo(most) > 0) {
				return Backend.fail("领取金额应在" + KEEP + "元至" + most + "元之间");
			}
			p.put("withdrawn", text(new BigDecimal(p.get("withdrawn") == null ? "0" : str(p.get("withdrawn"))).add(asked)));
			record(b, p, "PT", text(result), "0", "部分领取" + text(asked) + "元");
			return Backend.ok(new LinkedHashMap<>(), "部分领取成功，" + text(result) + "元将转入您尾号"
					+ str(card.get("cardBookCode")).substring(str(card.get("cardBookCode")).length() - 4) + "的银行卡");
		}
		default -> {
			if (asked.compareTo(result) != 0) {
				return Backend.fail("退保金额已变化，请重新试算");
			}
			p.put("contStatus", 1);
			Map<String, Object> r = record(b, p, "1".equals(type) ? "WT" : "CT", text(result), "2", ("1".equals(type) ? "犹豫期退保" : "退保") + text(result) + "元");
			return Backend.ok(new LinkedHashMap<>(), "退保申请已受理，受理号" + r.get("edorNo"));
		}
		}
	}

	/** The customer's policy whose repayment awaiting payment is orderNo. */
	private static Map<String, Object> repaying(Backend b, Call c, Object orderNo) {
		List<Map<String, Object>> found = b.rows("policies", p -> c.str("customerId").equals(str(p.get("customerId")))
				&& p.get("repayment") != null && map(p.get("repayment")).get("orderNo").equals(orderNo));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The policy's repayment awaiting payment. */
	static Object appInitEdorPay(Backend b, Call c) {
		Map<String, Object> p = Policies.policy(b, c);
		if (p == null || p.get("repayment") == null) {
			return Backend.fail("该保单没有待支付的还款");
		}
		Map<String, Object> repayment = map(p.get("repayment"));
		Map<String, Object> surrender = new LinkedHashMap<>();
		surrender.put("surrenderType", "7");
		surrender.put("surrenderDate", str(repayment.get("date")));
		surrender.put("applyAmount", repayment.get("amount"));
		Map<String, Object> appnt = new LinkedHashMap<>();
		for (String key : new String[] { "name", "idNo", "mobile" }) {
			appnt.put(key, str(map(p.get("ebizAppntDTO")).get(key)));
		}
		appnt.put("orderNo", repayment.get("orderNo"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ebizOrderAccountDTO", new LinkedHashMap<>(map(p.get("ebizOrderAccountDTO"))));
		m.put("ebizOrderSurrenderDTO", surrender);
		m.put("ebizAppntDTO", appnt);
		return Backend.ok(m, "");
	}

	/** Puts a small amount on the card for the repayment (as for an order, Payments.check). */
	static Object appSendValidateMoney(Backend b, Call c) {
		Map<String, Object> card = map(c.in().get("ebizOrderAccountDTO"));
		if (repaying(b, c, card.get("orderNo")) == null) {
			return Backend.fail("还款订单不存在或无需支付");
		}
		return Payments.check(b, card.get("orderNo"), card);
	}

	/** The card and amount must be the checked ones; then, if billing is on, the repayment lowers the loan. */
	static Object appSubmitEdorPay(Backend b, Call c) {
		Map<String, Object> card = map(c.in().get("ebizOrderAccountDTO"));
		Map<String, Object> p = repaying(b, c, card.get("orderNo"));
		if (p == null) {
			return Backend.fail("还款订单不存在或无需支付");
		}
		Object check = Payments.checked(b, card.get("orderNo"), card);
		if (check instanceof String refusal) {
			return Backend.fail(refusal);
		}
		if (!Backend.payments) {
			return Backend.fail("银行扣款未成功，还款尚未支付");
		}
		Map<String, Object> repayment = map(p.remove("repayment"));
		BigDecimal rest = owed(p).subtract(new BigDecimal(str(repayment.get("amount"))));
		if (rest.signum() > 0) {
			p.put("loan", text(rest));
			p.put("loanDate", Policies.day(0));
		} else {
			p.remove("loan");
			p.remove("loanDate");
			p.remove("loanDue");
		}
		for (Map<String, Object> r : b.rows("edors", r -> repayment.get("edorNo").equals(r.get("edorNo")))) {
			r.put("status", "0");
			r.put("effDate", System.currentTimeMillis());
		}
		return Backend.ok(new LinkedHashMap<>(), "还款成功");
	}

	/** The service records of the policies, newest first. */
	private static List<Map<String, Object>> edors(Backend b, Set<Object> contNos) {
		List<Map<String, Object>> found = b.rows("edors", r -> contNos.contains(r.get("contNo")));
		found.sort((x, y) -> Long.compare(((Number) y.get("acceptDate")).longValue(), ((Number) x.get("acceptDate")).longValue()));
		return found;
	}

	/** The service records of the customer's policy. */
	static Object appShowDeorlist(Backend b, Call c) {
		Map<String, Object> p = Policies.policy(b, c);
		if (p == null) {
			return Backend.fail("保单不存在");
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> r : edors(b, Set.of(p.get("contNo")))) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", r.get("edorNo"));
			m.put("appname", map(p.get("ebizAppntDTO")).get("name"));
			m.put("acceptno", r.get("edorNo"));
			m.put("apptype", r.get("edorType"));
			m.put("appdate", date(r.get("acceptDate")));
			m.put("edorstate", r.get("status"));
			m.put("effdate", date(r.get("effDate")));
			m.put("getmoney", r.get("amount"));
			out.add(m);
		}
		return Backend.ok(out, "");
	}

	/**
	 * The service records of the customer's policies, of one acceptance type (0 all) and
	 * accepted within 10 days, 1, 3 or 6 months or a year ("" all), in pages.
	 */
	static Object appOnlineAcceptance(Backend b, Call c) {
		Map<String, Object> query = map(c.in().get("queryParam"));
		String customerId = str(query.get("customerId"));
		String type = str(query.get("acceptType"));
		String within = str(query.get("acceptDate"));
		if (Accounts.byId(b, customerId) == null) {
			return Backend.fail("请先登录");
		}
		Calendar since = Calendar.getInstance();
		if (!within.isEmpty()) {
			int n = Integer.parseInt(within.substring(0, within.length() - 1));
			since.add(within.endsWith("D") ? Calendar.DAY_OF_MONTH : within.endsWith("M") ? Calendar.MONTH : Calendar.YEAR, -n);
		}
		Set<Object> contNos = b.rows("policies", p -> customerId.equals(str(p.get("customerId")))).stream()
				.map(p -> p.get("contNo")).collect(Collectors.toSet());
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> r : edors(b, contNos)) {
			if (("0".equals(type) || type.equals(ACCEPT_TYPES.get(r.get("edorType"))))
					&& (within.isEmpty() || ((Number) r.get("acceptDate")).longValue() >= since.getTimeInMillis())) {
				found.add(r);
			}
		}
		List<Object> data = new ArrayList<>();
		for (Map<String, Object> r : Policies.page(c, found)) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("APPLY", r.get("content"));
			m.put("STYPE", label(b, "edorType", r.get("edorType")));
			m.put("SDATE", date(r.get("acceptDate")));
			m.put("EDORNO", r.get("edorNo"));
			m.put("CONTNO", r.get("contNo"));
			m.put("STATUS", label(b, "edorStatus", r.get("status")));
			m.put("FLAG", r.get("flag"));
			data.add(m);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("data", data);
		m.put("total", found.size());
		return Backend.ok(m, "");
	}
}
