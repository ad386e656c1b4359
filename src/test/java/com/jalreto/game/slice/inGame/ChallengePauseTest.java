/*
 * The pause panel is driven through level 1: Back pauses the clock and the game, Resume brings
 * both back, and a second Back followed by Quit reaches HomeScene.
 */
package com.jalreto.game.slice.inGame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;
import com.jalreto.game.slice.uiNode.HomeScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back during play opens the pause panel: Resume goes on, Quit returns to the menus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ChallengePauseTest {
	@Test
	public void pauseResumeQuit() {
		AppDriver d = AppDriver.start();
		GameScene gs = ChallengeWinTest.openLevel1(d);
		// The pause checks need a clock that was running beforehand. The test therefore first
		// waits until the tutorial is gone and the clock is active.
		d.waitFor(() -> gs.game.tuto == null && gs.chrono.active(), 8000);
		d.back();
		d.waitFor(() -> gs.pause.isVisible() && !gs.pause.inTransition(), 5000);
		assertFalse(gs.chrono.active());
		assertFalse(gs.game.isEnabled());
		ChallengeWinTest.tap(d, gs.pause.resume);
		d.waitFor(() -> !gs.pause.isVisible(), 5000);
		// The panel's hiding and the return of the clock and input are polled separately, since
		// either can come a little after the other.
		d.waitFor(() -> gs.chrono.active() && gs.game.isEnabled(), 2000);
		d.back();
		d.waitFor(() -> gs.pause.isVisible() && !gs.pause.inTransition(), 5000);
		ChallengeWinTest.tap(d, gs.pause.quit);
		d.waitFor(() -> Engine.getScene() instanceof HomeScene, 5000);
	}
}
