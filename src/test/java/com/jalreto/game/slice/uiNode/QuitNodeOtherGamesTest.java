/*
 * Opens the quit box with back, taps Other games at (240, 485) and waits for the log to name
 * MMUSIABeforeExitActivity.
 */
package com.jalreto.game.slice.uiNode;

import com.jalreto.game.slice.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Other games in the quit box opens the cross-promotion page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class QuitNodeOtherGamesTest {
	@Test
	public void backThenOtherGames() {
		AppDriver d = AppDriver.start();
		HomeSceneTest.openQuit(d);
		d.tap(240, 485);
		HomeSceneTest.waitLogged(d, "MMUSIABeforeExitActivity");
	}
}
