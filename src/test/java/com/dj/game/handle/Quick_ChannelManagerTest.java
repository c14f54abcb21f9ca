package com.dj.game.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qmhygameuc.Extend;
import com.qmhygameuc.Platform;
import com.qmhygameuc.Sdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Quick_ChannelManagerTest {

	private final Quick_ChannelManager manager = Quick_ChannelManager.getInstance();
	private final GameCallbacks game = new GameCallbacks();
	private Activity activity;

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
}
