/*
 * Account events for the game: logout with a code and message, and a user switch.
 */
package com.dj.tools.manager;

public interface DJ_UserListener {

	void onLogout(int code, String msg);

	void onSwitchUser(DJ_User user, int code);
}
