/*
 * Mirrors one stored attachment row as five strings with plain accessors; time is text too, so
 * nothing here parses or sorts it.
 */
package com.calvatra.rongyibao.bean;

/**
 * 离线附件, one row of the notice table (id, name, url, time, path).
 */
public class Shezhi_offline {

	private String id;
	private String name;	//附件名称
	/**
	 * Column url. Accessors are getURL/setURL.
	 */
	private String URL;
	private String time;
	private String path;	//本地路径

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getURL() {
		return URL;
	}

	/**
	 * The parameter name uRL differs only in case, and it still assigns the URL field, so getURL
	 * returns exactly what was passed.
	 */
	public void setURL(String uRL) {
		this.URL = uRL;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
