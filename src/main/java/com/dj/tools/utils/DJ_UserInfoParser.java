/*
 * Turns one server JSON reply into a DJ_ResponseResultVO.
 */
package com.dj.tools.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析游戏服务器返回的json
 */
public class DJ_UserInfoParser {

	public DJ_ResponseResultVO parse(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		DJ_ResponseResultVO result = new DJ_ResponseResultVO();
		// transType and code are required: getString and getInt throw JSONException when either is
		// absent, while the rest default to "" through optString.
		result.transType = object.getString("transType");
		result.code = object.getInt("code");
		result.msg = object.optString("msg");
		result.userId = object.optString("userId");
		result.token = object.optString("token");
		result.orderId = object.optString("orderId");
		return result;
	}
}
