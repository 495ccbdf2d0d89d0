// Stand-in for lite-http's HttpStatus: the response code.
package com.litesuits.http.data;

public class HttpStatus {
	private final int code;

	public HttpStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
