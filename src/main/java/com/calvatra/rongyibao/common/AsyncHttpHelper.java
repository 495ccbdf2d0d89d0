/*
 * Keeps one static AsyncHttpClient, created when the class loads, so every caller shares its
 * settings; get and postAbsoluteUrl pass the url straight to it with no base prefix or parameters.
 */
package com.calvatra.rongyibao.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * One shared AsyncHttpClient for absolute URLs.
 */
public class AsyncHttpHelper {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static AsyncHttpClient getAsyncHttpClient() {
		return client;
	}

	public static void get(String url, AsyncHttpResponseHandler handler) {
		client.get(url, handler);
	}

	public static void postAbsoluteUrl(String url, AsyncHttpResponseHandler handler) {
		client.post(url, handler);
	}
}
