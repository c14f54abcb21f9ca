/*
 * Both endpoints are BASE_URL plus a path, so changing BASE_URL moves login and pay together.
 */
package com.dj.tools.utils;

public class DJ_Constants {

	/** 游戏服务器地址（本机） */
	public static final String BASE_URL = "http://127.0.0.1:18090/dj/";
	public static final String URL_LOGIN = BASE_URL + "login";
	public static final String URL_PAY = BASE_URL + "pay";
}
