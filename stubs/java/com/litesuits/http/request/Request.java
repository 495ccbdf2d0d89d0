// Stand-in for lite-http's Request: URL, method, headers and params. A param with an empty name
// is the raw body (UTF-8); other params are form-encoded.
package com.litesuits.http.request;

import com.litesuits.http.request.param.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
	private final String url;
	private HttpMethod method = HttpMethod.Get;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final StringBuilder body = new StringBuilder();
	private boolean hasBody;

	public Request(String url) {
		this.url = url;
	}

	public Request setMethod(HttpMethod method) {
		this.method = method;
		return this;
	}

	public Request addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	public Request addParam(String name, String value) {
		if (name == null || name.isEmpty()) {
			body.append(value);
		} else {
			try {
				body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(name, "UTF-8"))
						.append('=').append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		hasBody = true;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	/** The body to send, or null when no param was added. */
	public byte[] getBody() {
		return hasBody ? body.toString().getBytes(StandardCharsets.UTF_8) : null;
	}
}
