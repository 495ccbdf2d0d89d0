// Stand-in for lite-http's request method enum: the methods a plain client needs.
package com.litesuits.http.request.param;

public enum HttpMethod {
	Get, Post
}
