/*
 * Login result for the game: a DJ_User on success, otherwise a code and message.
 */
package com.dj.tools.manager;

public interface DJ_LoginCallBack {

	void onLoginSuccess(DJ_User user);

	void onLoginFailed(int code, String msg);
}
