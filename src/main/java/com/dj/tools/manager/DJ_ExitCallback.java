/*
 * Two exit outcomes reported to the game; the channel implementation decides which one fires.
 */
package com.dj.tools.manager;

public interface DJ_ExitCallback {

	void onChannelExit();

	void onGameExit();
}
