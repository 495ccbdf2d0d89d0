// Stand-in for the insurer's back-end (e-service and mall), used by the tests and the start
// command. A small server on the JDK's HttpServer, on the loopback address. It routes on path +
// "action", keeps its state in memory, seeded from stubs/backend/seed.json (or the file named by
// -Drongyibao.seed), and computes every reply from that state and the request. "${base}" in the
// seed stands for this server's own URL.
package com.calvatra.rongyibao.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class Backend {

	/** One call: the envelope the app posted, its requestObject, and the body as sent (an upload is not JSON). */
	record Call(Map<String, Object> body, Map<String, Object> in, byte[] raw) {
		String str(String key) {
			Object v = in.get(key);
			return v == null ? "" : v.toString();
		}
	}

	/** An action's reply: a Map or List is sent as JSON, a String as it is, a Raw with its type. */
	interface Action {
		Object run(Call c) throws Exception;
	}

	/** A reply that is not JSON (a page, a document). */
	record Raw(String type, byte[] body) {
	}

	/**
	 * Billing: withholdPay, getStartOrderNo and appSubmitEdorPay answer unpaid unless this is on. Only tests set it;
	 * it is off whenever a server starts.
	 */
	public static volatile boolean payments;

	private static final ObjectMapper JSON = new ObjectMapper();
	private final HttpServer server;
	private final Map<String, Action> actions = new HashMap<>();
	/** The whole state: named tables of rows. Calls run one at a time on the server's thread. */
	final Map<String, List<Map<String, Object>>> db;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String seed = Files.readString(Path.of(System.getProperty("rongyibao.seed", "stubs/backend/seed.json")));
		db = JSON.readValue(seed.replace("${base}", url()),
				new TypeReference<Map<String, List<Map<String, Object>>>>() {});
		payments = false;
		Mall.register(this);
		Accounts.register(this);
		Security.register(this);
		Sales.register(this);
		Payments.register(this);
		Policies.register(this);
		Services.register(this);
		Documents.register(this);
		server.createContext("/", this::serve);
		server.createContext("/images/", this::image);
		server.start();
	}

	public static Backend start(int port) throws IOException {
		return new Backend(port);
	}

	/** Binds to the port of -Drongyibao.service when it is set, else to any free port. */
	public static Backend startFromSettings() throws IOException {
		String service = System.getProperty("rongyibao.service");
		return start(service == null ? 0 : URI.create(service).getPort());
	}

	public void stop() {
		server.stop(0);
	}

	/** http://127.0.0.1:PORT, no trailing slash. */
	public String url() {
		InetSocketAddress a = server.getAddress();
		return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
	}

	/** Adds an action; each part of the back-end (Mall, …) adds its own in register(Backend). */
	void on(String path, String action, Action a) {
		actions.put(path + "?" + action, a);
	}

	// ---- replies

	/** Standard envelope, success; message goes to errorMessage and resultInfoDesc. */
	static Map<String, Object> ok(Object responseObject, String message) {
		Map<String, Object> m = fail(message);
		m.put("resultCode", "1");
		m.put("responseObject", responseObject);
		return m;
	}

	/** Standard envelope, business failure (still HTTP 200). */
	static Map<String, Object> fail(String message) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("resultCode", "0");
		m.put("errorMessage", message);
		m.put("resultInfoDesc", message);
		return m;
	}

	/** The rows of a table that match, as a new list (a bare JSON array when returned). */
	public List<Map<String, Object>> rows(String table, Predicate<Map<String, Object>> where) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : db.computeIfAbsent(table, k -> new ArrayList<>())) {
			if (where.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	// ---- transport

	@SuppressWarnings("unchecked")
	private void serve(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
			String query = "&" + ex.getRequestURI().getRawQuery() + "&";
			int at = query.indexOf("&action=");
			String action = at < 0 ? "" : query.substring(at + 8, query.indexOf('&', at + 1));
			Action a = actions.get(path + "?" + action);
			if (a == null) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			try {
				byte[] raw = ex.getRequestBody().readAllBytes();
				String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				Map<String, Object> body = raw.length == 0 || type.startsWith("multipart/") ? new HashMap<>() : JSON.readValue(raw, Map.class);
				Object in = body.get("requestObject");
				Object reply = a.run(new Call(body, in instanceof Map ? (Map<String, Object>) in : new HashMap<>(), raw));
				if (reply instanceof Raw r) {
					send(ex, 200, r.type(), r.body());
					return;
				}
				byte[] out = reply instanceof String s ? s.getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(reply);
				send(ex, 200, "application/json; charset=UTF-8", out);
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** GET /images/NAME.(png|jpg): a solid image whose colour comes from the name. */
	private void image(HttpExchange ex) throws IOException {
		try (ex) {
			String name = ex.getRequestURI().getPath().substring("/images/".length());
			boolean png = name.endsWith(".png");
			BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
			int[] pixels = new int[240 * 120];
			Arrays.fill(pixels, name.hashCode() & 0xffffff);
			img.setRGB(0, 0, 240, 120, pixels, 0, 240);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, png ? "png" : "jpeg", out);
			send(ex, 200, png ? "image/png" : "image/jpeg", out.toByteArray());
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}
}
