// Stand-in for lite-http's Response: the app reads only the body as a string.
package com.litesuits.http.response;

public class Response {
	private final String body;

	public Response(String body) {
		this.body = body;
	}

	public String getString() {
		return body;
	}
}
