/*
 * A mutable holder that gathers the channel identity first and the game server's userId and token
 * later, each through its own setter.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

/**
 * 用户信息：渠道的id、名字、token与游戏服务器的userId、token
 */
public class DJ_UserInfoVo {

	private String channelUserId;
	private String channelUserName;
	private String channelToken;
	private String userId;
	private String token;

	/** 游戏服务器返回了userId和token时有效 */
	public boolean isValid() {
		// TextUtils.isEmpty treats null and "" alike. A server reply without userId is parsed by
		// optString as "", so it still counts as invalid, just as an unset field does.
		return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	public String getChannelToken() {
		return channelToken;
	}

	public void setChannelToken(String channelToken) {
		this.channelToken = channelToken;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
