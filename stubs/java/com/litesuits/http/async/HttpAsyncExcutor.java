// Stand-in for lite-http's async executor: runs a Request on HttpURLConnection off the main
// thread and calls the handler on the main looper. 2xx is success; no retries, no caching.
package com.litesuits.http.async;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HttpAsyncExcutor {
	private static final Executor POOL = Executors.newCachedThreadPool();

	public void execute(LiteHttpClient client, final Request request, final HttpResponseHandler handler) {
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Response res = null;
				HttpStatus status = null;
				List<NameValuePair> headers = new ArrayList<NameValuePair>();
				HttpException error = null;
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
					c.setRequestMethod(request.getMethod().name().toUpperCase(Locale.ROOT));
					for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
						c.setRequestProperty(h.getKey(), h.getValue());
					}
					byte[] body = request.getBody();
					if (body != null && request.getMethod() != HttpMethod.Get) {
						c.setDoOutput(true);
						OutputStream out = c.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = c.getResponseCode();
					status = new HttpStatus(code);
					for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
						if (h.getKey() != null) {
							for (String v : h.getValue()) {
								headers.add(new NameValuePair(h.getKey(), v));
							}
						}
					}
					res = new Response(read(code >= 400 ? c.getErrorStream() : c.getInputStream()));
					c.disconnect();
					if (code < 200 || code > 299) {
						error = new HttpException("HTTP " + code, null);
					}
				} catch (Exception e) {
					error = new HttpException(e.toString(), e);
				}
				final Response r = res;
				final HttpStatus s = status;
				final NameValuePair[] hs = headers.toArray(new NameValuePair[0]);
				final HttpException e = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						handler.deliver(r, s, hs, e);
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) != -1;) {
			buf.write(b, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
