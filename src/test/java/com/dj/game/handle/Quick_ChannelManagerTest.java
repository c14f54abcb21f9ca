/*
 * Drives Quick_ChannelManager through the channel SDK classes and a local DJ_GameServer, asserting
 * game callbacks, recorded SDK calls and the forms the server stores. The manager is a singleton,
 * so setUp resets the role type, channel type, exit flag and call log and re-runs appInit before
 * each test. Tests that stop the server recreate it in finally, so later tests still reach the
 * same port.
 */
package com.dj.game.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dj.server.DJ_GameServer;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.qmhygameuc.Extend;
import com.qmhygameuc.Payment;
import com.qmhygameuc.Platform;
import com.qmhygameuc.Sdk;
import com.qmhygameuc.User;
import com.qmhygameuc.entity.GameRoleInfo;
import com.qmhygameuc.entity.OrderInfo;
import com.qmhygameuc.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Quick_ChannelManagerTest {

	/**
	 * Class-wide, so one port binding serves every test; a test that stops it replaces it.
	 */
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

	private DJ_GameRoleInfo role(String partyName) {
		return new DJ_GameRoleInfo("z1", "zone1", "r1", "hero", "10", "3", 1500, "p1", partyName, "1700000000");
	}

	/** After a login and setRoleData: doStartPay, then waits for a pay callback. */
	private OrderInfo pay(String productName, int amount) throws Exception {
		game.events.clear();
		manager.doStartPay(activity, new DJ_PayParams("g1", "p1", productName, amount), game);
		GameCallbacks.waitFor(() -> !game.events.isEmpty());
		return Payment.getInstance().getOrderInfo();
	}

	@Before
	public void setUp() {
		DJ_GameRoleInfo.typeId = 0;
		Extend.getInstance().setChannelType(0);
		Platform.getInstance().setShowExitDialog(false);
		Sdk.getInstance().calls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager.setUserListener(game);
		// Every test therefore starts with exactly one onSuccess:Success event.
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
		// The channel type is set before a second appInit; the server's stored login form is
		// expected to carry it as Ext "7".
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
		// A channel failure maps to code 1 and a cancel to code 2, both reported synchronously
		// with no wait.
		Platform.getInstance().getLoginNotifier().onFailed("no", "");
		Platform.getInstance().getLoginNotifier().onCancel();
		assertEquals(Arrays.asList("onSuccess:Success", "onLoginFailed:1:登录失败", "onLoginFailed:2:取消登录"), game.events);

		// An empty channel token reaches the server, whose code 1 and msg are appended after the
		// fixed failure text.
		assertEquals("onLoginFailed:1:登录失败:1#缺少渠道用户id或token", login("1002", ""));
		manager.doStartPay(activity, new DJ_PayParams("g1", "p1", "60钻石", 600), game);
		// Pay after a failed login is expected to show this toast.
		assertEquals("dj账号登录失败。。。  ", ShadowToast.getTextOfLatestToast());

		// With the server down the POST fails, and the network message comes back both as a login
		// failure and as a toast.
		server.stop();
		try {
			assertEquals("onLoginFailed:1:网络异常,请稍后再试", login("1003", "ct1003"));
			assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
		} finally {
			// Recreated even when an assertion fails, since later tests need the port answered.
			server = new DJ_GameServer();
		}
	}

	@Test
	public void switchAccountAndAuthorizationCode() throws Exception {
		login("1004", "ct1004");
		game.events.clear();
		// A channel account switch is expected to log the new user in at the server and report
		// onSwitchUser with code 0.
		Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("1005", "player1005", "ct1005"));
		GameCallbacks.waitFor(() -> !game.events.isEmpty());
		assertEquals("onSwitchUser:" + game.user + ":0", game.events.get(0));
		assertEquals("1005", game.user.getChannelUserId());
		assertEquals(game.user.getToken(), server.users.get(game.user.getUserId()).get("Token"));

		DJ_User user = game.user;
		game.events.clear();
		// A null user is expected to produce no event; a real user yields onLoginSuccess.
		manager.onGotAuthorizationCode(null);
		manager.onGotAuthorizationCode(user);
		assertEquals(Arrays.asList("onLoginSuccess:" + user), game.events);
	}

	@Test
	public void payMakesServerOrderThenChannelPays() throws Exception {
		game.events.clear();
		manager.doLogin(activity, game);
		Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo("1006", "player1006", "ct1006"));
		// Cancelling the progress dialog shown during login must not stop the login reply from
		// arriving.
		ShadowDialog.getLatestDialog().cancel();
		GameCallbacks.waitFor(() -> !game.events.isEmpty());
		manager.setRoleData(activity, role("guild"));
		OrderInfo order = pay("60钻石", 600);
		// One failure callback is expected before the pay notifier is driven below.
		assertEquals(Arrays.asList("onPayCallback:1:支付失败"), game.events);
		Map<String, String> posted = server.orders.get(order.getCpOrderID());
		assertEquals("g1", posted.get("OrderId"));
		assertEquals("600", posted.get("Amount"));
		assertEquals(game.user.getUserId(), posted.get("UserId"));
		// The server's order id serves as the channel's cp order id and extras, linking the two
		// records.
		assertEquals(order.getCpOrderID(), order.getExtrasParams());
		// The name 60钻石 is split into count 60 and goods name 钻石, and 600 fen becomes an amount of
		// 6.0.
		assertEquals("钻石", order.getGoodsName());
		assertEquals(60, order.getCount());
		assertEquals(6.0, order.getAmount(), 0);
		assertEquals("60钻石", order.getGoodsDesc());
		assertEquals("http://127.0.0.1:18090/dj/notify", order.getCallbackUrl());
		assertEquals("r1", Payment.getInstance().getGameRoleInfo().getGameRoleID());

		Platform.getInstance().getPayNotifier().onSuccess("sdk1", order.getCpOrderID(), order.getCpOrderID());
		Platform.getInstance().getPayNotifier().onCancel(order.getCpOrderID());
		// The later notifier calls append success with code 0 and cancel with code 2.
		assertEquals(Arrays.asList("onPayCallback:1:支付失败", "onPayCallback:0:支付成功", "onPayCallback:2:支付取消"), game.events);
	}

	@Test
	public void payChannelTypesAndServerRefusal() throws Exception {
		login("1007", "ct1007");
		manager.setRoleData(activity, role("guild"));
		// Channel type 24 changes the order mapping: goods desc "0", count 1, and 199 fen priced
		// as 1.99.
		Extend.getInstance().setChannelType(24);
		OrderInfo order = pay("钻石", 199);
		assertEquals("0", order.getGoodsDesc());
		assertEquals(1, order.getCount());
		assertEquals(1.99, order.getAmount(), 0);

		// Type 9 still creates a server order but is expected to report nothing to the game.
		Extend.getInstance().setChannelType(9);
		game.events.clear();
		manager.doStartPay(activity, new DJ_PayParams("g2", "p1", "钻石", 100), game);
		// Waits for a new order object, because no event signals completion here.
		GameCallbacks.waitFor(() -> Payment.getInstance().getOrderInfo() != order);
		assertEquals("g2", server.orders.get(Payment.getInstance().getOrderInfo().getCpOrderID()).get("OrderId"));
		assertTrue(game.events.isEmpty());

		// The server refuses amount 0 with code 3, and its msg reaches the game unchanged.
		pay("钻石", 0);
		assertEquals(Arrays.asList("onPayCallback:1:金额错误"), game.events);

		server.stop();
		try {
			// With the server down during pay, the network message comes back with code 1.
			pay("钻石", 100);
			assertEquals(Arrays.asList("onPayCallback:1:网络异常,请稍后再试"), game.events);
		} finally {
			server = new DJ_GameServer();
		}
	}

	@Test
	public void setRoleDataSendsRoleByType() {
		// typeId 1 marks role creation; the empty party name is expected to become 无, and the int
		// balance to arrive as the text 1500.
		DJ_GameRoleInfo.typeId = 1;
		manager.setRoleData(activity, role(""));
		GameRoleInfo sent = User.getInstance().getGameRoleInfo();
		assertTrue(User.getInstance().isCreateRole());
		assertEquals("无", sent.getPartyName());
		assertEquals("1500", sent.getGameBalance());
		assertEquals("z1", sent.getServerID());
		assertEquals("10", sent.getGameRoleLevel());

		DJ_GameRoleInfo.typeId = 2;
		manager.setRoleData(activity, role("guild"));
		assertFalse(User.getInstance().isCreateRole());
		assertEquals("guild", User.getInstance().getGameRoleInfo().getPartyName());

		// Type 3 is expected to send nothing, so the role sent with type 2 remains.
		DJ_GameRoleInfo.typeId = 3;
		manager.setRoleData(activity, role("other"));
		assertEquals("guild", User.getInstance().getGameRoleInfo().getPartyName());
	}

	@Test
	public void logoutRefusesPayUntilNextLogin() throws Exception {
		login("1008", "ct1008");
		manager.setRoleData(activity, role("guild"));
		game.events.clear();
		manager.doLogout(activity, null);
		// The logout notifier yields onLogout with code 0.
		Platform.getInstance().getLogoutNotifier().onSuccess();
		assertEquals(Arrays.asList("onLogout:0:注销成功"), game.events);
		assertTrue(Sdk.getInstance().calls.contains("logout"));

		int orders = server.orders.size();
		// Pay straight after logout must create no server order: after a fresh login and one pay,
		// the count grows by exactly one.
		manager.doStartPay(activity, new DJ_PayParams("g3", "p1", "钻石", 100), game);
		login("1008", "ct1008");
		pay("钻石", 100);
		assertEquals(Arrays.asList("onPayCallback:1:支付失败"), game.events);
		assertEquals(orders + 1, server.orders.size());
	}

	@Test
	public void errorClearsLoginResult() throws Exception {
		login("1009", "ct1009");
		// An error clears the login result, so pay is expected to toast instead.
		manager.onGotError(1);
		manager.doStartPay(activity, new DJ_PayParams("g4", "p1", "钻石", 100), game);
		assertEquals("服务器连接失败。。。", ShadowToast.getTextOfLatestToast());

		game.events.clear();
		// A switch still logs in afresh after that error.
		Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("1010", "player1010", "ct1010"));
		GameCallbacks.waitFor(() -> !game.events.isEmpty());
		assertEquals("1010", game.user.getChannelUserId());
	}

	@Test
	public void exitByChannelDialogOrByGame() {
		game.events.clear();
		// Without the channel dialog the game exits itself; with it the channel handles exit, and
		// exit is the last SDK call.
		manager.doExitQuit(activity, game);
		Platform.getInstance().setShowExitDialog(true);
		manager.doExitQuit(activity, game);
		assertEquals(Arrays.asList("onGameExit", "onChannelExit"), game.events);
		assertEquals("exit", Sdk.getInstance().calls.get(Sdk.getInstance().calls.size() - 1));
	}

	@Test
	public void lifecycleForwardedToChannel() {
		Sdk.getInstance().calls.clear();
		manager.onStart(activity);
		manager.onResume(activity);
		manager.onPause(activity);
		manager.onStop(activity);
		manager.onRestart(activity);
		manager.onNewIntent(new Intent());
		manager.onActivityResult(activity, 1, 2, null);
		manager.onDestroy(activity);
		// onDestroy is expected to forward onDestroy and then exit to the channel SDK.
		assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult:1:2", "onDestroy", "exit"), Sdk.getInstance().calls);
	}
}
