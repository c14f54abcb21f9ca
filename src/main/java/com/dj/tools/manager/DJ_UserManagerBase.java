/*
 * Abstract contract that a channel implementation fills in: init, login, logout, pay, exit and
 * role reporting, plus every Activity lifecycle, result and permission callback the host activity
 * must forward. The user listener is the only state kept here; the other callbacks arrive with
 * each call and are not stored by this class.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 渠道管理基类，游戏通过它调用渠道
 */
public abstract class DJ_UserManagerBase {

	/**
	 * Kept for account events that arrive outside any single call, such as logout or a user
	 * switch; it is null until setUserListener is called.
	 */
	private DJ_UserListener mUserListener;// 游戏的用户监听

	public DJ_UserListener getUserListener() {
		return mUserListener;
	}

	public void setUserListener(DJ_UserListener listener) {
		mUserListener = listener;
	}

	/**
	 * The tests call this before every case on the same singleton, so it runs more than once in a
	 * process.
	 */
	public abstract void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initListener);

	public abstract void doLogin(Activity activity, DJ_LoginCallBack listener);

	/**
	 * The second argument is untyped; the tests pass null.
	 */
	public abstract void doLogout(Activity activity, Object object);

	public abstract void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack listener);

	public abstract void doExitQuit(Activity activity, DJ_ExitCallback listener);

	public abstract void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onCreate(Bundle savedInstanceState);

	public abstract void onStart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onRestoreInstanceState(Bundle savedInstanceState);

	public abstract void onNewIntent(Intent intent);

	public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
