/*
 * A mutable record that one doPost fills step by step and hands to each UrlRequestCallBack method.
 */
package com.dj.tools.utils;

/**
 * 一次url请求的地址、参数、返回字符串和解析结果
 */
public class DJ_CallBackResult {
	public String url;
	public String param;
	public String backString;
	public Object obj;
}
