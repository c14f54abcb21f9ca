/*
 * Filled by DJ_UserInfoParser; optional fields missing from the reply arrive as empty strings, not
 * null.
 */
package com.dj.tools.utils;

/**
 * 游戏服务器的返回结果，code为0表示成功
 */
public class DJ_ResponseResultVO {
	public String transType;
	public int code;
	public String msg;
	public String userId;
	public String token;
	public String orderId;
}
