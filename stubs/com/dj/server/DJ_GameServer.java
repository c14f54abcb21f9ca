/* Stand-in for the game's own server (not rebuilt): a small HTTP server on this machine at DJ_Constants' address.
 * Login with a channel user id and token issues a userId and token; pay with an issued userId and token and an
 * amount above 0 issues a new order id; a missing or wrong field answers a code other than 0 with a msg. */
package com.dj.server;

import android.text.TextUtils;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_TransType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DJ_GameServer {

	private final HttpServer server;
	/** userId -> the login form, with the token issued */
	public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
	/** orderId -> the pay form */
	public final Map<String, Map<String, String>> orders = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

	public DJ_GameServer() throws IOException {
		URI login = URI.create(DJ_Constants.URL_LOGIN);
		server = HttpServer.create(new InetSocketAddress(login.getHost(), login.getPort()), 0);
		server.createContext(login.getPath(), exchange -> answer(exchange, true));
		server.createContext(URI.create(DJ_Constants.URL_PAY).getPath(), exchange -> answer(exchange, false));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean isLogin) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] keyValue = pair.split("=", 2);
			form.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body;
		try {
			body = (isLogin ? login(form) : pay(form)).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject login(Map<String, String> form) throws JSONException {
		JSONObject json = new JSONObject().put("transType", DJ_TransType.CREATE_USER.toString());
		if (TextUtils.isEmpty(form.get("ChannelUserId")) || TextUtils.isEmpty(form.get("ChannelToken"))) {
			return json.put("code", 1).put("msg", "缺少渠道用户id或token");
		}
		String userId = "dj" + form.get("ChannelUserId");
		form.put("Token", UUID.randomUUID().toString());
		users.put(userId, form);
		return json.put("code", 0).put("msg", "登录成功").put("userId", userId).put("token", form.get("Token"));
	}

	private JSONObject pay(Map<String, String> form) throws JSONException {
		JSONObject json = new JSONObject().put("transType", DJ_TransType.CREATE_ORDER.toString());
		Map<String, String> user = users.get(form.get("UserId"));
		if (user == null || !user.get("Token").equals(form.get("Token"))) {
			return json.put("code", 2).put("msg", "用户未登录");
		}
		if (!form.getOrDefault("Amount", "").matches("\\d*[1-9]\\d*")) {
			return json.put("code", 3).put("msg", "金额错误");
		}
		String orderId = "DJ" + UUID.randomUUID().toString().replace("-", "");
		orders.put(orderId, form);
		return json.put("code", 0).put("msg", "下单成功").put("orderId", orderId);
	}
}
