package com.dj.game.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dj.server.DJ_GameServer;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.qmhygameuc.Extend;
import com.qmhygameuc.Platform;
import com.qmhygameuc.Sdk;
import com.qmhygameuc.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Quick_ChannelManagerTest {

	private static DJ_GameServer server;
	private final Quick_ChannelManager manager = Quick_ChannelManager.getInstance();
	private final GameCallbacks game = new GameCallbacks();
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new DJ_GameServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** doLogin, then the channel's user signs in; waits for the login callback. */
	private String login(String uid, String channelToken) throws Exception {
		game.events.clear();
		manager.doLogin(activity, game);
		Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, "player" + uid, channelToken));
		GameCallbacks.waitFor(() -> !game.events.isEmpty());
		return game.events.get(0);
	}

	@Before
	public void setUp() {
		Extend.getInstance().setChannelType(0);
		Platform.getInstance().setShowExitDialog(false);
		Sdk.getInstance().calls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager.setUserListener(game);
		manager.appInit(activity, true, game);
	}

	@Test
	public void appInitReadsManifestAndInitsChannel() {
		assertEquals(Arrays.asList("onSuccess:Success"), game.events);
		assertEquals(Arrays.asList("init:your_product_code:your_product_key", "onCreate"), Sdk.getInstance().calls);
		assertTrue(Platform.getInstance().isLandScape());
		assertNotNull(Platform.getInstance().getLoginNotifier());
	}

	@Test
	public void loginPostsChannelUserAndReturnsServerUser() throws Exception {
		Extend.getInstance().setChannelType(7);
		manager.appInit(activity, true, game);
		assertTrue(login("1001", "ct1001").startsWith("onLoginSuccess"));
		assertTrue(Sdk.getInstance().calls.contains("login"));
		DJ_User user = game.user;
		assertEquals("1001", user.getChannelUserId());
		assertEquals("player1001", user.getChannelUserName());
		assertEquals("ct1001", user.getChannelToken());
		assertEquals("7", server.users.get(user.getUserId()).get("Ext"));
		assertEquals(server.users.get(user.getUserId()).get("Token"), user.getToken());
	}

	@Test
	public void loginFailures() throws Exception {
		manager.doLogin(activity, game);
		Platform.getInstance().getLoginNotifier().onFailed("no", "");
		Platform.getInstance().getLoginNotifier().onCancel();
		assertEquals(Arrays.asList("onSuccess:Success", "onLoginFailed:1:登录失败", "onLoginFailed:2:取消登录"), game.events);

		assertEquals("onLoginFailed:1:登录失败:1#缺少渠道用户id或token", login("1002", ""));
		manager.doStartPay(activity, new DJ_PayParams("g1", "p1", "60钻石", 600), game);
		assertEquals("dj账号登录失败。。。  ", ShadowToast.getTextOfLatestToast());

		server.stop();
		try {
			assertEquals("onLoginFailed:1:网络异常,请稍后再试", login("1003", "ct1003"));
			assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
		} finally {
			server = new DJ_GameServer();
		}
	}

	@Test
	public void switchAccountAndAuthorizationCode() throws Exception {
		login("1004", "ct1004");
		game.events.clear();
		Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("1005", "player1005", "ct1005"));
		GameCallbacks.waitFor(() -> !game.events.isEmpty());
		assertEquals("onSwitchUser:" + game.user + ":0", game.events.get(0));
		assertEquals("1005", game.user.getChannelUserId());
		assertEquals(game.user.getToken(), server.users.get(game.user.getUserId()).get("Token"));

		DJ_User user = game.user;
		game.events.clear();
		manager.onGotAuthorizationCode(null);
		manager.onGotAuthorizationCode(user);
		assertEquals(Arrays.asList("onLoginSuccess:" + user), game.events);
	}
}
