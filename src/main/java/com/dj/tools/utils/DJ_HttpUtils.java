/*
 * Builds the login and pay form maps from a DJ_UserInfoVo and DJ_PayParams, then posts them as
 * UTF-8 urlencoded forms. doPost creates a DJ_CallBackResult and calls urlRequestStart at once.
 * The request runs on a new thread, and DJ_UserInfoParser parses the reply. The end or exception
 * callback then runs on the activity's UI thread.
 */
package com.dj.tools.utils;

import android.app.Activity;

import com.dj.tools.manager.DJ_PayParams;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * http请求工具类：后台线程提交表单，在ui线程回调结果
 */
public class DJ_HttpUtils {

	/**
	 * Applies to both connect and read, so a server that accepts the connection but never answers
	 * costs up to about 30 seconds before the exception callback.
	 */
	private static final int TIMEOUT = 15000;

	public static Map<String, String> getLoginInfoRequest(DJ_UserInfoVo userInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ChannelUserId", userInfo.getChannelUserId());
		params.put("ChannelUserName", userInfo.getChannelUserName());
		params.put("ChannelToken", userInfo.getChannelToken());
		return params;
	}

	public static Map<String, String> getPayInfoRequest(DJ_PayParams payParams, DJ_UserInfoVo userInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", userInfo.getUserId());
		params.put("Token", userInfo.getToken());
		params.put("OrderId", payParams.getOrderId());
		params.put("ProductId", payParams.getProductId());
		params.put("ProductName", payParams.getProductName());
		// Sent as decimal fen, so 600 becomes "600".
		params.put("Amount", payParams.getAmount() + "");
		return params;
	}

	public void doPost(final Activity activity, final String url, final Map<String, String> params, final UrlRequestCallBack callBack, final DJ_UserInfoParser parser) {
		// Shared by the worker and the UI thread; fields set before a failure stay filled, and
		// later ones remain null.
		final DJ_CallBackResult result = new DJ_CallBackResult();
		result.url = url;
		// Runs on the caller's thread before the worker starts, so the caller always sees start
		// before any result.
		callBack.urlRequestStart(result);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						// Pairs are joined with & in HashMap order, which is unspecified. Only
						// values are encoded: ChannelToken "a b" is sent as ChannelToken=a+b. A
						// null value throws and ends in the exception path.
						form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
					}
					result.param = form.toString();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = conn.getOutputStream()) {
						out.write(result.param.getBytes(StandardCharsets.UTF_8));
					}
					// A 4xx or 5xx reply makes getInputStream throw, which also lands in the
					// exception path.
					result.backString = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
					// If parsing fails, the catch is reached with backString already set, so the
					// exception callback can still read the raw reply.
					result.obj = parser.parse(result.backString);
					post(activity, callBack, result, true);
				} catch (Exception e) {
					DJ_Log.e("doPost " + url + ":" + e);
					post(activity, callBack, result, false);
				}
			}
		}).start();
	}

	private static void post(Activity activity, final UrlRequestCallBack callBack, final DJ_CallBackResult result, final boolean success) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (success) {
					callBack.urlRequestEnd(result);
				} else {
					callBack.urlRequestException(result);
				}
			}
		});
	}
}
