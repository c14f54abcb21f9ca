/* Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): login and logout are kept in
 * Sdk's calls, and the role last reported is kept; the channel's user answers through Platform's notifiers. */
package com.qmhygameuc;

import android.app.Activity;

import com.qmhygameuc.entity.GameRoleInfo;

public class User {

	private static User instance;
	private GameRoleInfo gameRoleInfo;
	private boolean isCreateRole;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public void login(Activity activity) {
		Sdk.getInstance().calls.add("login");
	}

	public void logout(Activity activity) {
		Sdk.getInstance().calls.add("logout");
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
		this.gameRoleInfo = gameRoleInfo;
		this.isCreateRole = isCreateRole;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public boolean isCreateRole() {
		return isCreateRole;
	}
}
