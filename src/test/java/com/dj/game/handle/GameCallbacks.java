/*
 * Implements every game-facing callback in one object: each call prints a line and appends a
 * string to events, and login or switch also keeps the DJ_User. Tests clear events, trigger the
 * manager, then waitFor an event count while the main looper runs the queued callbacks.
 */
package com.dj.game.handle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game's side: every callback is printed and kept in events.
 */
public class GameCallbacks implements DJ_InitCallback, DJ_LoginCallBack, DJ_PayCallBack, DJ_ExitCallback, DJ_UserListener {

	public final List<String> events = new ArrayList<String>();
	public DJ_User user;

	/** Runs the main looper until done, for ten seconds at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of a 10 ms sleep plus a looper idle; on timeout it simply returns,
		// leaving the caller's asserts to fail.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling runs the callbacks that runOnUiThread queued from doPost's worker thread;
			// without this they would never reach events.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void record(String event) {
		System.out.println("callback " + event);
		events.add(event);
	}

	@Override
	public void onSuccess(String msg) {
		record("onSuccess:" + msg);
	}

	@Override
	public void onLoginSuccess(DJ_User user) {
		this.user = user;
		record("onLoginSuccess:" + user);
	}

	@Override
	public void onLoginFailed(int code, String msg) {
		record("onLoginFailed:" + code + ":" + msg);
	}

	@Override
	public void onPayCallback(int code, String msg) {
		record("onPayCallback:" + code + ":" + msg);
	}

	@Override
	public void onChannelExit() {
		record("onChannelExit");
	}

	@Override
	public void onGameExit() {
		record("onGameExit");
	}

	@Override
	public void onLogout(int code, String msg) {
		record("onLogout:" + code + ":" + msg);
	}

	@Override
	public void onSwitchUser(DJ_User user, int code) {
		this.user = user;
		record("onSwitchUser:" + user + ":" + code);
	}
}
