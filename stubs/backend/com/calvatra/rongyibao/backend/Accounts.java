// Stand-in for the insurer's back-end: customer accounts, profile, login password, SMS codes and
// the user-centre counters. Customers are rows of "customers"; personalInfo counts the customer's
// rows of "orders" and "policies".
package com.calvatra.rongyibao.backend;

import com.calvatra.rongyibao.backend.Backend.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class Accounts {

	static void register(Backend b) {
		b.on("/eservice/app/register.app", "appRegister", c -> appRegister(b, c));
		b.on("/eservice/app/login.app", "appLogin", c -> appLogin(b, c));
		b.on("/eservice/app/login.app", "appGetPwd", c -> appGetPwd(b, c));
		b.on("/eservice/app/customer.app", "personalInfo", c -> personalInfo(b, c));
		b.on("/eservice/app/customer.app", "appImproveInfo", c -> saveInfo(b, c, true));
		b.on("/eservice/app/customer.app", "appModifyInfo", c -> saveInfo(b, c, false));
		b.on("/eservice/app/customer.app", "appModifyPassword", c -> appModifyPassword(b, c));
		b.on("/eservice/app/auth.app", "appSendAuthCode", c -> appSendAuthCode(b, c));
		b.on("/eservice/app/customer.app", "appAuthMobile", c -> appAuthMobile(b, c));
	}

	private static Map<String, Object> byName(Backend b, String name) {
		List<Map<String, Object>> found = b.rows("customers", r -> name.equals(r.get("name")));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The customer whose id is the given text ("-1" or unknown: null). */
	static Map<String, Object> byId(Backend b, String id) {
		List<Map<String, Object>> found = b.rows("customers", r -> id.equals(String.valueOf(r.get("id"))));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The stored record as the app reads it (LoginMsg / RegistMsg), without the password. */
	private static Map<String, Object> profile(Map<String, Object> customer) {
		Map<String, Object> p = new LinkedHashMap<>(customer);
		p.remove("password");
		return p;
	}

	/** A new customer from name and password; a name can be taken once. */
	static Object appRegister(Backend b, Call c) {
		String name = c.str("name");
		if (name.length() < 6 || c.str("password").length() < 6) {
			return Backend.fail("用户名或密码不符合要求");
		}
		if (byName(b, name) != null) {
			return Backend.fail("用户名已存在");
		}
		if (!c.str("password").equals(c.str("confirmPassword"))) {
			return Backend.fail("两次输入密码不一致");
		}
		int id = 1;
		for (Map<String, Object> r : b.rows("customers", r -> true)) {
			id = Math.max(id, ((Number) r.get("id")).intValue() + 1);
		}
		long now = System.currentTimeMillis();
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("id", id);
		r.put("name", name);
		r.put("password", c.str("password"));
		r.put("status", 1);
		r.put("realName", "");
		r.put("sex", 0);
		r.put("birthday", 0L);
		r.put("idtype", 0);
		r.put("idno", "");
		r.put("email", "");
		r.put("mobile", "");
		r.put("mobileAuth", "0");
		r.put("province", "");
		r.put("city", "");
		r.put("address", "");
		r.put("zip", "");
		r.put("createdDate", now);
		r.put("modifiedDate", now);
		b.db.computeIfAbsent("customers", k -> new ArrayList<>()).add(r);
		return Backend.ok(profile(r), "注册成功");
	}

	/** Name and password must match a customer; the reply is its record. */
	static Object appLogin(Backend b, Call c) {
		Map<String, Object> customer = byName(b, c.str("name"));
		if (customer == null || !c.str("password").equals(customer.get("password"))) {
			return Backend.fail("用户名或密码错误");
		}
		Map<String, Object> p = profile(customer);
		p.put("resultCode", "1");
		p.put("resultMsg", "登录成功");
		return Backend.ok(p, "登录成功");
	}

	/**
	 * When the name is a customer whose mobile is the one given: a new 8-character password, kept
	 * in "passwordMessages" as the message sent to that mobile.
	 */
	static Object appGetPwd(Backend b, Call c) {
		Map<String, Object> customer = byName(b, c.str("name"));
		if (customer == null || !c.str("value1").equals(customer.get("mobile"))) {
			return Backend.fail("用户名与手机号不匹配");
		}
		String password = String.format("%08x", ThreadLocalRandom.current().nextInt());
		customer.put("password", password);
		Map<String, Object> sent = new LinkedHashMap<>();
		sent.put("mobile", customer.get("mobile"));
		sent.put("password", password);
		b.db.computeIfAbsent("passwordMessages", k -> new ArrayList<>()).add(sent);
		return Backend.ok(new LinkedHashMap<>(), "新密码已发送到您的手机");
	}

	/** The customer's orders awaiting payment ("02"), orders and policies, flat. */
	static Object personalInfo(Backend b, Call c) {
		String id = c.str("customerId");
		List<Map<String, Object>> orders = b.rows("orders", r -> id.equals(String.valueOf(r.get("customerId"))));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("payCount", String.valueOf(orders.stream().filter(r -> "02".equals(r.get("status"))).count()));
		m.put("orderCount", String.valueOf(orders.size()));
		m.put("contCount", String.valueOf(b.rows("policies", r -> id.equals(String.valueOf(r.get("customerId")))).size()));
		return m;
	}

	/** Stores the profile; completing needs no real name yet, editing needs one. */
	static Object saveInfo(Backend b, Call c, boolean improve) throws Exception {
		Map<String, Object> customer = byId(b, c.str("id"));
		if (customer == null) {
			return Backend.fail("用户不存在");
		}
		if (improve != "".equals(customer.get("realName"))) {
			return Backend.fail(improve ? "个人信息已完善" : "请先完善个人信息");
		}
		for (String key : new String[] { "realName", "idno", "email", "province", "city", "address", "zip" }) {
			customer.put(key, c.str(key));
		}
		customer.put("sex", c.str("sex").isEmpty() ? 0 : Integer.parseInt(c.str("sex")));
		customer.put("idtype", c.str("idtype").isEmpty() ? 0 : Integer.parseInt(c.str("idtype")));
		customer.put("birthday", new SimpleDateFormat("yyyy-M-d").parse(c.str("birthday")).getTime());
		customer.put("modifiedDate", System.currentTimeMillis());
		return Backend.ok(profile(customer), "保存成功");
	}

	/** The old password must be the stored one. */
	static Object appModifyPassword(Backend b, Call c) {
		Map<String, Object> customer = byId(b, c.str("id"));
		if (customer == null || !c.str("name").equals(customer.get("name"))
				|| !c.str("password").equals(customer.get("password"))) {
			return Backend.fail("原密码错误");
		}
		if (c.str("newPassword").length() < 6 || !c.str("newPassword").equals(c.str("confirmPassword"))) {
			return Backend.fail("新密码不符合要求");
		}
		customer.put("password", c.str("newPassword"));
		return Backend.ok(new LinkedHashMap<>(), "修改成功");
	}

	/**
	 * A new 6-digit code for the mobile, kept in "authCodes" as the message sent to that mobile;
	 * the reply, flat, names the mobile alone.
	 */
	static Object appSendAuthCode(Backend b, Call c) {
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		Map<String, Object> sent = new LinkedHashMap<>();
		sent.put("mobile", c.str("mobile"));
		sent.put("code", code);
		b.db.computeIfAbsent("authCodes", k -> new ArrayList<>()).add(sent);
		return Map.of("mobile", c.str("mobile"));
	}

	/** Whether the code is the latest one sent to the mobile. */
	static boolean codeSent(Backend b, Object mobile, Object code) {
		List<Map<String, Object>> sent = b.rows("authCodes", r -> r.get("mobile").equals(mobile));
		return !sent.isEmpty() && sent.get(sent.size() - 1).get("code").equals(code);
	}

	/**
	 * The mobile becomes the customer's verified one, with the latest code sent to it, unless
	 * another customer has it.
	 */
	static Object appAuthMobile(Backend b, Call c) {
		Map<String, Object> customer = byId(b, c.str("id"));
		String mobile = c.str("mobile");
		if (customer == null) {
			return Backend.fail("用户不存在");
		}
		if (!b.rows("customers", r -> r != customer && mobile.equals(r.get("mobile"))).isEmpty()) {
			return Backend.fail("该手机号已被其他用户绑定");
		}
		if (b.rows("authCodes", r -> mobile.equals(r.get("mobile"))).isEmpty()) {
			return Backend.fail("请先获取验证码");
		}
		if (!codeSent(b, mobile, c.str("authCode"))) {
			return Backend.fail("验证码不正确");
		}
		customer.put("mobile", mobile);
		customer.put("mobileAuth", "1");
		return Backend.ok(new LinkedHashMap<>(), "认证成功");
	}
}
