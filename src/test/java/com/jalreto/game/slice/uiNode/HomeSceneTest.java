package com.jalreto.game.slice.uiNode;

import static org.junit.Assert.assertSame;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.inGame.ChallengeWinTest;
import com.jalreto.game.slice.inGame.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Back on the home screen opens the quit box; its No goes back home. A home scene built again works
 * its own menus: No, Play, Challenge and Arcade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeSceneTest {
	static HomeScene scene() {
		return (HomeScene) Engine.getScene();
	}

	/** Back on home, then waits until the quit box is in. */
	static HomeScene openQuit(AppDriver d) {
		HomeScene h = scene();
		d.back();
		d.waitFor(() -> h.quit.isEnabled() && !h.quit.inTransition(), 3000);
		return h;
	}

	/** Waits until the driver has logged (an activity started, a dialog shown) a line holding s. */
	static void waitLogged(AppDriver d, String s) {
		d.waitFor(() -> d.log.stream().anyMatch(l -> l.contains(s)), 3000);
	}

	@Test
	public void backThenNo() {
		AppDriver d = AppDriver.start();
		HomeScene h = openQuit(d);
		d.tap(360, 563);
		d.waitFor(() -> h.home.isEnabled() && !h.quit.isVisible(), 3000);

		HomeScene h2 = new HomeScene();
		Engine.setScene(h2);
		d.waitFor(() -> h2.isReady() && h2.home.isEnabled() && !h2.home.inTransition(), 3000);
		openQuit(d);
		d.tap(360, 563);
		d.waitFor(() -> h2.home.isEnabled() && !h2.quit.isVisible(), 3000);
		d.tap(240, 370);
		d.waitFor(() -> h2.gameMode.isEnabled() && !h2.gameMode.inTransition(), 3000);
		d.tap(240, 205);
		d.waitFor(() -> h2.selector.isEnabled() && !h2.selector.inTransition(), 3000);
		d.back();
		d.waitFor(() -> h2.gameMode.isEnabled() && !h2.gameMode.inTransition(), 3000);
		d.tap(240, 405);
		d.waitFor(() -> Engine.getScene() instanceof GameScene, 5000);
		assertSame(h2, ChallengeWinTest.field(Engine.getScene(), "home"));
	}
}
