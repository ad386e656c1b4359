/*
 * Taps Play on the real home scene and waits for the game-mode menu, then presses back and waits
 * for home again. Each step checks that only one of the two menus takes input.
 */
package com.jalreto.game.slice.uiNode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;
import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on the home screen's Play button brings the game-mode menu in; back returns home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class HomeInputTest {
	@Test
	public void playTapShowsGameModesAndBackReturnsHome() {
		AppDriver d = AppDriver.start();
		HomeScene h = (HomeScene) Engine.getScene();
		// The tap waits until home is enabled and out of transition, so it lands on a settled
		// menu.
		d.waitFor(() -> h.home.isEnabled() && !h.home.inTransition(), 3000);
		d.tap(240, 370);
		d.waitFor(() -> h.gameMode.isEnabled() && h.gameMode.isVisible() && !h.gameMode.inTransition(), 3000);
		assertFalse(h.home.isEnabled());
		d.back();
		d.waitFor(() -> h.home.isEnabled() && !h.home.inTransition(), 3000);
		assertFalse(h.gameMode.isEnabled());
		assertTrue(Engine.getScene() == h);
	}
}
