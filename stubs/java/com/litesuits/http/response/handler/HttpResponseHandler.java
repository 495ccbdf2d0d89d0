// Stand-in for lite-http's response handler: the two callbacks the app overrides.
package com.litesuits.http.response.handler;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

public abstract class HttpResponseHandler {
	protected abstract void onSuccess(Response res, HttpStatus status, NameValuePair[] headers);

	protected abstract void onFailure(Response res, HttpException e);

	/** Called by HttpAsyncExcutor on the main thread; e == null means success. */
	public final void deliver(Response res, HttpStatus status, NameValuePair[] headers, HttpException e) {
		if (e == null) {
			onSuccess(res, status, headers);
		} else {
			onFailure(res, e);
		}
	}
}
