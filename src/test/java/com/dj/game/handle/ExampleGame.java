/*
 * Walks the game's whole path once. It starts the local server and inits the manager, then logs in
 * by firing the channel's login notifier. Next it reports a created role, pays 600 fen, logs out
 * and exits.
 */
package com.dj.game.handle;

import android.app.Activity;

import com.dj.server.DJ_GameServer;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_PayParams;
import com.qmhygameuc.Platform;
import com.qmhygameuc.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, run with: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		DJ_GameServer server = new DJ_GameServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameCallbacks game = new GameCallbacks();
		Quick_ChannelManager manager = Quick_ChannelManager.getInstance();
		manager.setUserListener(game);
		manager.appInit(activity, true, game);

		manager.doLogin(activity, game);
		Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo("10086", "player", "channel-token"));
		// Event 0 is init's onSuccess, so a count above one means the login reply has arrived.
		GameCallbacks.waitFor(() -> game.events.size() > 1);

		// Static, so it must be set before setRoleData; 1 marks role creation.
		DJ_GameRoleInfo.typeId = 1;
		manager.setRoleData(activity, new DJ_GameRoleInfo("1", "zone 1", "r1", "hero", "1", "0", 0, "", "", "1700000000"));
		manager.doStartPay(activity, new DJ_PayParams("game-order-1", "gem60", "60钻石", 600), game);
		// Waits for the pay callback, which arrives as the third event.
		GameCallbacks.waitFor(() -> game.events.size() > 2);

		manager.doLogout(activity, null);
		manager.doExitQuit(activity, game);
		server.stop();
	}
}
