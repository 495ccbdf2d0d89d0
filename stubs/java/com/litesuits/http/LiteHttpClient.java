// Stand-in for the lite-http client (com.litesuits.http): only the singleton the app asks for;
// HttpAsyncExcutor does the work on java.net.HttpURLConnection.
package com.litesuits.http;

import android.content.Context;

public class LiteHttpClient {
	private static final LiteHttpClient INSTANCE = new LiteHttpClient();

	private LiteHttpClient() {
	}

	public static LiteHttpClient getInstance(Context context) {
		return INSTANCE;
	}
}
