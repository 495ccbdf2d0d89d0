// Stand-in for the insurer's back-end: e-policies and the contact data of a policy's people. An
// e-policy is issued once per policy, a row of "elecConts" (contNo, docNo); its PDF names both and
// is served at the address downloadPdf answers. sunCa verifies an upload by comparing its file with
// the bytes of each issued e-policy.
package com.calvatra.rongyibao.backend;

import static com.calvatra.rongyibao.backend.Sales.map;
import static com.calvatra.rongyibao.backend.Sales.str;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Documents {

	static void register(Backend b) {
		b.on("/eservice/elecCont.app", "downloadPdf", c -> downloadPdf(b, c));
		b.on("/eservice/appElecCont.action", "sunCa", c -> sunCa(b, c));
		b.on("/eservice/app/cusInfoChange.app", "appInitInfoModify", c -> appInitInfoModify(b, c));
		b.on("/eservice/app/cusInfoChange.app", "appSubimtInfoModify", c -> appSubimtInfoModify(b, c));
	}

	/** The PDF of an issued e-policy. */
	private static byte[] pdf(Map<String, Object> issued) {
		return ((Backend.Raw) Sales.pdf(str(issued.get("contNo")), "e-policy " + issued.get("docNo"))).body();
	}

	/** Where the policy's e-policy is (issued on the first call, then served there). */
	static Object downloadPdf(Backend b, Call c) {
		String contNo = c.str("contNo");
		if (b.rows("policies", p -> contNo.equals(p.get("contNo")) && !str(p.get("customerId")).isEmpty()).isEmpty()) {
			return Backend.fail("保单不存在");
		}
		String url = "/eservice/elecCont/" + contNo + ".pdf";
		if (b.rows("elecConts", e -> contNo.equals(e.get("contNo"))).isEmpty()) {
			List<Map<String, Object>> issued = b.db.computeIfAbsent("elecConts", k -> new ArrayList<>());
			Map<String, Object> e = new LinkedHashMap<>();
			e.put("contNo", contNo);
			e.put("docNo", "EP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", issued.size() + 1));
			issued.add(e);
			b.on(url, "", get -> new Backend.Raw("application/pdf", pdf(e)));
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("url", url);
		return Backend.ok(m, "");
	}

	/** The uploaded file: the content of a multipart body's first part, or the raw body. */
	private static byte[] file(byte[] raw) {
		String body = new String(raw, StandardCharsets.ISO_8859_1);
		if (!body.startsWith("--")) {
			return raw;
		}
		String end = "\r\n" + body.substring(0, body.indexOf("\r\n"));
		int from = body.indexOf("\r\n\r\n") + 4;
		return Arrays.copyOfRange(raw, from, body.indexOf(end, from));
	}

	/** "1" when the upload (multipart or raw) is an e-policy issued here, unchanged. */
	static Object sunCa(Backend b, Call c) {
		for (Map<String, Object> e : b.rows("elecConts", e -> true)) {
			if (Arrays.equals(file(c.raw()), pdf(e))) {
				return Backend.ok(new LinkedHashMap<>(), "验证成功，保单号" + e.get("contNo"));
			}
		}
		return Backend.fail("该文件不是本公司签发的电子保单");
	}

	/** The request's policy in force of the customer, and its person: 1 the insured, 2 the applicant. */
	private static Map<String, Object> policy(Backend b, Call c) {
		Map<String, Object> change = map(map(c.in().get("edorCustomerDTO")).get("cusInfoChangeDTO"));
		Map<String, Object> p = Policies.policy(b, c.str("customerId"), str(change.get("contNo")));
		return p == null || Policies.number(p.get("contStatus")) != 0 ? null : p;
	}

	private static Map<String, Object> person(Map<String, Object> p, Call c) {
		return map(p.get("1".equals(c.str("cusInfoModifyFlag")) ? "ebizInsuredDTO" : "ebizAppntDTO"));
	}

	/** The contact data of the policy's insured (flag 1) or applicant (2). */
	static Object appInitInfoModify(Backend b, Call c) {
		Map<String, Object> p = policy(b, c);
		if (p == null) {
			return Backend.fail("该保单目前不能进行资料变更");
		}
		Map<String, Object> person = person(p, c);
		Map<String, Object> change = new LinkedHashMap<>();
		change.put("relation", str(map(p.get("ebizInsuredDTO")).get("relationToAppnt")));
		change.put("appntName", str(map(p.get("ebizAppntDTO")).get("name")));
		change.put("insuerdName", str(map(p.get("ebizInsuredDTO")).get("name")));
		change.put("orderType", str(p.get("orderType")));
		change.put("contNo", p.get("contNo"));
		change.put("orderNo", str(p.get("orderNo")));
		Map<String, Object> customer = new LinkedHashMap<>();
		for (String key : new String[] { "mobile", "email", "province", "city" }) {
			customer.put(key, str(person.get(key)));
		}
		customer.put("address", str(person.get("addressNo")));
		customer.put("zip", str(person.get("zip")));
		customer.put("cusInfoChangeDTO", change);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("edorCustomerDTO", customer);
		return Backend.ok(m, "");
	}

	/**
	 * Checks and stores the new contact data (a mobile with the latest code sent to it); when the
	 * insured is the applicant ("00") both are the one person.
	 */
	static Object appSubimtInfoModify(Backend b, Call c) {
		Map<String, Object> p = policy(b, c);
		Map<String, Object> in = map(c.in().get("edorCustomerDTO"));
		String mobile = str(in.get("mobile"));
		if (p == null) {
			return Backend.fail("该保单目前不能进行资料变更");
		}
		if (!mobile.matches("1[3-9]\\d{9}")) {
			return Backend.fail("手机号码格式不正确");
		}
		if (b.rows("authCodes", r -> mobile.equals(r.get("mobile"))).isEmpty()) {
			return Backend.fail("请先获取验证码");
		}
		if (!Accounts.codeSent(b, mobile, in.get("authCode"))) {
			return Backend.fail("验证码不正确");
		}
		if (!str(in.get("zip")).matches("\\d{6}") || !str(in.get("email")).matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")
				|| str(in.get("address")).isBlank()) {
			return Backend.fail("邮编、邮箱或地址不正确");
		}
		if (b.rows("codes", r -> "city".equals(r.get("codeType")) && str(in.get("city")).equals(r.get("code"))
				&& str(in.get("province")).equals(r.get("parentCode"))).isEmpty()) {
			return Backend.fail("请选择正确的省市");
		}
		boolean one = "00".equals(map(p.get("ebizInsuredDTO")).get("relationToAppnt"));
		for (String dto : one ? new String[] { "ebizAppntDTO", "ebizInsuredDTO" } : new String[] { null }) {
			Map<String, Object> person = dto == null ? person(p, c) : map(p.get(dto));
			for (String key : new String[] { "mobile", "email", "province", "city", "zip" }) {
				person.put(key, str(in.get(key)));
			}
			person.put("addressNo", str(in.get("address")));
		}
		Services.record(b, p, "AC", "", "0", ("1".equals(c.str("cusInfoModifyFlag")) ? "被保险人" : "投保人") + "联系资料变更");
		return Backend.ok(new LinkedHashMap<>(), "资料变更完成");
	}
}
