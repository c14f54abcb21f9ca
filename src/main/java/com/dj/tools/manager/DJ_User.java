/*
 * Holds both identities a login yields: the game server's userId and token, and the channel's id,
 * name and token, all set once in the constructor.
 */
package com.dj.tools.manager;

/**
 * 登录后的用户：游戏服务器的userId、token与渠道的id、名字、token
 */
public class DJ_User {

	private String userId;
	private String token;
	private String channelUserId;
	private String channelUserName;
	private String channelToken;

	public DJ_User(String userId, String token, String channelUserId, String channelUserName, String channelToken) {
		this.userId = userId;
		this.token = token;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.channelToken = channelToken;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getChannelToken() {
		return channelToken;
	}

	@Override
	public String toString() {
		return "DJ_User{userId=" + userId + ",channelUserId=" + channelUserId + ",channelUserName=" + channelUserName + "}";
	}
}
