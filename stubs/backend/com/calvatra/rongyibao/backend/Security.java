// Stand-in for the insurer's back-end: the customer's service (pay) password and its security
// question. One row of "servicePasswords" per customer: customerId, payPassword, safetyQuestion,
// safetyAnswer.
package com.calvatra.rongyibao.backend;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Security {

	private static final String PATH = "/eservice/app/accountSercurity.app";

	static void register(Backend b) {
		b.on(PATH, "appCountPayPassword", c -> appCountPayPassword(b, c));
		b.on(PATH, "appAddPayPassword", c -> appAddPayPassword(b, c));
		b.on(PATH, "appModifyPayPassword", c -> appModifyPayPassword(b, c));
		b.on(PATH, "appGetSafetyQuestion", c -> appGetSafetyQuestion(b, c));
		b.on(PATH, "appResetPayPassword", c -> appResetPayPassword(b, c));
	}

	/** The customer's service password row, or null when none is set. */
	private static Map<String, Object> of(Backend b, Call c) {
		String id = c.str("customerId");
		List<Map<String, Object>> found = b.rows("servicePasswords", r -> id.equals(r.get("customerId")));
		return found.isEmpty() ? null : found.get(0);
	}

	private static boolean sixDigits(String password) {
		return password.matches("\\d{6}");
	}

	/** "1" when the customer has a service password (and, if one is sent, it is that one). */
	static Object appCountPayPassword(Backend b, Call c) {
		Map<String, Object> row = of(b, c);
		if (row == null) {
			return Backend.fail("未设置服务密码");
		}
		if (!c.str("payPassword").isEmpty() && !c.str("payPassword").equals(row.get("payPassword"))) {
			return Backend.fail("服务密码错误");
		}
		return Backend.ok(new LinkedHashMap<>(), "已设置服务密码");
	}

	/** Stores password, question and answer for a customer who has none yet. */
	static Object appAddPayPassword(Backend b, Call c) {
		if (Accounts.byId(b, c.str("customerId")) == null) {
			return Backend.fail("用户不存在");
		}
		if (of(b, c) != null) {
			return Backend.fail("服务密码已设置");
		}
		if (!sixDigits(c.str("payPassword")) || c.str("safetyQuestion").isEmpty() || c.str("safetyAnswer").isEmpty()) {
			return Backend.fail("服务密码或安全问题不符合要求");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("customerId", c.str("customerId"));
		row.put("payPassword", c.str("payPassword"));
		row.put("safetyQuestion", c.str("safetyQuestion"));
		row.put("safetyAnswer", c.str("safetyAnswer"));
		b.db.computeIfAbsent("servicePasswords", k -> new ArrayList<>()).add(row);
		return Backend.ok(new LinkedHashMap<>(), "设置成功");
	}

	/** The old password must be the stored one. */
	static Object appModifyPayPassword(Backend b, Call c) {
		Map<String, Object> row = of(b, c);
		if (row == null || !c.str("oldPassword").equals(row.get("payPassword"))) {
			return Backend.fail("原服务密码错误");
		}
		if (!sixDigits(c.str("payPassword"))) {
			return Backend.fail("服务密码须为6位数字");
		}
		row.put("payPassword", c.str("payPassword"));
		return Backend.ok(new LinkedHashMap<>(), "修改成功");
	}

	/** The stored question. */
	static Object appGetSafetyQuestion(Backend b, Call c) {
		Map<String, Object> row = of(b, c);
		if (row == null) {
			return Backend.fail("未设置安全问题");
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("safetyQuestion", row.get("safetyQuestion"));
		return Backend.ok(m, "");
	}

	/** The answer must be the stored one; the question sent back is not compared. */
	static Object appResetPayPassword(Backend b, Call c) {
		Map<String, Object> row = of(b, c);
		if (row == null || !c.str("safetyAnswer").equals(row.get("safetyAnswer"))) {
			return Backend.fail("安全问题答案错误");
		}
		if (!sixDigits(c.str("payPassword"))) {
			return Backend.fail("服务密码须为6位数字");
		}
		row.put("payPassword", c.str("payPassword"));
		return Backend.ok(new LinkedHashMap<>(), "重置成功");
	}
}
